/*
 * Wraps the design_navigation_item layout, whose root is a NavigationMenuItemView from the
 * Material library, so the binding holds only that root view and looks up no children.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.NavigationMenuItemView;
import com.fensanix.agentapp.app.R;

@SuppressWarnings("UnusedDeclaration")
public final class DesignNavigationItemBinding implements ViewBinding {
    @NonNull
    private final NavigationMenuItemView rootView;

    private DesignNavigationItemBinding(@NonNull NavigationMenuItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NavigationMenuItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static DesignNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DesignNavigationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching happens below, and only when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.design_navigation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DesignNavigationItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a NavigationMenuItemView makes this cast throw ClassCastException.
        return new DesignNavigationItemBinding((NavigationMenuItemView) rootView);
    }
}
