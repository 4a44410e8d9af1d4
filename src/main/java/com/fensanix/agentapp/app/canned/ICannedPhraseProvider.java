/*
 * Canned phrases of the device's current language as LiveData and as snapshots, plus tags, lookup
 * by id, and create, delete and replace operations.
 */
package com.fensanix.agentapp.app.canned;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ICannedPhraseProvider {
    LiveData<List<? extends ICannedPhrase>> getCannedPhrasesLive();

    List<? extends ICannedPhrase> getCannedPhrases();

    LiveData<List<String>> getTagsLive();

    List<String> getTags();

    void createQuickPhrase(String text, String tag);

    void deleteQuickPhrase(ICannedPhrase phrase);

    void changeQuickPhrase(String id, String text, String tag);

    ICannedPhrase getCannedPhrase(String id);

}
