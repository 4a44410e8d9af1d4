/*
 * Base bottom sheet that shows a vertical list from an adapter supplied by a subclass, with a
 * search field and a back button. onViewCreated binds the views, asks createAdapter for the
 * adapter and forwards search text to it only when it implements Searchable. onDestroyView
 * releases the bindings.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.AbstractBottomSheetDialog;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;

public abstract class ListBottomSheetDialog extends AbstractBottomSheetDialog {

    private Unbinder bind;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        RecyclerView.Adapter adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Adapters that are not Searchable get no query listener, so typing in the search field
        // does nothing for them.
        if (adapter instanceof Searchable) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    ((Searchable) adapter).search(query);
                    // Returning false keeps the SearchView's default handling; both submit and
                    // each text change filter the adapter with the current text.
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

    @BindView(R.id.filter_search)
    protected SearchView searchView;

    @BindView(R.id.filter_recycler)
    protected RecyclerView recyclerView;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    /**
     * Called once per view creation from onViewCreated, after the bindings exist.
     */
    protected abstract RecyclerView.Adapter createAdapter();

    @OnClick(R.id.filter_back)
    public void onBack() {
        // Hides the keyboard that the search field may have opened, before the sheet goes away.
        UIWindow.hideSoftKeyboard(recyclerView);
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_filter_lists;
    }
}
