/*
 * Binds the menu_drawer_progress layout, whose only exposed view is its LinearLayout root. No
 * children are looked up, so bind only checks for null and casts.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fensanix.agentapp.app.R;

/**
 * A {@link ViewBinding} implementation for {@link com.fensanix.agentapp.app.R.layout menu_drawer_progress}.
 */
public final class MenuDrawerProgressBinding implements ViewBinding {
    /**
     * The only view this binding holds; returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    private MenuDrawerProgressBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuDrawerProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view directly; addView is called separately, which requires
     * a non-null parent when attachToParent is true.
     */
    @NonNull
    public static MenuDrawerProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_drawer_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuDrawerProgressBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would dereference rootView, so a null is rejected
        // explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new MenuDrawerProgressBinding((LinearLayout) rootView);
    }
}
