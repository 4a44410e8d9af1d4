/*
 * Binds the dg_item_ai_status layout: a ConstraintLayout root with title, status and comment
 * TextViews and a plain View named divider. inflate creates the root unattached and adds it to the
 * parent only on request, then hands it to bind. bind requires all four children and throws for
 * the first one it cannot find, so the fields are never null on a returned instance.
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
public final class DgItemAiStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView comment;

    /**
     * divider is typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView title;

    private DgItemAiStatusBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView comment,
            @NonNull View divider, @NonNull TextView status, @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.comment = comment;
        this.divider = divider;
        this.status = status;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DgItemAiStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgItemAiStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here, so the returned view is the layout root; a true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dg_item_ai_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgItemAiStatusBinding bind(@NonNull View rootView) {
        int id;
        // The order of the checks is comment, divider, status, title. If comment and divider are
        // found but status is not, id remains R.id.status at the break, and the message names
        // status. title is never checked in that case.
        missingId:
        {
            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.status;
                    TextView status = ViewBindings.findChildViewById(rootView, id);
                    if (status != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The cast to ConstraintLayout happens only after every child lookup
                            // succeeds, and it throws if the root has some other type.
                            return new DgItemAiStatusBinding((ConstraintLayout) rootView, comment, divider,
                                    status,
                                    title);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
