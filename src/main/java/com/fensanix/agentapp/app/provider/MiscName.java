/*
 * Deprecated enum mapping two constants to fixed string names returned by getMiscName.
 */
package com.fensanix.agentapp.app.provider;

@Deprecated
public enum MiscName {
    DISABLE_ARCHIVE("disable_archive_non_admins"),
    ENABLE_ARCHIVE("enable_archive");

    private String featureName;

    MiscName(String featureName) {
        this.featureName = featureName;
    }

    public String getMiscName() {
        return featureName;
    }
}
