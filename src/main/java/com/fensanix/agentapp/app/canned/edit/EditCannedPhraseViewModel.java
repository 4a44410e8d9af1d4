/*
 * A view model that forwards canned-phrase operations to an ICannedPhraseProvider fetched from the
 * injector in init. provider is null until init runs, so every other method needs init called
 * first. createCanned picks between creating and changing a phrase by whether an id is given.
 */
package com.fensanix.agentapp.app.canned.edit;

import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.canned.ICannedPhrase;
import com.fensanix.agentapp.app.canned.ICannedPhraseProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.List;

public class EditCannedPhraseViewModel extends ViewModel {
    ICannedPhraseProvider provider;

    public void createCanned(String cannedId, String text, String tags){
        // An id that JivoStringUtils.isEmpty rejects means a new phrase; any other id updates that
        // phrase's text and tags.
        if(JivoStringUtils.isEmpty(cannedId)){
            provider.createQuickPhrase(text, tags);
        }else{
            provider.changeQuickPhrase(cannedId, text, tags);
        }
    }

    public ICannedPhrase getCannedPhrase(String cannedId) {
        return provider.getCannedPhrase(cannedId);
    }

    public void init(FakeInjector injector) {
        provider = injector.getComponent(ICannedPhraseProvider.class);
    }

    public void deleteCanned(String cannedId) {
        // The provider deletes by phrase object, so the id is first resolved through
        // getCannedPhrase.
        provider.deleteQuickPhrase(getCannedPhrase(cannedId));
    }

    public List<String> getTags() {
        return provider.getTags();
    }
}
