/*
 * Finds the activity's content root container and stores it in the activity's content field;
 * unbind clears it and refuses a second call.
 */
package com.fensanix.agentapp.app.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
    private RegistrationActivity target;

    @UiThread
    public RegistrationActivity_ViewBinding(RegistrationActivity target) {
        // For an activity, lookups start at the window's decor view, so the layout must already be
        // set on the window before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.act_content_root, "field 'content'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistrationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
    }
}
