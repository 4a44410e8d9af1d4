/*
 * Connects a CallFailMessageHolder to its item layout. The constructor lets the parent binding
 * bind its views first, then stores four required views (phone, agent name, logo and status) on
 * the holder and routes taps on the frame to the holder's onClick. unbind undoes all of this in
 * reverse, and may run only once per binding.
 */
package com.fensanix.agentapp.app.chat.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatViewHolder_ViewBinding;

public class CallFailMessageHolder_ViewBinding extends ChatViewHolder_ViewBinding {

    /**
     * Holder being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private CallFailMessageHolder target;
    private View view_frame;

    @UiThread
    public CallFailMessageHolder_ViewBinding(final CallFailMessageHolder target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has the wrong type.
        // The quoted text names the field in that error message.
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.item_call_phone,    "field 'phoneView'",        TextView.class);
        target.operatorNameView = Utils.findRequiredViewAsType(source, R.id.item_agent_name,    "field 'operatorNameView'",    TextView.class);
        target.logoView = Utils.findRequiredViewAsType(source,   R.id.item_call_logo,   "field 'logoView'",     ImageView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.item_call_status,    "field 'statusView'",   TextView.class);

        view_frame = Utils.findRequiredView(source, R.id.frame, "method 'onClick'");
        // The debouncing listener drops taps that arrive before it re-arms, so a fast double tap
        // reaches onClick only once.
        view_frame.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

    }

    @Override
    public void unbind() {
        CallFailMessageHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other cleanup, so a repeated call fails at the null
        // check instead of clearing twice.
        this.target = null;

        target.phoneView = null;
        target.operatorNameView = null;
        target.logoView = null;
        target.statusView = null;

        // The anonymous listener captures the holder. Detaching it stops the frame view from
        // keeping the holder reachable.
        view_frame.setOnClickListener(null);
        view_frame = null;

        // Parent cleanup runs last, after this class has released its own fields and listener.
        super.unbind();
    }

}
