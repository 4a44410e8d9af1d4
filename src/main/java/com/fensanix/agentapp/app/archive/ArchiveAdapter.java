/*
 * Shows archive search hits in a RecyclerView, binding each row through ArchiveViewHolder with the
 * user and channel providers given at construction. A new list arrives through setChatData, which
 * diffs it against the current list and dispatches only the changed rows. A tap on a row goes to
 * the optional OnArchiveSelected listener, together with the row's name view and its entity.
 */
package com.fensanix.agentapp.app.archive;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.provider.IChannelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ArchiveAdapter extends RecyclerView.Adapter<ArchiveViewHolder> {

    /**
     * May be null, in which case taps are ignored.
     */
    OnArchiveSelected onArchiveSelected;
    /**
     * Starts empty, so getItemCount is 0 before the first setChatData call.
     */
    List<? extends IArchiveEntity> chatData = new ArrayList<>();
    private final IUserProvider userProvider;
    private final IChannelProvider channelProvider;

    public ArchiveAdapter(IUserProvider userProvider, IChannelProvider channelProvider) {
        this.userProvider = userProvider;
        this.channelProvider = channelProvider;
    }

    @NonNull
    @Override
    public ArchiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArchiveViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_archive, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArchiveViewHolder holder, int position) {
        IArchiveEntity archiveItem = chatData.get(position);
        holder.bind(archiveItem, channelProvider, userProvider);
        // The listener is set again on every bind and captures this position's entity, so a
        // recycled row always reports the item it currently shows.
        holder.itemView.setOnClickListener(v -> onSelect(holder.nameView, archiveItem));
    }

    public void setOnArchiveSelected(OnArchiveSelected onArchiveSelected) {
        this.onArchiveSelected = onArchiveSelected;
    }

    private void onSelect(View view, IArchiveEntity archive) {
        if (onArchiveSelected != null)
            onArchiveSelected.onArchive(view, archive);
    }

    @Override
    public int getItemCount() {
        return chatData.size();
    }

    public void setChatData(List<? extends IArchiveEntity> chats) {
        // The old list is kept because the diff must compare it with the new one before the field
        // is replaced.
        final List<? extends IArchiveEntity> oldDataList = this.chatData;
        final List<? extends IArchiveEntity> chatData = chats;
        DiffUtil.DiffResult diffUtilResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldDataList.size();
            }

            @Override
            public int getNewListSize() {
                return chatData.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                IArchiveEntity oldChat = oldDataList.get(oldItemPosition);
                IArchiveEntity newChat = chatData.get(newItemPosition);
                // Rows count as the same item when their ids match, whatever their type.
                // areContentsTheSame then decides whether the row is redrawn.
                return oldChat.getId().equals(newChat.getId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                IArchiveEntity oldChat = oldDataList.get(oldItemPosition);
                IArchiveEntity newChat = chatData.get(newItemPosition);
                // equals compares id and type only, so the last message and call status are
                // compared as well.
                MessageModel oldMessage = oldChat.getLastMessage();
                MessageModel newMessage = newChat.getLastMessage();
                // Example: two null last messages count as equal. One null message and one present
                // message count as changed. Two present messages count as equal only when their
                // msg_id values match.
                return oldChat.equals(newChat)
                        && TextUtils.equals(oldChat.getCallStatus(), newChat.getCallStatus())
                        && (oldMessage == null ? newMessage == null
                        : newMessage != null && Objects.equals(oldMessage.msg_id, newMessage.msg_id));
            }
        });
        // The field is swapped before dispatch, so getItemCount and onBindViewHolder already read
        // the new list while RecyclerView applies the inserts, moves and removes.
        this.chatData = chatData;
        diffUtilResult.dispatchUpdatesTo(this);
    }

    public interface OnArchiveSelected {
        void onArchive(View view, IArchiveEntity data);
    }
}
