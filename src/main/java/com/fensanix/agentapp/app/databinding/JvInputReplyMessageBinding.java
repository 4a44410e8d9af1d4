/*
 * Connects the views of the jv_input_reply_message layout to typed fields so callers need no
 * repeated findViewById calls. Both inflate methods build the view tree and pass its root to bind.
 * bind looks up each required child by id, stops at the first one that is absent, and otherwise
 * builds an immutable instance holding the root and all nine child references. The layout root is
 * exposed twice, through getRoot() and as repliedMessage, so it must be a ConstraintLayout.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

/**
 * A {@link ViewBinding} implementation for {@link com.fensanix.agentapp.app.R.layout jv_input_reply_message}.
 */
public final class JvInputReplyMessageBinding implements ViewBinding {
    /**
     * Root of the inflated layout; the same object is also stored in repliedMessage.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton cancel;

    @NonNull
    public final TextView caption;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView message;

    @NonNull
    public final ConstraintLayout repliedMessage;

    @NonNull
    public final FrameLayout replyContent;

    @NonNull
    public final ImageView replyIcon;

    @NonNull
    public final ImageView replyImage;

    @NonNull
    public final View replyLine;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found.
     */
    private JvInputReplyMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton cancel, @NonNull TextView caption,
            @NonNull AppCompatImageView icon, @NonNull TextView message,
            @NonNull ConstraintLayout repliedMessage, @NonNull FrameLayout replyContent,
            @NonNull ImageView replyIcon, @NonNull ImageView replyImage, @NonNull View replyLine) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.caption = caption;
        this.icon = icon;
        this.message = message;
        this.repliedMessage = repliedMessage;
        this.replyContent = replyContent;
        this.replyIcon = replyIcon;
        this.replyImage = replyImage;
        this.replyLine = replyLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static JvInputReplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is always passed to the inflater as false, so the parent only supplies layout
     * params; when attaching is requested, the root is added afterwards with addView. parent must
     * therefore be non-null whenever attachToParent is true.
     */
    @NonNull
    public static JvInputReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.jv_input_reply_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing child id. Throws ClassCastException if
     * rootView, or a found child, is not of the declared type.
     */
    @NonNull
    public static JvInputReplyMessageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a break leaves id holding the id that failed.
        // For example, if cancel and caption are both absent, only cancel is reported because it
        // is checked first.
        missingId: {
            id = R.id.cancel;
            AppCompatImageButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // The root itself fills this role, so it is cast rather than looked up. id is not
            // updated here because no lookup can fail.
            ConstraintLayout repliedMessage = (ConstraintLayout) rootView;

            id = R.id.reply_content;
            FrameLayout replyContent = ViewBindings.findChildViewById(rootView, id);
            if (replyContent == null) {
                break missingId;
            }

            id = R.id.reply_icon;
            ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
            if (replyIcon == null) {
                break missingId;
            }

            id = R.id.reply_image;
            ImageView replyImage = ViewBindings.findChildViewById(rootView, id);
            if (replyImage == null) {
                break missingId;
            }

            id = R.id.reply_line;
            View replyLine = ViewBindings.findChildViewById(rootView, id);
            if (replyLine == null) {
                break missingId;
            }

            // Reached only after all eight child lookups succeed. The root is cast a second time
            // for the rootView field.
            return new JvInputReplyMessageBinding((ConstraintLayout) rootView, cancel, caption,
                    icon, message, repliedMessage, replyContent, replyIcon, replyImage, replyLine);
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
