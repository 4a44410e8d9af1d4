/*
 * Gives typed access to the views of the sticker chat item layout. inflate builds
 * R.layout.item_chat_media_sticker and forwards its root to bind. bind casts the root to
 * LinearLayout and then looks up seven descendants in declaration order, from date through time.
 * If every lookup succeeds it builds the binding; otherwise it throws a NullPointerException
 * naming the first id that is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemChatMediaStickerBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind casts the root rather than finding a child with this
     * id.
     */
    @NonNull
    public final LinearLayout chatMessageRoot;
    @NonNull
    public final TextView date;
    @NonNull
    public final RelativeLayout frame;
    @NonNull
    public final ViewLogo image;
    @NonNull
    public final TextView itemAgentName;
    @NonNull
    public final ImageView itemChatMediaSrc;
    @NonNull
    public final TextView itemChatMediaText;
    @NonNull
    public final TextView time;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so each instance comes from bind, which passes only non-null views.
     */
    private ItemChatMediaStickerBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout chatMessageRoot,
                                        @NonNull TextView date,
                                        @NonNull RelativeLayout frame,
                                        @NonNull ViewLogo image,
                                        @NonNull TextView itemAgentName,
                                        @NonNull ImageView itemChatMediaSrc,
                                        @NonNull TextView itemChatMediaText,
                                        @NonNull TextView time) {
        this.rootView = rootView;
        this.chatMessageRoot = chatMessageRoot;
        this.date = date;
        this.frame = frame;
        this.image = image;
        this.itemAgentName = itemAgentName;
        this.itemChatMediaSrc = itemChatMediaSrc;
        this.itemChatMediaText = itemChatMediaText;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMediaStickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMediaStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the root get parent-derived layout
        // params without being added twice when attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_media_sticker, parent, false);
        // A true flag with a null parent fails with a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMediaStickerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every null check that fails ends at the break below, so the throw always reads the id of
        // the lookup that just failed.
        missingId:
        {
            // A root that is not a LinearLayout fails here with ClassCastException rather than
            // with the missing-view message.
            LinearLayout chatMessageRoot = (LinearLayout) rootView;
            id = R.id.date;
            // findChildViewById searches descendants at any depth, so layout nesting can change
            // without touching this code as long as the ids stay.
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date != null) {
                id = R.id.frame;
                RelativeLayout frame = ViewBindings.findChildViewById(rootView, id);
                if (frame != null) {
                    id = R.id.image;
                    ViewLogo image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = R.id.item_agent_name;
                        TextView itemAgentName = ViewBindings.findChildViewById(rootView, id);
                        if (itemAgentName != null) {
                            id = R.id.item_chat_media_src;
                            ImageView itemChatMediaSrc = ViewBindings.findChildViewById(rootView, id);
                            if (itemChatMediaSrc != null) {
                                id = R.id.item_chat_media_text;
                                TextView itemChatMediaText = ViewBindings.findChildViewById(rootView, id);
                                if (itemChatMediaText != null) {
                                    id = R.id.time;
                                    TextView time = ViewBindings.findChildViewById(rootView, id);
                                    if (time != null) {
                                        // Reached only when date, frame, image, itemAgentName,
                                        // itemChatMediaSrc, itemChatMediaText and time were all
                                        // found.
                                        return new ItemChatMediaStickerBinding((LinearLayout) rootView, chatMessageRoot, date, frame, image, itemAgentName, itemChatMediaSrc, itemChatMediaText, time);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if date and frame exist but image does not, id still equals R.id.image, and
        // the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
