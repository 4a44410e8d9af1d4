/*
 * Binds the onboarding_contact_center layout to typed fields. These are three TextViews, a
 * CardView, and a HoleView, all found below a ConstraintLayout root. Unlike several bindings in
 * this package, the root has no field of its own and is reached only through getRoot(). The
 * inflate methods build the tree and call bind. bind returns a populated instance or throws an
 * exception naming the first child id it could not find.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.main.onboarding.HoleView;

/**
 * A {@link ViewBinding} implementation for {@link com.fensanix.agentapp.app.R.layout onboarding_contact_center}.
 */
public final class OnboardingContactCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView button;

    @NonNull
    public final TextView description;

    @NonNull
    public final CardView dialog;

    /**
     * The view with id hole must be a HoleView or a subclass; otherwise the typed lookup in bind
     * throws ClassCastException.
     */
    @NonNull
    public final HoleView hole;

    @NonNull
    public final TextView title;

    /**
     * Private; only bind calls this, after all five children have been found.
     */
    private OnboardingContactCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView button, @NonNull TextView description, @NonNull CardView dialog,
            @NonNull HoleView hole, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.dialog = dialog;
        this.hole = hole;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingContactCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only to produce layout params. Attaching happens
     * afterwards with addView, which needs a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static OnboardingContactCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.onboarding_contact_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for a missing child id, and ClassCastException when the root or
     * a found view has the wrong type.
     */
    @NonNull
    public static OnboardingContactCenterBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order button, description, dialog, hole, title. Each break leaves
        // id on the failed lookup, so if dialog and title are both absent, only dialog is
        // reported.
        missingId: {
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.dialog;
            CardView dialog = ViewBindings.findChildViewById(rootView, id);
            if (dialog == null) {
                break missingId;
            }

            id = R.id.hole;
            HoleView hole = ViewBindings.findChildViewById(rootView, id);
            if (hole == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root is cast to ConstraintLayout
            // here, which is the only check of its type.
            return new OnboardingContactCenterBinding((ConstraintLayout) rootView, button,
                    description, dialog, hole, title);
        }
        // The failed id is converted to its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
