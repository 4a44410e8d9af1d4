/*
 * Binds a canned-phrase list row's text view and its delete view onto the holder, and forwards
 * taps on the delete view to onDeleteCanned; unbind reverses this and may run only once.
 */
package com.fensanix.agentapp.app.canned;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class CannedPhraseViewHolder_ViewBinding implements Unbinder {

    private CannedPhraseViewHolder target;

    private View deleteView;
    @UiThread
    public CannedPhraseViewHolder_ViewBinding(
            final CannedPhraseViewHolder target, View source) {

        View view;
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.item_canned_phrase_text, "field 'textView'", TextView.class);
        // The delete view is stored in the holder's field named edit, and is also kept here as
        // deleteView so unbind can clear its click listener.
        view = Utils.findRequiredView(source, R.id.item_canned_phrase_text_delete, "field 'edit' and method 'onDeleteCanned'");
        target.edit = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeleteCanned();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CannedPhraseViewHolder target = this.target;
        // Throws on a repeated unbind because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.edit = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
