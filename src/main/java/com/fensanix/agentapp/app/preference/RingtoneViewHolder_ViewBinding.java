/*
 * Looks up the check image and name text inside a ringtone row's view and stores them in the
 * holder's fields; unbind later clears both, and it can run only once per binding.
 */
package com.fensanix.agentapp.app.preference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class RingtoneViewHolder_ViewBinding implements Unbinder {
    private RingtoneViewHolder target;

    @UiThread
    public RingtoneViewHolder_ViewBinding(RingtoneViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a row
        // layout missing either view fails here rather than later.
        target.checked = Utils.findRequiredViewAsType(source, R.id.item_ringtone_check, "field 'checked'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_ringtone_name, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RingtoneViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checked = null;
        target.name = null;
    }
}
