/*
 * Shows archive search hits as RecyclerView rows and reports taps to a listener. Rows are inflated
 * from item_archive and filled by ArchiveViewHolder.bind, using the channel and user providers
 * given at construction. setChatData diffs the new list against the one shown, first by id and
 * then by last message, call status and reminder data. It then swaps in a copy and dispatches only
 * the changed rows.
 */
package com.fensanix.agentapp.app.features.archive;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.reminder.IReminderBody;
import com.fensanix.mobile.support.extensions.ViewsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ArchiveAdapter extends RecyclerView.Adapter<ArchiveViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first setChatData call.
     */
    List<? extends IArchiveEntity> chatData = new ArrayList<>();
    private final IUserProvider userProvider;
    private final IChannelProvider channelProvider;
    OnArchiveSelected onArchiveSelected;

    public ArchiveAdapter(IUserProvider userProvider, IChannelProvider channelProvider) {
        this.userProvider = userProvider;
        this.channelProvider = channelProvider;
    }

    @NonNull
    @Override
    public ArchiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArchiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_archive,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArchiveViewHolder holder, int position) {
        IArchiveEntity archiveEntity = chatData.get(position);
        holder.bind(archiveEntity, channelProvider, userProvider);
        // The listener is set on every bind, so a tap on a recycled row reports the entity bound
        // now rather than an earlier one. The lambda returns null because the listener is a Kotlin
        // function type.
        ViewsKt.setSingleClickListener(holder.itemView, v -> {
            // The listener receives the archiveName view, not the whole row, together with the
            // entity.
            onSelect(holder.mBinding.archiveName, archiveEntity);
            return null;
        });
    }

    public void setOnArchiveSelected(OnArchiveSelected onArchiveSelected) {
        this.onArchiveSelected = onArchiveSelected;
    }

    private void onSelect(View view, IArchiveEntity archiveEntity) {
        if (onArchiveSelected != null) {
            onArchiveSelected.onArchive(view, archiveEntity);
        }
    }

    @Override
    public int getItemCount() {
        return chatData.size();
    }

    /**
     * The new list is copied, so a later call with the same list, grown by a page, diffs against
     * the rows shown.
     */
    public void setChatData(List<? extends IArchiveEntity> list) {
        // The current list is captured before chatData is replaced, because the diff callbacks
        // read the old rows from it.
        final List<? extends IArchiveEntity> oldDataList = chatData;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return oldDataList.size();
            }

            @Override
            public int getNewListSize() {
                return list.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                IArchiveEntity oldItem = oldDataList.get(oldItemPosition);
                IArchiveEntity newItem = list.get(newItemPosition);
                // getId() must be non-null for every old row, because equals is called on it.
                return oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                IArchiveEntity oldItem = oldDataList.get(oldItemPosition);
                IArchiveEntity newItem = list.get(newItemPosition);
                // The last message, call status and reminder data are compared. getUserInfo() must
                // not return null here.
                if (!oldItem.getId().equals(newItem.getId())) {
                    return false;
                }
                MessageModel oldMessage = oldItem.getLastMessage();
                MessageModel newMessage = newItem.getLastMessage();
                // TextUtils.equals treats two null call statuses as equal. For messages, null on
                // one side only counts as a change, and two messages are equal when their msg_id
                // values match. So a chat that gets a new last message is rebound.
                if (!TextUtils.equals(oldItem.getCallStatus(), newItem.getCallStatus())
                        || (oldMessage == null ? newMessage != null
                        : newMessage == null || !Objects.equals(oldMessage.msg_id, newMessage.msg_id))) {
                    return false;
                }
                IReminderBody oldData = oldItem.getUserInfo().getReminderData();
                IReminderBody newData = newItem.getUserInfo().getReminderData();
                // No reminder on either side means no change. A reminder on only one side means a
                // change, for example a reminder just set on the chat.
                if (oldData == null && newData == null) {
                    return true;
                }
                if (newData == null) {
                    return false;
                }
                if (oldData == null) {
                    return false;
                }
                return oldData.equals(newData);
            }
        });
        // chatData is replaced before dispatchUpdatesTo, so the adapter already reports the new
        // size and rows when the notifications arrive.
        chatData = new ArrayList<>(list);
        diffResult.dispatchUpdatesTo(this);
    }

    public interface OnArchiveSelected {
        void onArchive(View view, IArchiveEntity archiveEntity);
    }
}
