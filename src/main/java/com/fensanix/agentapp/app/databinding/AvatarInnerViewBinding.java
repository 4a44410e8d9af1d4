/*
 * Holds typed references to the four child views of the avatar_inner_view layout: call, main,
 * online and reminder. inflate adds the layout's views straight into the caller's parent and then
 * binds that parent, so getRoot returns the parent itself. bind looks up each required id in a
 * fixed order and throws at the first one that is absent, so an instance exists only when all four
 * were found.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewStateUser;

@SuppressWarnings("UnusedDeclaration")
public final class AvatarInnerViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView call;

    @NonNull
    public final ImageView main;

    @NonNull
    public final ViewStateUser online;

    @NonNull
    public final ImageView reminder;

    private AvatarInnerViewBinding(
            @NonNull View rootView,
            @NonNull ImageView call,
            @NonNull ImageView main,
            @NonNull ViewStateUser online,
            @NonNull ImageView reminder
    ) {
        this.rootView = rootView;
        this.call = call;
        this.main = main;
        this.online = online;
        this.reminder = reminder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarInnerViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required because the inflated children go directly into it and it becomes
        // the root; a null parent is rejected before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.avatar_inner_view, parent);
        return bind(parent);
    }

    @NonNull
    public static AvatarInnerViewBinding bind(@NonNull View rootView) {
        int id;
        // The id is reassigned before each lookup, so when a lookup returns null and control
        // breaks out, id still names the view that failed. For example, if call is found but main
        // is not, the message names main's id.
        missingId:
        {
            id = R.id.call;
            ImageView call = ViewBindings.findChildViewById(rootView, id);
            if (call != null) {
                id = R.id.main;
                ImageView main = ViewBindings.findChildViewById(rootView, id);
                if (main != null) {
                    id = R.id.online;
                    ViewStateUser online = ViewBindings.findChildViewById(rootView, id);
                    if (online != null) {
                        id = R.id.reminder;
                        ImageView reminder = ViewBindings.findChildViewById(rootView, id);
                        if (reminder != null) {
                            return new AvatarInnerViewBinding(rootView, call, main, online, reminder);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its readable package:type/entry form for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
