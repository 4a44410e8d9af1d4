/*
 * Read access to a canned phrase: its text, single tag string and id.
 */
package com.fensanix.agentapp.app.canned;

public interface ICannedPhrase {
    String getText();
    String getTags();
    String getId();
}
