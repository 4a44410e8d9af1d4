/*
 * Connects a CallMessageHolder to a call item that has status, agent name, logo, a media action
 * icon, a seek bar and a duration label. The constructor binds the parent's views first, then
 * fills the holder's seven view fields. It attaches two tap handlers: the control view calls
 * onControlClick, and the frame calls onClick. unbind clears every field and both listeners, then
 * defers to the parent, and throws if it is run a second time.
 */
package com.fensanix.agentapp.app.chat.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder_ViewBinding;

public class CallMessageHolder_ViewBinding extends ChatViewHolder_ViewBinding {
    /**
     * Set to null by unbind; a null here means the bindings are already cleared.
     */
    private CallMessageHolder target;

    /**
     * Views that carry listeners are kept so unbind can detach them later, even after the holder's
     * fields are null.
     */
    private View view_control;
    private View view_frame;

    @UiThread
    public CallMessageHolder_ViewBinding(final CallMessageHolder target, View source) {
        super(target, source);

        this.target = target;

        // One lookup serves both the callStatusView field and the control listener. It stays a
        // plain View, so only presence is checked, not type.
        View control = Utils.findRequiredView(source, R.id.item_call_control, "field 'callStatusView' and method 'onControlClick'");
        target.callStatusView = control;
        view_control = control;
        // Debounced, so repeated taps before the listener re-arms call onControlClick only once.
        control.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onControlClick();
            }
        });

        target.statusView = Utils.findRequiredViewAsType(source, R.id.item_call_status, "field 'statusView'", TextView.class);
        target.operatorNameView = Utils.findRequiredViewAsType(source, R.id.item_agent_name, "field 'operatorNameView'", TextView.class);

        target.logoView = Utils.findRequiredViewAsType(source, R.id.item_call_logo, "field 'logoView'", ImageView.class);
        // The type check expects AppCompatImageView, so a plain ImageView at this id makes the
        // lookup throw.
        target.actionMediaView = Utils.findRequiredViewAsType(source, R.id.item_call_action, "field 'actionMediaView'", AppCompatImageView.class);

        target.seekBarView = Utils.findRequiredViewAsType(source, R.id.item_call_seek, "field 'seekBarView'", SeekBar.class);
        target.mediaDuration = Utils.findRequiredViewAsType(source, R.id.item_call_duration, "field 'mediaDuration'", TextView.class);

        // The frame is not stored on the holder; it is needed only for its tap handler.
        view_frame = Utils.findRequiredView(source, R.id.frame, "method 'onClick'");
        view_frame.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

    }

    @Override
    public void unbind() {
        CallMessageHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the holder drop its view references once the binding ends.
        target.callStatusView = null;
        target.statusView = null;
        target.operatorNameView = null;

        target.logoView = null;
        target.actionMediaView = null;

        target.seekBarView = null;
        target.mediaDuration = null;

        // Each listener captures the holder, so both are removed before the views are released.
        view_control.setOnClickListener(null);
        view_control = null;

        view_frame.setOnClickListener(null);
        view_frame = null;

        // Delegates last so the parent clears its own bindings after this class's fields.
        super.unbind();
    }
}
