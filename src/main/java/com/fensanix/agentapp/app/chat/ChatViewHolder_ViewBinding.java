/*
 * Binds one chat message row. root is required, while frame, time, date, agentName and avatar are
 * optional, so layouts without them still bind. When a frame view exists, a tap calls the holder's
 * onClick and a long press calls onLongClick. unbind nulls every field, and clears the frame
 * listeners only if a frame was bound.
 */
package com.fensanix.agentapp.app.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class ChatViewHolder_ViewBinding implements Unbinder {
    private ChatViewHolder target;

    private View frameView;

    @UiThread
    public ChatViewHolder_ViewBinding(ChatViewHolder holder, View source) {
        target = holder;

        holder.root = Utils.findRequiredViewAsType(source, R.id.chat_message_root, "field 'root'", ViewGroup.class);
        // Plain findViewById returns null for a layout without R.id.frame instead of throwing; the
        // null check below makes sure listeners are attached only when the view exists.
        View view = source.findViewById(R.id.frame);
        holder.frame = Utils.castView(view, R.id.frame, "field 'frame'", ViewGroup.class);
        if (view != null) {
            frameView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    holder.onClick();
                }
            });
            // The value from holder.onLongClick is returned to the framework, where true means the
            // long press was consumed.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return holder.onLongClick();
                }
            });
        }
        // Optional lookups leave a field null when its id is absent from the layout, so code that
        // reads these fields must handle null.
        holder.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
        holder.date = Utils.findOptionalViewAsType(source, R.id.date, "field 'date'", TextView.class);
        holder.agentName = Utils.findOptionalViewAsType(source, R.id.item_agent_name, "field 'agentName'", TextView.class);
        holder.avatar = Utils.findOptionalViewAsType(source, R.id.image, "field 'avatar'", ViewLogo.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.frame = null;
        target.time = null;
        target.date = null;
        target.agentName = null;
        target.avatar = null;

        // Mirrors the constructor: frameView is set only when the frame view was found, so for
        // layouts without one there is nothing to detach.
        if (frameView != null) {
            frameView.setOnClickListener(null);
            frameView.setOnLongClickListener(null);
            frameView = null;
        }
    }
}
