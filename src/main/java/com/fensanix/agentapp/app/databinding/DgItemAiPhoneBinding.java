/*
 * Binds the dg_item_ai_phone layout: a ConstraintLayout root that holds a title and a description
 * TextView. inflate creates the root unattached, adds it to the parent only when attachToParent is
 * true, and hands it to bind. bind returns a binding only when both children are found and
 * otherwise throws, naming the missing id.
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

@SuppressWarnings("UnusedDeclaration")
public final class DgItemAiPhoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private DgItemAiPhoneBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView description,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DgItemAiPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgItemAiPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater returns the layout's root rather than the parent,
        // and attaching is then done manually below.
        View root = inflater.inflate(R.layout.dg_item_ai_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgItemAiPhoneBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // description is looked up before title, and id is set just before each lookup, so
            // after the break it identifies whichever child was missing first.
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // A root that is not a ConstraintLayout makes this cast throw
                    // ClassCastException.
                    return new DgItemAiPhoneBinding((ConstraintLayout) rootView, description, title);
                }
            }
            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
