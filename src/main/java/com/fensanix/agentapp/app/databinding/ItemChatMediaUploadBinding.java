/*
 * Binds the media-upload chat item layout, whose root is a RelativeLayout rather than the
 * LinearLayout used by the photo and sticker items. inflate creates
 * R.layout.item_chat_media_upload and passes the root to bind. bind checks that the root is a
 * RelativeLayout and that seven descendants exist: frame, the agent name, action, logo, size, text
 * and time. Any failed lookup stops the sequence and raises a NullPointerException naming that id,
 * so a binding either has every view or is never created.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class ItemChatMediaUploadBinding implements ViewBinding {
    /**
     * Refers to the root view itself, not to a nested RelativeLayout.
     */
    @NonNull
    public final RelativeLayout chatMessageRoot;
    @NonNull
    public final RelativeLayout frame;
    @NonNull
    public final TextView itemAgentName;
    @NonNull
    public final TextView itemChatMediaAction;
    @NonNull
    public final ImageView itemChatMediaLogo;
    @NonNull
    public final TextView itemChatMediaSize;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView time;
    /**
     * Returned by getRoot, typed as RelativeLayout so callers can use its layout params without
     * casting.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private constructor; bind supplies the arguments only after all of its checks pass.
     */
    private ItemChatMediaUploadBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RelativeLayout chatMessageRoot,
                                       @NonNull RelativeLayout frame,
                                       @NonNull TextView itemAgentName,
                                       @NonNull TextView itemChatMediaAction,
                                       @NonNull ImageView itemChatMediaLogo,
                                       @NonNull TextView itemChatMediaSize,
                                       @NonNull TextView text,
                                       @NonNull TextView time) {
        this.rootView = rootView;
        this.chatMessageRoot = chatMessageRoot;
        this.frame = frame;
        this.itemAgentName = itemAgentName;
        this.itemChatMediaAction = itemChatMediaAction;
        this.itemChatMediaLogo = itemChatMediaLogo;
        this.itemChatMediaSize = itemChatMediaSize;
        this.text = text;
        this.time = time;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMediaUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the returned root is detached and has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMediaUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to produce layout params; attach is always false here, and the
        // explicit addView decides attachment.
        View root = inflater.inflate(R.layout.item_chat_media_upload, parent, false);
        // Requires a non-null parent whenever this is true; a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMediaUploadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // This label is the exit point for every missing view, so there is one throw site and id
        // is never stale.
        missingId:
        {
            // The cast to RelativeLayout must hold; any other root type fails with
            // ClassCastException before the view checks.
            RelativeLayout chatMessageRoot = (RelativeLayout) rootView;
            id = R.id.frame;
            // Each lookup reassigns id first, so if this returns null the message names frame.
            RelativeLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame != null) {
                id = R.id.item_agent_name;
                TextView itemAgentName = ViewBindings.findChildViewById(rootView, id);
                if (itemAgentName != null) {
                    id = R.id.item_chat_media_action;
                    TextView itemChatMediaAction = ViewBindings.findChildViewById(rootView, id);
                    if (itemChatMediaAction != null) {
                        id = R.id.item_chat_media_logo;
                        ImageView itemChatMediaLogo = ViewBindings.findChildViewById(rootView, id);
                        if (itemChatMediaLogo != null) {
                            id = R.id.item_chat_media_size;
                            TextView itemChatMediaSize = ViewBindings.findChildViewById(rootView, id);
                            if (itemChatMediaSize != null) {
                                id = R.id.text;
                                TextView text = ViewBindings.findChildViewById(rootView, id);
                                if (text != null) {
                                    id = R.id.time;
                                    TextView time = ViewBindings.findChildViewById(rootView, id);
                                    if (time != null) {
                                        // Reached only when all seven lookups are non-null.
                                        return new ItemChatMediaUploadBinding((RelativeLayout) rootView, chatMessageRoot, frame, itemAgentName, itemChatMediaAction, itemChatMediaLogo, itemChatMediaSize, text, time);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into package:type/entry form, which makes a layout
        // and code mismatch readable in the crash log.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
