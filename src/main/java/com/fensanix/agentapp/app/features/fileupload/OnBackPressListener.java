/*
 * Lets a fragment consume back presses; returning true stops further handling.
 */
package com.fensanix.agentapp.app.features.fileupload;

public interface OnBackPressListener {
    boolean onBackPressed();
}
