/*
 * Base fragment that only forwards its layout id. It nests a base activity that reports each
 * onStart and onStop to the application's IActivityMonitor and adjusts the status bar color on
 * start.
 */
package com.fensanix.agentapp.app.ui;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;
import com.fensanix.agentapp.app.util.IActivityMonitor;
import com.fensanix.agentapp.app.util.Util;

public abstract class BackgroundAwareFragment extends UIFragment {

    protected BackgroundAwareFragment(int layoutId) {
        super(layoutId);
    }

    public static abstract class BackgroundAwareActivity extends UIFrame {
        public BackgroundAwareActivity() {
        }

        public BackgroundAwareActivity(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void onStart() {
            super.onStart();
            JivoApplication.get().getProvider(IActivityMonitor.class).onStart();
            // Runs on every start, so the status bar color is applied again each time the activity
            // returns to the foreground.
            Util.changeStatusBarColorXiaomi(this);
        }

        @Override
        protected void onStop() {
            super.onStop();
            // Paired with the onStart report; an override that skips super breaks the pairing.
            JivoApplication.get().getProvider(IActivityMonitor.class).onStop();
        }
    }
}
