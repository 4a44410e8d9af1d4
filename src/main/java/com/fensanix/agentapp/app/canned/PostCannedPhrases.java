/*
 * Outgoing frame carrying the complete phrase map by language, sent after each local edit under
 * the JSON key canned_phrases; toString renders it as JSON with the application's shared Gson.
 */
package com.fensanix.agentapp.app.canned;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

import java.util.List;
import java.util.Map;

public class PostCannedPhrases extends NetworkModel {

    Map<String, List<CannedPhraseModel>> canned_phrases;

    public PostCannedPhrases(Map<String, List<CannedPhraseModel>> canned_phrases) {
        this.canned_phrases = canned_phrases;
        this.name = "canned_phrases";
        this.method = "canned_phrases";
    }

    @Override
    public String toString() {
        return JivoApplication.get().getGson().toJson(this);
    }

}
