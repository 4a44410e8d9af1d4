/*
 * A canned phrase plus the edit-mode flag that decides the delete control's visibility.
 */
package com.fensanix.agentapp.app.canned;

public interface IDisplayedCannedPhrase extends ICannedPhrase {
    boolean isInEditMode();
}
