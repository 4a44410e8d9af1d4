/*
 * Incoming server frame whose result may be "no_changes" or "error", plus a version and phrase
 * lists keyed by language code, read from the JSON key canned_phrases.
 */
package com.fensanix.agentapp.app.canned;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

import java.util.List;
import java.util.Map;

public class CannedPhrasesFrame extends NetworkModel {

    String result;
    public static final String CANNED_PHRASES = "canned_phrases";

    Integer version;
    @SerializedName(CANNED_PHRASES)
    Map<String, List<CannedPhraseModel>> cannedPhrases;

    public CannedPhrasesFrame() {
        this.name = CANNED_PHRASES;
    }

    public Map<String, List<CannedPhraseModel>> getCannedPhrases() {
        return cannedPhrases;
    }
}
