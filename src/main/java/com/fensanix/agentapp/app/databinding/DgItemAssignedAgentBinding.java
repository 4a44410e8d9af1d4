/*
 * Binds the dg_item_assigned_agent layout: a ConstraintLayout root with an avatar ImageView and
 * TextViews for name and description. inflate creates the root unattached, optionally adds it to
 * the parent, and then calls bind on it. bind looks up avatar, description and name in that order
 * and throws at the first one that is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

@SuppressWarnings("UnusedDeclaration")
public final class DgItemAssignedAgentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView name;

    private DgItemAssignedAgentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView avatar,
            @NonNull TextView description, @NonNull TextView name
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.description = description;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DgItemAssignedAgentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgItemAssignedAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout parameters here; because attach is false, the returned
        // value is the layout's own root.
        View root = inflater.inflate(R.layout.dg_item_assigned_agent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgItemAssignedAgentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that the break leaves it on the missing view. For
        // example, a layout without name passes the first two checks and ends with id equal to
        // R.id.name.
        missingId:
        {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.description;
                TextView description = ViewBindings.findChildViewById(rootView, id);
                if (description != null) {
                    id = R.id.name;
                    TextView name = ViewBindings.findChildViewById(rootView, id);
                    if (name != null) {
                        // This is reached only when all three children exist; the root must be a
                        // ConstraintLayout or the cast throws.
                        return new DgItemAssignedAgentBinding((ConstraintLayout) rootView, avatar,
                                description, name);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
