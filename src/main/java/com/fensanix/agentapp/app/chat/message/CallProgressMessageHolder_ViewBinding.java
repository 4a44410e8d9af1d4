/*
 * Links a CallProgressMessageHolder to the views of an in-progress call item. After the parent
 * binding runs, four required views (phone, agent name, logo and status) are stored on the holder,
 * and a debounced tap on the frame calls the holder's onClick. unbind reverses the wiring once; a
 * second call throws.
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

public class CallProgressMessageHolder_ViewBinding extends ChatViewHolder_ViewBinding {

    /**
     * Non-null while bound. unbind nulls it, and the null check there relies on this.
     */
    private CallProgressMessageHolder target;
    private View view_frame;

    @UiThread
    public CallProgressMessageHolder_ViewBinding(final CallProgressMessageHolder target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a mismatched view type throws an IllegalStateException whose message
        // includes the quoted field description.
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.item_call_phone,    "field 'phoneView'",        TextView.class);
        target.operatorNameView = Utils.findRequiredViewAsType(source, R.id.item_agent_name,    "field 'operatorNameView'",    TextView.class);
        target.logoView = Utils.findRequiredViewAsType(source,   R.id.item_call_logo,   "field 'logoView'",     ImageView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.item_call_status,    "field 'statusView'",   TextView.class);

        view_frame = Utils.findRequiredView(source, R.id.frame, "method 'onClick'");
        // Taps that come before the debouncing listener re-arms are ignored, so onClick runs once
        // per burst.
        view_frame.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

    }

    @Override
    public void unbind() {
        CallProgressMessageHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling first makes any later unbind fail fast.
        this.target = null;

        target.phoneView = null;
        target.operatorNameView = null;
        target.logoView = null;
        target.statusView = null;

        // Removing the listener drops the reference the anonymous class holds to the holder.
        view_frame.setOnClickListener(null);
        view_frame = null;

        // The parent runs its cleanup after this class's own fields are cleared.
        super.unbind();
    }

}
