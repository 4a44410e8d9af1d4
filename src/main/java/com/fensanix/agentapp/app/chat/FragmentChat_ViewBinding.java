/*
 * Binds the chat fragment's required info TextView into infoView, throwing if the layout lacks
 * R.id.info; unbind nulls it and clears target so a second call throws.
 */
package com.fensanix.agentapp.app.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class FragmentChat_ViewBinding implements Unbinder {
    private FragmentChat target;

    @UiThread
    public FragmentChat_ViewBinding(FragmentChat target, View source) {
        this.target = target;

        target.infoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentChat target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoView = null;
    }
}
