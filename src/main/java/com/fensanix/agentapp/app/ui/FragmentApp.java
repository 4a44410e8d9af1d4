/*
 * Deprecated fragment that only supplies the fragment_app layout.
 */
package com.fensanix.agentapp.app.ui;

import com.fensanix.agentapp.app.R;

@Deprecated
public class FragmentApp extends BackgroundAwareFragment {


    public FragmentApp() {
        super(R.layout.fragment_app);
    }

}
