/*
 * Produces the sorted, filtered list of canned phrases shown on screen. The MediatorLiveData
 * re-runs refilter whenever the search parameters, the provider's phrase LiveData or the edit mode
 * changes. refilter runs on the pool manager, reads the provider's current phrases, keeps those
 * matching the tag and query, wraps each with the edit flag, sorts by text and posts the result.
 * init must run before any other method; the poolManager check makes sure the sources are added
 * only once.
 */
package com.fensanix.agentapp.app.canned;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.main.SearchParam;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CannedPhraseViewModel extends ViewModel {

    private ICannedPhraseProvider cannedPhraseProvider;
    private IPoolManager poolManager;
    MediatorLiveData<List<IDisplayedCannedPhrase>> data = new MediatorLiveData<>();

    MutableLiveData<CannedSearchParam> searchParamMutableLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> editModeMutable = new MutableLiveData<>();

    public void init(FakeInjector injector, String query) {
        if (poolManager == null) {
            // Edit mode starts false, so refilter and switchMode can unbox it safely.
            editModeMutable.setValue(false);
            cannedPhraseProvider = injector.getComponent(ICannedPhraseProvider.class);
            poolManager = injector.getComponent(IPoolManager.class);
            data.addSource(searchParamMutableLiveData, searchParam -> refilter());
            data.addSource(cannedPhraseProvider.getCannedPhrasesLive(), ss -> refilter());
            data.addSource(editModeMutable, isEdit -> refilter());
        }
        // Runs on every init call, including repeated ones, so the query passed in replaces the
        // current one while the tag is kept.
        setSearchQuery(query);
    }

    private void refilter() {
        poolManager.execute(() -> {
            // Reads the provider's snapshot rather than the emitted value, so the list always
            // belongs to the current language.
            List<? extends ICannedPhrase> cannedPhrases = cannedPhraseProvider.getCannedPhrases();
            CannedSearchParam searchParam = searchParamMutableLiveData.getValue();
            Boolean isEditMode = editModeMutable.getValue();
            List<IDisplayedCannedPhrase> filteredResult = new ArrayList<>();
            // With no search parameters yet, the filter is null and every phrase passes.
            DataProvider.Filter<ICannedPhrase> filter = searchParam == null ? null : createFilter(searchParam.tag, searchParam.getQuery());
            for (ICannedPhrase phrase : cannedPhrases) {
                if (filter == null || filter.accept(phrase)) {
                    filteredResult.add(new DisplayedCannedPhrase(phrase, isEditMode));
                }
            }
            // String.compareTo is case-sensitive, so "Zebra" sorts before "apple".
            Collections.sort(filteredResult, (o1, o2) -> o1.getText().compareTo(o2.getText()));
            data.postValue(filteredResult);
            return null;
        });
    }

    public LiveData<List<String>> getTags() {
        return cannedPhraseProvider.getTagsLive();
    }

    public void setTag(String tag) {
        // Keeps the current query and replaces only the tag.
        setSearchParam(tag, searchParamMutableLiveData.getValue().getQuery());
    }

    public LiveData<List<IDisplayedCannedPhrase>> getCannedPhrases() {
        return data;
    }

    public SearchParam getSearchParam() {
        return searchParamMutableLiveData.getValue();
    }

    /**
     * postValue is asynchronous, so getSearchParam called right after may still return the
     * previous value.
     */
    private void setSearchParam(String tag, String query) {
        CannedSearchParam searchParam = new CannedSearchParam(tag);
        searchParam.setQuery(query);
        searchParamMutableLiveData.postValue(searchParam);
    }

    public void setSearchQuery(String query) {
        CannedSearchParam param = searchParamMutableLiveData.getValue();
        setSearchParam(param == null ? null : param.tag, query);
    }

    /**
     * A phrase passes only if both the query matches its text and the tag matches its tag string.
     * Either check is a case-insensitive substring test, so tag "greet" accepts "Greetings". An
     * empty criterion accepts anything, while an empty value fails a non-empty criterion.
     */
    public DataProvider.Filter<ICannedPhrase> createFilter(String tag, String query) {
        return new DataProvider.Filter<ICannedPhrase>() {

            @Override
            public boolean accept(ICannedPhrase filterable) {
                return filter(filterable.getText(), query) && filter(filterable.getTags(), tag);
            }

            public boolean filter(String value, String query) {
                if (JivoStringUtils.isEmpty(query)) return true;
                if (JivoStringUtils.isEmpty(value)) return false;
                return value.toLowerCase().contains(query.toLowerCase());
            }
        };
    }

    public void deletePhrase(ICannedPhrase phrase) {
        cannedPhraseProvider.deleteQuickPhrase(phrase);
    }

    public MutableLiveData<Boolean> getEditModeMutable(){
        return editModeMutable;
    }

    /**
     * Uses setValue, so it must be called on the main thread; observers then trigger refilter.
     */
    public void switchMode(){
        Boolean mode = editModeMutable.getValue();
        editModeMutable.setValue(!mode);
    }

    /**
     * Captures the edit flag at filter time and delegates text, tag and id to the wrapped phrase.
     */
    private static class DisplayedCannedPhrase implements IDisplayedCannedPhrase {

        private ICannedPhrase phrase;
        boolean isEditMode;

        public DisplayedCannedPhrase(ICannedPhrase phrase, boolean isEditMode) {
            this.phrase = phrase;
            this.isEditMode = isEditMode;
        }

        @Override
        public boolean isInEditMode() {
            return isEditMode;
        }

        @Override
        public String getText() {
            return phrase.getText();
        }

        @Override
        public String getTags() {
            return phrase.getTags();
        }

        @Override
        public String getId() {
            return phrase.getId();
        }
    }
}
