/*
 * Keeps the agent's canned phrases grouped by language code, requests them from the server
 * whenever the session becomes authorized, and rebuilds the map from each incoming
 * CannedPhrasesFrame whose version differs from the one held. Create, change and delete edit the
 * map in place, republish the phrase list and the tag list for the device's current language
 * through LiveData, and then post the whole map for every language back to the server. The map,
 * the last seen version and the tag list are shared by all of these paths, and logout resets them.
 */
package com.fensanix.agentapp.app.canned;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.provider.INetworkProvider;
import com.fensanix.agentapp.app.provider.ISessionProvider;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class CannedPhraseProvider implements ICannedPhraseProvider, DataProvider.Subscriber, LogoutAware {

    /**
     * Language code for which the phrase list was last posted; it starts null, so the first
     * getCannedPhrasesLive call always publishes.
     */
    String locale;
    Map<String, List<ICannedPhrase>> cannedPhrasesMap = new ConcurrentHashMap<>();
    MutableLiveData<List<? extends ICannedPhrase>> cannedPhraseLiveData = new MutableLiveData<>();

    /**
     * Language code for which the tag list was last posted, tracked separately from locale.
     */
    String localeTag;
    List<String> tags = new ArrayList<>();
    MutableLiveData<List<String>> tagsLiveData = new MutableLiveData<>();

    /**
     * Last version received from the server; it is null before the first frame and after logout,
     * so the request then carries no version.
     */
    Integer version;

    INetworkProvider networkProvider;

    public CannedPhraseProvider(INetworkProvider networkProvider, ISessionProvider controller) {
        this.networkProvider = networkProvider;
        controller.getAuthStateLive().observeForever(this::onAuthChange);
    }

    /**
     * Null states are ignored; each transition to authorized sends a fresh request carrying the
     * version already held.
     */
    private void onAuthChange(ISessionProvider.AuthorizationState authorizationState) {
        if (authorizationState == null) return;
        if (authorizationState.isAuthorized()) {
            networkProvider.send(new GetCannedFrame(version));
        }
    }

    public void onMessage(CannedPhrasesFrame frame) {
        Map<String, List<CannedPhraseModel>> cannedPhrases = frame.getCannedPhrases();
        if (!JivoStringUtils.isEmpty(frame.result) && "no_changes".equals(frame.result) || "error".equals(frame.result)) {
            return;
        }
        if (frame.version != null) {
            if (frame.version.equals(version)) return;// dont react on the same versions
        }
        // A frame with a null version still replaces the data, and version becomes null again.
        version = frame.version;
        // The map is rebuilt from scratch, so languages absent from the frame disappear along with
        // any local additions.
        cannedPhrasesMap.clear();
        for (String locale : cannedPhrases.keySet()) {
            List<ICannedPhrase> phrases = new ArrayList<>();
            cannedPhrasesMap.put(locale, phrases);
            for (CannedPhraseModel model : cannedPhrases.get(locale)) {
                QuickPhrase phrase = new QuickPhrase();
                phrase.id = model.id;
                phrase.text = model.text;
                phrase.locale = locale;
                // Only the first tag is kept, so tags ["a","b"] become "a", and null or empty tags
                // become "".
                phrase.tags = model.tags == null || model.tags.size() == 0 ? "" : model.tags.get(0);
                phrases.add(phrase);
            }
        }
        notifyTagsChanged();
        notifyPhrasesChanged();
    }

    private void notifyPhrasesChanged() {
        if (!getLocale().equals(locale)) {
            locale = getLocale();
        }
        // The posted value is the live list from the map, or null if the current language has no
        // phrases; postValue delivers it on the main thread later.
        cannedPhraseLiveData.postValue(cannedPhrasesMap.get(locale));
    }

    /**
     * Collects distinct tags of the current language in first-seen order, so phrases tagged "a",
     * "b", "a" yield ["a","b"].
     */
    private void notifyTagsChanged() {
        if (!getLocale().equals(localeTag)) {
            localeTag = getLocale();
        }
        if (tags != null && !tags.isEmpty()) {
        }
        List<String> tags = new ArrayList<>();
        List<ICannedPhrase> phrases = cannedPhrasesMap.get(getLocale());
        // When the current language has no list, neither the field nor the LiveData changes, so
        // the previous tags stay published.
        if (phrases != null) {
            for (ICannedPhrase phrase : phrases) {
                if (!tags.contains(phrase.getTags())) tags.add(phrase.getTags());
            }
            this.tags = tags;
            tagsLiveData.postValue(tags);
        }
    }

    @Override
    public List<Class> getSubscribeClassList() {
        return new ArrayList<Class>() {{
            add(CannedPhrasesFrame.class);
        }};
    }

    /**
     * The new phrase gets a random UUID and the current language, and its list is created if that
     * language has none yet.
     */
    @Override
    public void createQuickPhrase(String text, String tag) {
        String locale = getLocale();
        QuickPhrase phrase = new QuickPhrase();
        phrase.id = UUID.randomUUID().toString();
        phrase.tags = tag;
        phrase.text = text;
        phrase.locale = locale;
        List<ICannedPhrase> phrases = cannedPhrasesMap.get(locale);
        if (phrases == null) {
            phrases = new ArrayList<>();
            cannedPhrasesMap.put(locale, phrases);
        }
        phrases.add(phrase);
        notifyTagsChanged();
        notifyPhrasesChanged();
        synchWithBackend();
    }

    private String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Converts every language's phrases, not just the current one, and wraps each single tag
     * string back into a one-element list, so "" is sent as [""].
     */
    private void synchWithBackend() {
        Map<String, List<CannedPhraseModel>> phrases = new HashMap<>();
        for (String key : cannedPhrasesMap.keySet()) {
            List<ICannedPhrase> values = cannedPhrasesMap.get(key);
            List<CannedPhraseModel> models = new ArrayList<>();
            phrases.put(key, models);
            if (values != null) {
                for (ICannedPhrase value : values) {
                    CannedPhraseModel model = new CannedPhraseModel();
                    model.id = value.getId();
                    model.tags = Collections.singletonList(value.getTags());
                    model.text = value.getText();
                    models.add(model);
                }
            }
        }
        networkProvider.send(new PostCannedPhrases(phrases));
    }

    /**
     * The phrase's own locale picks the list; QuickPhrase does not override equals, so removal
     * matches only the same instance.
     */
    @Override
    public void deleteQuickPhrase(ICannedPhrase canned) {
        QuickPhrase phrase = (QuickPhrase) canned;
        String locale = phrase.locale;
        List<ICannedPhrase> phrases = cannedPhrasesMap.get(locale);
        phrases.remove(phrase);
        notifyTagsChanged();
        notifyPhrasesChanged();
        synchWithBackend();
    }

    @Override
    public LiveData<List<? extends ICannedPhrase>> getCannedPhrasesLive() {
        if (!getLocale().equals(locale)) notifyPhrasesChanged();
        return cannedPhraseLiveData;
    }

    @Override
    public List<? extends ICannedPhrase> getCannedPhrases() {
        // Returns the map's own list for the current language, so callers see later edits to it; a
        // missing language gives an empty list.
        List<ICannedPhrase> result = cannedPhrasesMap.get(getLocale());

        return result == null ? Collections.emptyList() : result;
    }

    @Override
    public LiveData<List<String>> getTagsLive() {
        // Republishes the tags if the device language changed since they were last posted.
        if (!getLocale().equals(localeTag)) notifyTagsChanged();
        return tagsLiveData;
    }

    /**
     * Lookup searches only the current language, and the replacement takes the old position, so
     * order is preserved.
     */
    @Override
    public void changeQuickPhrase(String id, String text, String tags) {
        QuickPhrase cannedPhrase = (QuickPhrase) getCannedPhrase(id);
        if (cannedPhrase != null) {
            List<ICannedPhrase> phrases = cannedPhrasesMap.get(getLocale());
            int index = phrases.indexOf(cannedPhrase);
            QuickPhrase phrase = new QuickPhrase();
            phrase.tags = tags;
            phrase.text = text;
            // The replacement gets a fresh random id, so the id passed in no longer finds it
            // afterwards.
            phrase.id = UUID.randomUUID().toString();
            phrase.locale = getLocale();
            phrases.remove(index);
            phrases.add(index, phrase);
            notifyTagsChanged();
            notifyPhrasesChanged();
            synchWithBackend();
        } else {
            Timber.e("cannot change canned phrase with %s, not found", id);
        }
    }

    @Override
    public ICannedPhrase getCannedPhrase(String id) {
        for (ICannedPhrase phrase : getCannedPhrases()) {
            if (phrase.getId().equals(id)) {
                return phrase;
            }
        }
        return null;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public void onLogout() {
        // Clearing the version makes the next authorized request ask without one, and observers
        // receive null for both lists.
        version = null;
        cannedPhrasesMap.clear();
        tags.clear();
        cannedPhraseLiveData.postValue(null);
        tagsLiveData.postValue(null);
    }
}
