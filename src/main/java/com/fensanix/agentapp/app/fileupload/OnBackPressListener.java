/*
 * Lets a fragment consume a back press; returning true means the press was handled.
 */
package com.fensanix.agentapp.app.fileupload;

public interface OnBackPressListener {

    boolean onBackPressed();
}
