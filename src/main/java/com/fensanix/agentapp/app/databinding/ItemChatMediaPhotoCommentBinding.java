/*
 * Wraps the photo-comment chat item layout so callers get typed view references instead of looking
 * views up by id. Both inflate overloads build the tree from
 * R.layout.item_chat_media_photo_comment and pass its root to bind. bind resolves each required
 * child in a fixed order and stops at the first one it cannot find. A finished instance holds the
 * LinearLayout root plus ten descendants, all final and non-null.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemChatMediaPhotoCommentBinding implements ViewBinding {
    /**
     * Not a separate child: bind casts the root view itself to LinearLayout, so this is the same
     * object as rootView.
     */
    @NonNull
    public final LinearLayout chatMessageRoot;
    @NonNull
    public final MaterialCardView frame;
    @NonNull
    public final ViewLogo image;
    @NonNull
    public final CardView internalFrame;
    @NonNull
    public final TextView itemAgentName;
    @NonNull
    public final ImageView itemChatMediaLogo;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final FlexboxLayout reactions;
    @NonNull
    public final ImageView status;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView time;
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup has succeeded.
     */
    private ItemChatMediaPhotoCommentBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout chatMessageRoot,
                                             @NonNull MaterialCardView frame,
                                             @NonNull ViewLogo image,
                                             @NonNull CardView internalFrame,
                                             @NonNull TextView itemAgentName,
                                             @NonNull ImageView itemChatMediaLogo,
                                             @NonNull ProgressBar progressView,
                                             @NonNull FlexboxLayout reactions,
                                             @NonNull ImageView status,
                                             @NonNull TextView text,
                                             @NonNull TextView time) {
        this.rootView = rootView;
        this.chatMessageRoot = chatMessageRoot;
        this.frame = frame;
        this.image = image;
        this.internalFrame = internalFrame;
        this.itemAgentName = itemAgentName;
        this.itemChatMediaLogo = itemChatMediaLogo;
        this.progressView = progressView;
        this.reactions = reactions;
        this.status = status;
        this.text = text;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMediaPhotoCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has nothing to build layout params from, so the
        // root's layout_ attributes from the XML are dropped until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMediaPhotoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attaching is left to
        // the explicit addView below.
        View root = inflater.inflate(R.layout.item_chat_media_photo_comment, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMediaPhotoCommentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets every failed lookup fall through to one shared throw, with id
        // still holding the id that was being searched for.
        missingId:
        {
            // Throws ClassCastException if the root is not a LinearLayout, before any child is
            // searched.
            LinearLayout chatMessageRoot = (LinearLayout) rootView;
            id = R.id.frame;
            // findChildViewById searches the root's descendants, so the view may sit at any depth,
            // not only as a direct child.
            MaterialCardView frame = ViewBindings.findChildViewById(rootView, id);
            if (frame != null) {
                id = R.id.image;
                ViewLogo image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = R.id.internalFrame;
                    CardView internalFrame = ViewBindings.findChildViewById(rootView, id);
                    if (internalFrame != null) {
                        id = R.id.item_agent_name;
                        TextView itemAgentName = ViewBindings.findChildViewById(rootView, id);
                        if (itemAgentName != null) {
                            id = R.id.item_chat_media_logo;
                            ImageView itemChatMediaLogo = ViewBindings.findChildViewById(rootView, id);
                            if (itemChatMediaLogo != null) {
                                id = R.id.progressView;
                                ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
                                if (progressView != null) {
                                    id = R.id.reactions;
                                    FlexboxLayout reactions = ViewBindings.findChildViewById(rootView, id);
                                    if (reactions != null) {
                                        id = R.id.status;
                                        ImageView status = ViewBindings.findChildViewById(rootView, id);
                                        if (status != null) {
                                            id = R.id.text;
                                            TextView text = ViewBindings.findChildViewById(rootView, id);
                                            if (text != null) {
                                                id = R.id.time;
                                                TextView time = ViewBindings.findChildViewById(rootView, id);
                                                if (time != null) {
                                                    // Reached only when all ten lookups return non-null.
                                                    return new ItemChatMediaPhotoCommentBinding((LinearLayout) rootView, chatMessageRoot, frame, image, internalFrame, itemAgentName, itemChatMediaLogo, progressView, reactions, status, text, time);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The message carries the full resource name, for example ending in id/image when frame
        // was found but image was not. Lookups after the missing one never run, so only the first
        // gap is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
