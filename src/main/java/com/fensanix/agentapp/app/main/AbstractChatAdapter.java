/*
 * Base RecyclerView adapter for chat rows. It inflates item_user for each row, binds an IChatInfo
 * together with the current SearchParam, and forwards row clicks with the name view to an optional
 * listener. New lists arrive through setChatData, which diffs them against the current list and
 * search filter with DiffUtil and dispatches only the resulting changes. Subclasses supply the
 * concrete view holder through createViewHolder.
 */
package com.fensanix.agentapp.app.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractChatAdapter<T extends ChatInfoViewHolder> extends RecyclerView.Adapter<T> {
    protected List<IChatInfo> data = new ArrayList<>();
    protected SearchParam searchParam;

    public interface OnItemClicked {
        void onClicked(View nameView, IChatInfo chat);
    }

    protected OnItemClicked listener;

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        final IChatInfo chatItem = data.get(position);
        holder.bind(chatItem, searchParam);
        // Gives the name view a per-chat transition name; the click callback passes this same view
        // on, so it can serve as a shared-element transition.
        ViewCompat.setTransitionName(holder.name, chatItem.getName());
        holder.itemView.setOnClickListener(v -> onItemClicked(holder.name, chatItem));
    }

    /**
     * Clicks made before setListener, or after it is given null, are dropped.
     */
    private void onItemClicked(View nameView, IChatInfo chat) {
        if (listener != null) {
            listener.onClicked(nameView, chat);
        }
    }

    public void setListener(OnItemClicked listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private DiffUtil.Callback getCallback(List<IChatInfo> oldList, List<IChatInfo> newList,
                                          SearchParam oldParam, SearchParam newParam) {
        return new Diff(oldList, newList, oldParam, newParam);
    }

    public void setChatData(SearchParam searchFilter, List<IChatInfo> chatData) {
        // The diff is computed against the old list and old search param before they are replaced,
        // and dispatched only afterwards, so rebinding reads the new data. detectMoves set to true
        // lets reordered chats be reported as moves.
        final DiffUtil.DiffResult diff = DiffUtil.calculateDiff(getCallback(data, chatData, searchParam, searchFilter), true);
        data = chatData;
        searchParam = searchFilter;
        diff.dispatchUpdatesTo(this);
    }

    public SearchParam getSearchParam() {
        return searchParam;
    }

    private static class Diff extends DiffUtil.Callback {

        private final List<IChatInfo> oldList;
        private final List<IChatInfo> newList;
        private final SearchParam oldParam;
        private final SearchParam newParam;

        public Diff(List<IChatInfo> oldList, List<IChatInfo> newList, SearchParam oldParam, SearchParam newParam) {
            this.oldList = oldList;
            this.newList = newList;
            this.oldParam = oldParam;
            this.newParam = newParam;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            final IChatInfo oldItem = oldList.get(oldItemPosition);
            final IChatInfo newItem = newList.get(newItemPosition);
            // Rows are matched by chat id, so a chat that changes position counts as a move, not a
            // removal plus an insertion.
            return oldItem.getChatId() == newItem.getChatId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            final IChatInfo oldItem = oldList.get(oldItemPosition);
            final IChatInfo newItem = newList.get(newItemPosition);
            // A change in search filter marks every matched row as changed, so it is rebound with
            // the new SearchParam even when the chat is unchanged; a new query over the same five
            // chats yields five change notifications.
            boolean sameParams = SearchParam.equals(oldParam, newParam);
            return oldItem.isSameContent(newItem) && sameParams;
        }
    }

    protected abstract T createViewHolder(View root);
}
