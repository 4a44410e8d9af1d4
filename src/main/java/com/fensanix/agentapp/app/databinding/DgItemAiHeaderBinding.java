/*
 * Binds the dg_item_ai_header layout: a ConstraintLayout root with seven required children, namely
 * an avatar and a status image, a close ImageButton, TextViews for name, description and
 * descriptionTitle, and a Guideline named divider. inflate builds the root unattached, adds it to
 * the parent only on request, and passes it to bind. bind resolves the children one at a time in
 * declaration order and stops at the first one that is absent, so a partly built binding is never
 * returned.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

@SuppressWarnings("UnusedDeclaration")
public final class DgItemAiHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView descriptionTitle;

    /**
     * divider is a ConstraintLayout Guideline, which serves as a positioning reference for other
     * views rather than as visible content.
     */
    @NonNull
    public final Guideline divider;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView status;

    private DgItemAiHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView avatar,
            @NonNull ImageButton closeBtn,
            @NonNull TextView description, @NonNull TextView descriptionTitle, @NonNull Guideline divider, @NonNull TextView name,
            @NonNull ImageView status
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.closeBtn = closeBtn;
        this.description = description;
        this.descriptionTitle = descriptionTitle;
        this.divider = divider;
        this.name = name;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DgItemAiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgItemAiHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters at this point; when attachToParent is
        // true, addView is called on it afterwards, so a null parent is valid only when attaching
        // is not requested.
        View root = inflater.inflate(R.layout.dg_item_ai_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgItemAiHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each found view opens one more nested level, and id always holds the id of the most
        // recent lookup. For example, if avatar, closeBtn and description are all present but
        // descriptionTitle is not, the break leaves id at R.id.descriptionTitle, and the exception
        // names that view. Views after the failed one are never looked up.
        missingId:
        {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.closeBtn;
                ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
                if (closeBtn != null) {
                    id = R.id.description;
                    TextView description = ViewBindings.findChildViewById(rootView, id);
                    if (description != null) {
                        id = R.id.descriptionTitle;
                        TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
                        if (descriptionTitle != null) {
                            id = R.id.divider;
                            Guideline divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                id = R.id.name;
                                TextView name = ViewBindings.findChildViewById(rootView, id);
                                if (name != null) {
                                    id = R.id.status;
                                    ImageView status = ViewBindings.findChildViewById(rootView, id);
                                    if (status != null) {
                                        // The constructor is reached only after all seven lookups
                                        // succeed; the cast requires the root to be a
                                        // ConstraintLayout.
                                        return new DgItemAiHeaderBinding((ConstraintLayout) rootView, avatar, closeBtn,
                                                description, descriptionTitle, divider, name,
                                                status);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName converts the failed id into its readable name so the exception shows
        // which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
