package com.fensanix.agentapp.app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.fensanix.agentapp.app.features.archive.SearchParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list adapter whose rows are checked by tapping them. Typed text does not filter the
 * rows: the drop-down always shows the whole list. Subclasses give the row layout and binding and
 * restore the check marks from search parameters.
 */
public abstract class SelectableAdapter<T> extends BaseAdapter implements Filterable {

	public interface Listener {
		void onSelectChanged();
	}

	private final Context context;
	private final List<SelectWrapper<T>> items = new ArrayList<>();
	protected Listener listener;

	public SelectableAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the rows; null gives an empty list. Nothing is checked afterwards.
	 */
	public void setData(List<T> data) {
		items.clear();
		if (data != null) {
			for (T item : data) {
				items.add(new SelectWrapper<>(item));
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Checks the rows that match the parameters.
	 */
	public abstract void initParam(SearchParams param);

	protected abstract int getLayoutForPosition(int position);

	protected abstract void bind(View view, SelectWrapper<T> item);

	/**
	 * The checked items, in list order, in a list the caller may change.
	 */
	public List<T> getSelectedItems() {
		List<T> selected = new ArrayList<>();
		for (SelectWrapper<T> item : items) {
			if (item.isSelected()) {
				selected.add(item.getInfo());
			}
		}
		return selected;
	}

	protected void onItemClick(int position) {
		selectItem(position, true);
	}

	/**
	 * Toggles the row. Only with needNotify the rows are redrawn and the listener is told.
	 */
	protected void selectItem(int position, boolean needNotify) {
		SelectWrapper<T> item = getItem(position);
		item.setIsSelected(!item.isSelected());
		if (needNotify) {
			notifyDataSetChanged();
			if (listener != null) {
				listener.onSelectChanged();
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public SelectWrapper<T> getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int layout = getLayoutForPosition(position);
		View view = convertView;
		if (view == null || !Integer.valueOf(layout).equals(view.getTag())) {
			view = LayoutInflater.from(context).inflate(layout, parent, false);
			view.setTag(layout);
		}
		bind(view, getItem(position));
		view.setOnClickListener(v -> onItemClick(position));
		return view;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				results.values = items;
				results.count = items.size();
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				notifyDataSetChanged();
			}
		};
	}
}
