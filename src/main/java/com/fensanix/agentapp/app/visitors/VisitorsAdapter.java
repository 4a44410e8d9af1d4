/*
 * Keeps the full list of online visitors and shows in a RecyclerView only those that match the
 * current search text and the chosen site. setItems, search and filterSite each store their input
 * and rerun filter. filter builds a new list, diffs it against the shown one with DiffUtil and
 * dispatches only the changes. Rows count as the same visitor when their ids match, and as
 * unchanged when their update date equals the one recorded on the previous pass. Nothing is shown
 * until setItems has supplied a list.
 */
package com.fensanix.agentapp.app.visitors;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.model.pojo.rmo.Site;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Отвечает за фильтрацию полученных онлайн посетителей, может фильтровать по тексту введенному и по сайту с которого
 * пришли посетители
 */
public class VisitorsAdapter extends RecyclerView.Adapter<VisitorViewHolder> implements Searchable {

    IUserProvider provider;
    @NonNull private List<IVisitorInfo> filtered = new ArrayList<>();
    /**
     * Maps each shown visitor's id to the update date it had when last displayed. It is rebuilt on
     * every pass, so the diff compares against what is on screen now.
     */
    @NonNull private Map<String, Long> filteredHash = new HashMap<>();
    private String text;
    @Nullable private Site site;
    /**
     * Full unfiltered list, null until setItems is called.
     */
    private List<IVisitorInfo> items;
    private OnVisitorClick onVisitorClick;


    public VisitorsAdapter(IUserProvider provider) {
        this.provider = provider;
    }

    @Override
    public VisitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VisitorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor, parent, false));
    }

    @Override
    public void onBindViewHolder(VisitorViewHolder holder, int position) {
        IVisitorInfo item = filtered.get(position);
        holder.bind(item, provider);
        // Clicks are forwarded to the listener given to setItemClick.
        holder.itemView.setOnClickListener(v -> onVisitorClick.onClicked(item));
    }

    /**
     * Counts all visitors before filtering, or 0 before any list arrives.
     */
    public int getRawCount(){
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return filtered.size();
    }

    @Override
    public void search(String text) {
        this.text = text;
        filter();
    }

    private void filter() {

        if (items == null)
            return;

        final List<IVisitorInfo> newList = new ArrayList<>();
        // A copy, so the diff callback still sees the old rows after filtered is replaced.
        final List<IVisitorInfo> oldList = new ArrayList<>(filtered);

        for (IVisitorInfo item : items) {
            // Case-insensitive substring match: text "an" keeps "Anna", because "anna" contains
            // "an". Empty text keeps everyone.
            boolean isTextCorrect = JivoStringUtils.isEmpty(text) || item.getName().toLowerCase().contains(text.toLowerCase());
            // With no site, or a site whose widget id is -1, visitors from every site pass.
            // Otherwise the site's public id must equal the visitor's site id.
            boolean isSiteCorrect = (site == null) || (site.getWidgetId() == -1) || (site.getPublicId().equals(item.getSiteId()));

            if (isTextCorrect && isSiteCorrect) {
                newList.add(item);
            }
        }

        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                IVisitorInfo oldItem = oldList.get(oldPosition);
                IVisitorInfo newItem = newList.get(newPosition);
                return oldItem.getId().equals(newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // An old row with no recorded date counts as 0, so against any nonzero update date
                // it is treated as changed and rebound.
                long oldItemHash = filteredHash.get(oldList.get(oldPosition).getId()) != null ? filteredHash.get(oldList.get(oldPosition).getId()) : 0;
                long newItemHash = newList.get(newPosition).getUpdateDate();
                return oldItemHash == newItemHash;
            }
        });

        // The hash and list are replaced before dispatching, so the notified positions match what
        // getItemCount and onBindViewHolder read.
        filteredHash = new HashMap<>();
        populateHash(filteredHash, newList);

        filtered = newList;
        diffResult.dispatchUpdatesTo(this);

    }

    private void populateHash(@NonNull Map<String, Long> targetMap, @NonNull List<IVisitorInfo> visitors) {
        for (IVisitorInfo visitor : visitors) {
            targetMap.put(visitor.getId(), visitor.getUpdateDate());
        }
    }

    public void setItems(List<IVisitorInfo> items) {
        this.items = items;
        filter();
    }

    public void setItemClick(OnVisitorClick visitorsFragment) {
        onVisitorClick = visitorsFragment;
    }

    /**
     * The site stays stored, so later search and setItems calls keep filtering by it.
     */
    public void filterSite(@NonNull Site site) {
        this.site = site;
        filter();
    }

    public List<IVisitorInfo> getFiltered() {
        return filtered;
    }

    public interface OnVisitorClick {
        void onClicked(IVisitorInfo item);
    }
}
