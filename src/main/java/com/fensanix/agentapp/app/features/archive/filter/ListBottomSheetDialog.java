/*
 * Base for the filter picker sheets: a list with a back button and a search field, whose
 * subclasses only provide the RecyclerView adapter. When that adapter is Searchable, every text
 * change and every submit passes the query to it.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.AbstractBottomSheetDialog;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;

public abstract class ListBottomSheetDialog extends AbstractBottomSheetDialog {
    protected View mFilterBack;
    protected SearchView mFilterSearch;
    protected RecyclerView mFilterRecycler;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_filter_lists;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFilterBack = view.findViewById(R.id.filter_back);

        // Back is wired up only if the layout has this view. onBack hides the keyboard using the
        // recycler.
        if (mFilterBack != null)
            mFilterBack.setOnClickListener(v -> onBack());
        mFilterSearch = view.findViewById(R.id.filter_search);
        mFilterRecycler = view.findViewById(R.id.filter_recycler);
        if (mFilterRecycler != null) {
            mFilterRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
            RecyclerView.Adapter<?> adapter = createAdapter();
            mFilterRecycler.setAdapter(adapter);
            // The search listener is added only for Searchable adapters, and it expects the layout
            // to contain the search view.
            if (adapter instanceof Searchable) {
                mFilterSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        ((Searchable) adapter).search(query);
                        // Returning false keeps the SearchView's own submit handling.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        ((Searchable) adapter).search(newText);
                        return false;
                    }
                });
            }
        }

    }

    public void onBack() {
        UIWindow.hideSoftKeyboard(mFilterRecycler);
        dismissAllowingStateLoss();
    }

    protected abstract RecyclerView.Adapter<?> createAdapter();
}
