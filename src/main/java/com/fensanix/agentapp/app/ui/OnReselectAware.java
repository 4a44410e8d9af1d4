package com.fensanix.agentapp.app.ui;

/**
 * Interface to handle actions when user clicks on already selected fragment in bottom bar
 */

public interface OnReselectAware {
    /**
     * FragmentPager calls this when the current page is selected again without force.
     */
    void onReselect();
}
