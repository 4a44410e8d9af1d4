/*
 * Binds the chat messages fragment's RecyclerView (id list) and a SwipeRefreshLayout held in the
 * field named progressBar. Both lookups are required, so a layout missing either id throws when
 * the binding is built. unbind nulls both fields and throws on a second call.
 */
package com.fensanix.agentapp.app.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class FragmentChatMessages_ViewBinding implements Unbinder {
    private FragmentChatMessages target;

    @UiThread
    public FragmentChatMessages_ViewBinding(FragmentChatMessages holder, View source) {
        target = holder;

        holder.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        holder.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_chat_progressbar, "field 'progressBar'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentChatMessages target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.progressBar = null;
    }
}
