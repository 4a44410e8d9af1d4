/*
 * Backs the operator list in a RecyclerView with an optional text search. setData stores the full
 * list in original. refilter then derives the visible users list from it, using the SearchFilter
 * and the current query, and reports a full data change. The query is kept across setData, so new
 * data arrives already filtered. A tap on a row hands that row's operator to the
 * OperatorSelectDelegate.
 */
package com.fensanix.agentapp.app.team;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.ArrayList;
import java.util.List;

public class OperatorAdapter extends RecyclerView.Adapter<OperatorInfoViewHolder> {

	private final SearchFilter filter;
	private final OperatorSelectDelegate operatorSelectDelegate;
	/**
	 * Visible rows: either the same list object as original or a filtered copy, and null until
	 * setData runs.
	 */
	private List<IOperatorInfo> users;
	/**
	 * Full list last passed to setData. Its size, not that of users, is what getOriginalCount
	 * reports.
	 */
	private List<IOperatorInfo> original;
	private String searchQuery;

	interface Filter {
		boolean accept(IOperatorInfo info);
	}

	interface SearchFilter {
		boolean accept(IOperatorInfo info, String search);
	}

	interface OperatorSelectDelegate {
		void onSelect(IOperatorInfo info);
	}

	public OperatorAdapter(SearchFilter filter, OperatorSelectDelegate operatorSelectDelegate) {
		this.filter = filter;
		this.operatorSelectDelegate = operatorSelectDelegate;
	}

	@Override
	public OperatorInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new OperatorInfoViewHolder(
				LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false)
		);
	}

	@Override
	public void onBindViewHolder(OperatorInfoViewHolder holder, int position) {
		IOperatorInfo info = users.get(position);
		holder.bind(info);
		// The listener captures this row's operator at bind time, so rebinding a recycled holder
		// replaces it.
		holder.itemView.setOnClickListener((v) -> operatorSelectDelegate.onSelect(info));
	}

	@Override
	public int getItemCount() {
		return users == null ? 0 : users.size();
	}

	public void setData(List<IOperatorInfo> resources) {
		original = initialFiltering(resources);
		refilter();
	}

	private void refilter() {
		// A null or empty query shows everything. Before setData has run, nothing is shown and
		// the query is applied once the data arrives.
		if (JivoStringUtils.isEmpty(searchQuery) || original == null) {
			users = original;
		} else {
			List<IOperatorInfo> filtered = new ArrayList<>();
			for (IOperatorInfo info : original) {
				if (filter.accept(info, searchQuery)) {
					filtered.add(info);
				}
			}
			users = filtered;
		}
		notifyDataSetChanged();
	}

	private int comparator(IOperatorInfo o1, IOperatorInfo o2) {
		int res = o1.getState().compareTo(o2.getState());
		if (res != 0) return res;
		res = o1.getName().compareTo(o2.getName());
		return res;
	}

	/**
	 * Called on each query change; an empty string restores the full list.
	 */
	public void filter(String search) {
		searchQuery = search;
		refilter();
	}

	public int getOriginalCount() {
		return original == null ? 0 : original.size();
	}

	private List<IOperatorInfo> initialFiltering(List<IOperatorInfo> resources) {
		return resources;
	}
}
