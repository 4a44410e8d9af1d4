/*
 * Binds the pager layout to typed fields. The RelativeLayout root holds four views found by id: an
 * AppBarLayout, a SwipableViewPager, a CoordinatorLayout, and a FirebaseTabLayout. Unlike the
 * other bindings here, none of these fields is the root itself, so every field comes from a
 * lookup. The inflate methods create the tree and call bind. bind returns a filled instance or
 * throws an exception naming the first id it could not find.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.SwipableViewPager;
import com.fensanix.mobile.support.view.FirebaseTabLayout;

/**
 * A {@link ViewBinding} implementation for {@link com.fensanix.agentapp.app.R.layout pager}.
 */
public final class PagerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found through the id appbar_, not appbar, so the layout must use that exact id.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final SwipableViewPager containerPager;

    /**
     * A child found by lookup, not the root; the root is a RelativeLayout reached through getRoot.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final FirebaseTabLayout tabs;

    private PagerBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull SwipableViewPager containerPager, @NonNull CoordinatorLayout mainContent,
            @NonNull FirebaseTabLayout tabs) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.containerPager = containerPager;
        this.mainContent = mainContent;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called without attaching; addView is called afterwards when
     * attachToParent is true, so parent must not be null in that case.
     */
    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order appbar_, container_pager, main_content, tabs; the first one
        // that returns null ends the block with id still set to it.
        missingId: {
            id = R.id.appbar_;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.container_pager;
            SwipableViewPager containerPager = ViewBindings.findChildViewById(rootView, id);
            if (containerPager == null) {
                break missingId;
            }

            id = R.id.main_content;
            CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.tabs;
            FirebaseTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root is cast to RelativeLayout
            // here, so any other root type throws ClassCastException.
            return new PagerBinding((RelativeLayout) rootView, appbar, containerPager, mainContent,
                    tabs);
        }
        // Converts the failed id to its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
