/*
 * Binds a TransferCommentFragment to its send button and comment field. Each view is looked up
 * once, cast into the fragment's field, and given a listener. A tap on send calls onSendClick, and
 * any focus change passes just the new focus state to onFocusChange. unbind clears both fields and
 * listeners and throws if it is run twice.
 */
package com.fensanix.agentapp.app.chat.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class TransferCommentFragment_ViewBinding implements Unbinder {
    private TransferCommentFragment target;
    /**
     * Kept apart from the fragment's fields so unbind can still reach the views to detach
     * listeners.
     */
    private View view_send, view_edit;

    @UiThread
    public TransferCommentFragment_ViewBinding(final TransferCommentFragment target, View source) {

        this.target = target;

        // findRequiredView only checks that the view exists; castView then throws if it is not an
        // ImageView.
        View send = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSendClick'");
        target.send = Utils.castView(send, R.id.send, "field 'send'", ImageView.class);
        view_send = send;
        view_send.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendClick();
            }
        });

        // Same two-step lookup for the text field: first presence, then an EditText cast.
        View edit = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onFocusChange'");
        target.edit = Utils.castView(edit, R.id.edit, "field 'edit'", EditText.class);
        view_edit = edit;
        // Not debounced, so both focus gain and focus loss reach the fragment.
        view_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(hasFocus);
            }
        });
    }

    /**
     * CallSuper requires overrides to call this method. There is no parent binding, so nothing is
     * delegated after cleanup.
     */
    @CallSuper
    @Override
    public void unbind() {
        TransferCommentFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.send = null;
        target.edit = null;

        view_send.setOnClickListener(null);
        view_send = null;

        // Detaching the focus listener releases the fragment reference it captured.
        view_edit.setOnFocusChangeListener(null);
        view_edit = null;
    }
}
