/*
 * Binds the act_filepicker layout and gives typed access to two text labels, an image
 * RecyclerView, a photo button and the root frame. A caller gets an instance from inflate, which
 * builds the tree from the layout resource and then binds it, or from bind on a tree it already
 * has. bind runs four lookups in a fixed order inside a labeled block. The first null result
 * breaks out to a shared failure path, so the object is built only when every required view has
 * been found.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class ActFilepickerBinding implements ViewBinding {
    @NonNull
	private final FrameLayout rootView;
    @NonNull
	public final TextView actFilepickerDocumentTxt;
    @NonNull
	public final RecyclerView actFilepickerImageRecycler;
    @NonNull
	public final ImageButton actFilepickerPhotoBtn;
    @NonNull
	public final TextView actFilepickerPhotoTxt;
    /**
     * Refers to the same FrameLayout as rootView. It is public, while rootView is reached only
     * through getRoot.
     */
    @NonNull
	public final FrameLayout root;

    /**
     * Private so that construction goes through bind, which has already confirmed that none of the
     * looked-up arguments is null.
     */
    private ActFilepickerBinding(@NonNull FrameLayout rootView, @NonNull TextView actFilepickerDocumentTxt,
                                @NonNull RecyclerView actFilepickerImageRecycler, @NonNull ImageButton actFilepickerPhotoBtn,
                                @NonNull TextView actFilepickerPhotoTxt, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.actFilepickerDocumentTxt = actFilepickerDocumentTxt;
        this.actFilepickerImageRecycler = actFilepickerImageRecycler;
        this.actFilepickerPhotoBtn = actFilepickerPhotoBtn;
        this.actFilepickerPhotoTxt = actFilepickerPhotoTxt;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActFilepickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActFilepickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.act_filepicker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActFilepickerBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.act_filepicker_document_txt;
            TextView actFilepickerDocumentTxt = ViewBindings.findChildViewById(view, id);
            if (actFilepickerDocumentTxt == null) {
                break missingId;
            }

            id = R.id.act_filepicker_image_recycler;
            RecyclerView actFilepickerImageRecycler = ViewBindings.findChildViewById(view, id);
            if (actFilepickerImageRecycler == null) {
                break missingId;
            }

            id = R.id.act_filepicker_photo_btn;
            ImageButton actFilepickerPhotoBtn = ViewBindings.findChildViewById(view, id);
            if (actFilepickerPhotoBtn == null) {
                break missingId;
            }

            id = R.id.act_filepicker_photo_txt;
            TextView actFilepickerPhotoTxt = ViewBindings.findChildViewById(view, id);
            if (actFilepickerPhotoTxt == null) {
                break missingId;
            }

            // Taken by cast rather than by ID because it is the root itself. A root of another
            // type throws ClassCastException.
            FrameLayout root = (FrameLayout) view;

            return new ActFilepickerBinding((FrameLayout) view, actFilepickerDocumentTxt, actFilepickerImageRecycler, actFilepickerPhotoBtn, actFilepickerPhotoTxt, root);
        }
        // Reached only through break, with id holding the lookup that failed. For example, a
        // layout lacking the photo button reports act_filepicker_photo_btn even if the photo text
        // is also missing, because that later lookup never runs.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
