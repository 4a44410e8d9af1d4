/*
 * Row callbacks; the view holder calls onDelete for its phrase's delete control.
 */
package com.fensanix.agentapp.app.canned;

interface ICannedPhraseAction {
    void onAdd();
    void onDelete(ICannedPhrase phrase);
}
