/*
 * Maps the dg_item_fallback_deprecated layout to a holder with its root and one title TextView.
 * Both inflate overloads produce the view and pass it to bind. bind either returns the holder or
 * throws a NullPointerException built from the resource name of the missing id.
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
 * Binds title inside dg_item_fallback_deprecated. The root must be a ConstraintLayout.
 */
@SuppressWarnings("UnusedDeclaration")
public final class DgItemFallbackDeprecatedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    private DgItemFallbackDeprecatedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DgItemFallbackDeprecatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgItemFallbackDeprecatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true adds the view to parent below, which needs parent to be non-null.
        // The overload without a parent never attaches.
        View root = inflater.inflate(R.layout.dg_item_fallback_deprecated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgItemFallbackDeprecatedBinding bind(@NonNull View rootView) {
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        // With one required view, a plain if replaces a labeled block. A null title falls through
        // to the exception below.
        if (title != null) {
            return new DgItemFallbackDeprecatedBinding((ConstraintLayout) rootView, title);
        }
        // getResourceName gives the package-qualified name of the id for the message, in the form
        // package:id/title.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
