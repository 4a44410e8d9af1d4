package com.fensanix.agentapp.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.ui.pages.Searchable;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkable list with headers and search. Tapping a row toggles it; tapping a header sets every
 * row under it (see SelectWrapper) to the header's new state. A header is checked when all
 * independent rows under it are. The view type of a row is its layout id.
 */
public abstract class SelectableRecyclerAdapter<T, VH extends SelectableRecyclerAdapter.AbstractSelectableViewHolder<T>>
		extends RecyclerView.Adapter<VH> implements Searchable {

	/**
	 * Every row, headers included, whatever the search shows.
	 */
	protected List<SelectWrapper<T>> listItem = new ArrayList<>();

	/**
	 * The current search text, "" when there is none.
	 */
	protected String query = "";

	private List<SelectWrapper<T>> shownItems = listItem;

	public abstract static class AbstractSelectableViewHolder<T> extends RecyclerView.ViewHolder {

		public AbstractSelectableViewHolder(View itemView) {
			super(itemView);
		}

		public abstract void bind(SelectWrapper<T> item, View.OnClickListener clickListener);
	}

	/**
	 * Checks the rows that match the parameters.
	 */
	public abstract void initParam(SearchParams param);

	protected abstract int getLayoutForPosition(int position);

	protected abstract boolean isItemsTheSame(T oldItem, T newItem);

	public abstract VH createViewHolder(View view, int viewType);

	/**
	 * The rows shown for a non-empty query, taken from listItem.
	 */
	protected abstract ArrayList<SelectWrapper<T>> filter(String query);

	/**
	 * True for rows that are never part of the selection, such as synthetic headers.
	 */
	public abstract boolean shouldIgnore(SelectWrapper<T> item);

	/**
	 * Lets a subclass add headers and tags once the data is wrapped.
	 */
	protected void onPostWrap(List<SelectWrapper<T>> data) {
	}

	/**
	 * Wraps the data as independent rows. A row that was already in the list keeps its check
	 * mark. The current search is applied again.
	 */
	public void setData(List<T> data) {
		List<SelectWrapper<T>> wrapped = new ArrayList<>();
		if (data != null) {
			for (T item : data) {
				SelectWrapper<T> wrapper = new SelectWrapper<>(item);
				wrapper.setIndependent(true);
				for (SelectWrapper<T> old : listItem) {
					if (old.isIndependent() && isItemsTheSame(old.getInfo(), item)) {
						wrapper.setIsSelected(old.isSelected());
						break;
					}
				}
				wrapped.add(wrapper);
			}
		}
		onPostWrap(wrapped);
		listItem = wrapped;
		determineHeaderState("");
		applyQuery();
		notifyDataSetChanged();
	}

	@Override
	public void search(String query) {
		this.query = query != null ? query : "";
		applyQuery();
		notifyDataSetChanged();
	}

	private void applyQuery() {
		shownItems = query.isEmpty() ? listItem : filter(query);
	}

	/**
	 * The independent rows that are checked and not ignored, in list order.
	 */
	public List<T> getSelectedItems() {
		List<T> selected = new ArrayList<>();
		for (SelectWrapper<T> item : listItem) {
			if (item.isSelected() && !shouldIgnore(item)) {
				selected.add(item.getInfo());
			}
		}
		return selected;
	}

	/**
	 * Sets each header from the independent rows under it. A header with no such row other than
	 * itself keeps its own state. The tag names the group that changed; every header is checked.
	 */
	protected void determineHeaderState(String tag) {
		for (SelectWrapper<T> header : listItem) {
			if (!header.isHeader()) {
				continue;
			}
			boolean hasRows = false;
			boolean allSelected = true;
			for (SelectWrapper<T> row : listItem) {
				if (row == header || !row.isIndependent() || !row.getHeaderTag().startsWith(header.getHeaderTag())) {
					continue;
				}
				hasRows = true;
				if (!row.isSelected()) {
					allSelected = false;
					break;
				}
			}
			if (hasRows) {
				header.setIsSelected(allSelected);
			}
		}
	}

	public SelectWrapper<T> getItem(int position) {
		return shownItems.get(position);
	}

	@Override
	public int getItemCount() {
		return shownItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		return getLayoutForPosition(position);
	}

	@NonNull
	@Override
	public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
		return createViewHolder(view, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull VH holder, int position) {
		holder.bind(getItem(position), v -> {
			int current = holder.getAdapterPosition();
			if (current != RecyclerView.NO_POSITION) {
				onItemClicked(getItem(current));
			}
		});
	}

	private void onItemClicked(SelectWrapper<T> item) {
		boolean selected = !item.isSelected();
		if (item.isHeader()) {
			for (SelectWrapper<T> row : listItem) {
				if (row.getHeaderTag().startsWith(item.getHeaderTag())) {
					row.setIsSelected(selected);
				}
			}
		}
		item.setIsSelected(selected);
		determineHeaderState(item.getHeaderTag());
		notifyItemRangeChanged(0, getItemCount());
	}
}
