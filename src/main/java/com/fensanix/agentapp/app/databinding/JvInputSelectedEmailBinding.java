/*
 * Binds the jv_input_selected_email layout to typed fields. These are a ConstraintLayout root,
 * exposed both through getRoot() and as selectEmail, plus two TextViews found beneath it. The
 * inflate methods build the tree and defer to bind, which either returns a fully populated
 * instance or throws an exception naming the first missing child.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

/**
 * A {@link ViewBinding} implementation for {@link com.fensanix.agentapp.app.R.layout jv_input_selected_email}.
 */
public final class JvInputSelectedEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView email;

    /**
     * Same object as rootView; this is set by a cast in bind, not by a lookup.
     */
    @NonNull
    public final ConstraintLayout selectEmail;

    /**
     * Called only by bind, after the caption and email lookups have both succeeded.
     */
    private JvInputSelectedEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView caption, @NonNull TextView email,
            @NonNull ConstraintLayout selectEmail) {
        this.rootView = rootView;
        this.caption = caption;
        this.email = email;
        this.selectEmail = selectEmail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JvInputSelectedEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added with addView only if the
     * caller asked for it. A null parent combined with attachToParent true fails at that addView.
     */
    @NonNull
    public static JvInputSelectedEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.jv_input_selected_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JvInputSelectedEmailBinding bind(@NonNull View rootView) {
        int id;
        // caption is checked before email, so when both are absent the error names caption.
        missingId: {
            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout; a
            // missing view is impossible here.
            ConstraintLayout selectEmail = (ConstraintLayout) rootView;

            return new JvInputSelectedEmailBinding((ConstraintLayout) rootView, caption, email,
                    selectEmail);
        }
        // Only the id of the failed lookup reaches this point, converted to its resource name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
