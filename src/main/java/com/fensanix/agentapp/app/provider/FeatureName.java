/*
 * Ties each feature constant to the key string looked up in the feature, disabled and misc maps,
 * which getFeatureName returns. Keys need not match the constant names: TRANSFER_CHAT uses
 * "redirect" and DISABLE_ARCHIVE uses "disable_archive_non_admins".
 */
package com.fensanix.agentapp.app.provider;

public enum FeatureName {
    MULTI_AGENT("multiagents"),
    VISITORS_INSIGHT("visitors_insight"),
    AWAY("away"),
    PAGE_INFO("page_info"),
    TRANSFER_CHAT("redirect"),
    TYPING_INSIGHT("typing_insight"),
    BLACKLIST("blacklist"),
    FILE_TRANSFER("file_transfer"),
    DISABLE_ARCHIVE("disable_archive_non_admins"),
    ENABLE_ARCHIVE("enable_archive"),
    MAX_CANNED_PHRASE("max_canned_phrases"),
    MAX_FILE_SIZE_IN_MB("max_file_size");

    private String featureName;

    FeatureName(String feature) {
        this.featureName = feature;
    }

    public final String getFeatureName() {
        return featureName;
    }
}
