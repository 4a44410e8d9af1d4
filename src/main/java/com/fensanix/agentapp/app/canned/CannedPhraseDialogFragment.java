/*
 * Bottom sheet that lists canned phrases, filters them by search text and tag tabs, and returns
 * the chosen phrase's text to a target fragment. onViewCreated binds the views and the initial
 * query. onStart then creates CannedPhraseViewModel once, seeds it with the current query, and
 * observes its tags, phrase list and edit mode. Query edits and tab selections go back into the
 * view model, which emits new lists to the adapter. Row actions go through CannedPhraseListener,
 * which ignores taps closer than 500 ms. Add and delete open EditCannedPhraseDialogFragment, and a
 * tap on a phrase sends its text to the target and dismisses the sheet. The selected tab position
 * survives recreation through saved state.
 */
package com.fensanix.agentapp.app.canned;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.canned.edit.EditCannedPhraseDialogFragment;
import com.fensanix.agentapp.app.databinding.FragmentCannedBinding;
import com.fensanix.agentapp.app.features.archive.filter.ListBottomSheetDialog;
import com.fensanix.agentapp.app.ui.AbstractAdapter;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.CustomItemAnimator;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CannedPhraseDialogFragment extends ListBottomSheetDialog {

    private static final String ARG_INITIAL_SEARCH = "initial_search";

    private FragmentCannedBinding mBinding;

    private final static String STATE_TAB = "state_tab_position";
    /**
     * Index into the tab strip, where 0 is always the "All" tab. It is restored in onCreate,
     * updated by the tab listener and applied after tabs are rebuilt in onTagChanged.
     */
    private int selectedTab;

    public static final String RESULT_SEARCH = "result_canned_phrase";
    private CannedPhraseViewModel cannedPhraseViewModel;
    private TabLayout.OnTabSelectedListener tabSelectListener;
    private CannedPhraseListener listener;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_canned;
    }

    public static CannedPhraseDialogFragment newInstance(String initialQuery) {
        Bundle args = new Bundle();
        args.putString(ARG_INITIAL_SEARCH, initialQuery);
        CannedPhraseDialogFragment fragment = new CannedPhraseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt(STATE_TAB, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding = FragmentCannedBinding.bind(view);
        // The header button toggles edit mode through the view model. Adding a phrase is done from
        // the placeholder row.
        mBinding.cannedAdd.setOnClickListener(v -> {
            CannedPhraseDialogFragment.this.onEditInit();
        });
        mBinding.cannedAddPlaceholder.setOnClickListener(v -> {
            CannedPhraseDialogFragment.this.onAddClick();
        });

        mBinding.filterRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mBinding.filterRecycler.setItemAnimator(new CustomItemAnimator());

        // The argument query is applied only on first creation. submit=false only fills the text.
        // The resulting text change hits the null view-model guard, so init in onStart reads the
        // query from the view instead.
        if (savedInstanceState == null) {
            String initialQuery = getArguments().getString(ARG_INITIAL_SEARCH);
            mBinding.filterSearch.setQuery(initialQuery, false);
        }

        mBinding.filterSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The view model does not exist until onStart, so text changes before then are
                // ignored here.
                if (cannedPhraseViewModel != null) {
                    cannedPhraseViewModel.setSearchQuery(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (cannedPhraseViewModel != null) {
                    cannedPhraseViewModel.setSearchQuery(newText);
                }
                return false;
            }
        });
        // If search_close_btn is not found, findViewById returns null and setOnClickListener
        // throws. The exception is logged and the button keeps its default handling.
        try {
            View closeButton = mBinding.filterSearch.findViewById(R.id.search_close_btn);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIWindow.hideSoftKeyboard(closeButton);
                    // Clearing the text fires onQueryTextChange, so the view model receives the
                    // empty query.
                    mBinding.filterSearch.setQuery("", true);
                }
            });
        } catch (Exception e) {
            Timber.e(e, "cannot find close button");
        }

        // The cast expects the adapter on filterRecycler to be the one built by createAdapter.
        CannedPhraseAdapter cannedPhraseAdapter = (CannedPhraseAdapter) mBinding.filterRecycler.getAdapter();
        listener = new CannedPhraseListener();
        cannedPhraseAdapter.setListener(listener);
    }

    private void showEdit(ICannedPhrase displayedCannedPhrase) {
        // Returns early if an edit dialog is already showing under this tag, so repeated taps
        // never open two. A null phrase passes a null id, which opens the dialog for a new phrase.
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(EditCannedPhraseDialogFragment.class.getName());
        if (fragment != null) {
            return;
        }
        EditCannedPhraseDialogFragment editCannedPhraseDialogFragment = EditCannedPhraseDialogFragment.newInstance(displayedCannedPhrase == null ? null : displayedCannedPhrase.getId());
        editCannedPhraseDialogFragment.show(fragmentManager, editCannedPhraseDialogFragment.getClass().getName());
    }

    public void onEditInit() {
        cannedPhraseViewModel.switchMode();
    }

    public void onAddClick() {
        Herald.announce(Announcement.PHRASE_COMPOSE);
        listener.onAdd();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once per fragment instance, so a later onStart adds no duplicate observers.
        // Observers follow the fragment's lifecycle, not the view's.
        if (cannedPhraseViewModel == null) {
            cannedPhraseViewModel = ViewModelProviders.of(this).get(CannedPhraseViewModel.class);
            cannedPhraseViewModel.init(new FakeInjector(), mBinding.filterSearch.getQuery().toString());

            cannedPhraseViewModel.getTags().observe(this, this::onTagChanged);
            cannedPhraseViewModel.getCannedPhrases().observe(this, this::onCannedPhrases);
            cannedPhraseViewModel.getEditModeMutable().observe(this, this::onEditChanged);
        }
    }

    private void onEditChanged(Boolean aBoolean) {
        if (aBoolean) {
            mBinding.cannedAdd.setImageResource(R.drawable.tint_checked);
        } else {
            mBinding.cannedAdd.setImageResource(R.drawable.drwbl_contact_edit);
        }
        editModeActivated(aBoolean);
    }

    private void editModeActivated(Boolean aBoolean) {
        if (aBoolean) {
            Herald.announce(Announcement.PHRASE_EDIT);
            mBinding.cannedAddPlaceholder.setVisibility(View.VISIBLE);
            // The placeholder label is filled only once, the first time edit mode turns on.
            if (JivoStringUtils.isEmpty(mBinding.cannedAddPlaceholder.getText())) {
                mBinding.cannedAddPlaceholder.setText("+ " + getString(R.string.QuickPhrases_Add_Add));
            }
            mBinding.cannedAddPlaceholderDivider.setVisibility(View.VISIBLE);
        } else {
            mBinding.cannedAddPlaceholder.setVisibility(View.GONE);
            mBinding.cannedAddPlaceholderDivider.setVisibility(View.GONE);
        }
    }

    private void onCannedPhrases(List<IDisplayedCannedPhrase> displayedCannedPhrases) {
        // The empty view shows only when the list is empty and onTagChanged has not yet tagged it.
        // Once any tag list has arrived, an empty result keeps the view hidden.
        if (displayedCannedPhrases == null || displayedCannedPhrases.size() == 0) {
            if (mBinding.cannedEmptyView.getTag() != null) {
                mBinding.cannedEmptyView.setVisibility(View.GONE);
            } else {
                mBinding.cannedEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.cannedEmptyView.setVisibility(View.GONE);
        }
        CannedPhraseAdapter cannedPhraseAdapter = (CannedPhraseAdapter) mBinding.filterRecycler.getAdapter();
        // The adapter receives its own copy of the list and the current search parameters, which
        // its diff compares against the previous ones.
        cannedPhraseAdapter.setData(cannedPhraseViewModel.getSearchParam(), new ArrayList<>(displayedCannedPhrases));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Position is -1 when no tab is selected, and then nothing is saved, so onCreate falls
        // back to 0.
        if (mBinding.cannedTab.getSelectedTabPosition() > -1) {
            outState.putInt(STATE_TAB, mBinding.cannedTab.getSelectedTabPosition());
        }
    }

    private void onTagChanged(List<String> strings) {
        if (strings == null) return;
        // Marks that tags have loaded; onCannedPhrases reads this marker.
        mBinding.cannedEmptyView.setTag("sometag");
        mBinding.cannedTab.removeAllTabs();
        ArrayList<String> sortedTags = new ArrayList<>(strings);
        Collections.sort(sortedTags);
        String named = getString(R.string.Common_All);
        // Tags are sorted, with "All" prepended and tagged null, so choosing it sends a null tag
        // filter. Example: tags [b, a] become tabs All, a, b, and choosing tab 2 sends "b".
        sortedTags.add(0, named);
        for (String tag : sortedTags) {
            TabLayout.Tab tab = mBinding.cannedTab.newTab();
            tab.setText(tag);
            tab.setTag(tag.equals(named) ? null : tag);
            mBinding.cannedTab.addTab(tab);
        }
        // The listener is created and registered only once, so repeated tag updates never register
        // a second copy.
        if (tabSelectListener == null) {
            tabSelectListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    selectedTab = tab.getPosition();
                    String value = (String) tab.getTag();
                    cannedPhraseViewModel.setTag(value);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            mBinding.cannedTab.addOnTabSelectedListener(tabSelectListener);
        }
        try {
            // getTabAt returns null for an out-of-range index, for example a saved 3 when only two
            // tabs exist. The resulting exception is caught and logged.
            mBinding.cannedTab.getTabAt(selectedTab).select();
        } catch (Exception e) {
            Timber.e(e, "error selecting tab");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view. Code that runs after onDestroyView must not use
        // mBinding.
        mBinding = null;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CannedPhraseAdapter();
    }

    private class CannedPhraseListener implements AbstractAdapter.OnItemClicked<ICannedPhrase>, ICannedPhraseAction {

        /**
         * 0 means no action has been taken yet, so the first tap is never ignored.
         */
        private long lastTimeEvent;

        public boolean isTooFast() {
            // A tap less than 500 ms after the last accepted one is ignored. Example: with the
            // last event at t, a tap at t+499 is dropped and one at t+500 goes through.
            return lastTimeEvent != 0 &&
                (TimeUnit.MILLISECONDS.toMillis(500L) + lastTimeEvent) > System.currentTimeMillis();
        }

        @Override
        public void onDelete(ICannedPhrase displayedCannedPhrase) {
            // Delete does not remove the phrase directly. It opens the edit dialog for that
            // phrase.
            if (isTooFast()) return;
            lastTimeEvent = System.currentTimeMillis();
            Herald.announce(Announcement.PHRASE_DELETE);
            CannedPhraseDialogFragment.this.showEdit(displayedCannedPhrase);
        }

        @Override
        public void onAdd() {
            if (isTooFast()) return;
            lastTimeEvent = System.currentTimeMillis();
            CannedPhraseDialogFragment.this.showEdit(null);
        }

        @Override
        public void onClicked(ICannedPhrase displayedCannedPhrase) {
            if (isTooFast()) return;
            Herald.announce(Announcement.PHRASE_USE);
            lastTimeEvent = System.currentTimeMillis();
            Intent data = new Intent();
            data.putExtra(RESULT_SEARCH, displayedCannedPhrase.getText());
            Fragment targetFragment = getTargetFragment();
            int targetRequestCode = getTargetRequestCode();
            // Calls the target fragment's onActivityResult directly, with RESULT_OK and the phrase
            // text under RESULT_SEARCH. This needs a target fragment set on this sheet. Dismissing
            // with state loss allowed keeps this working after state has been saved.
            targetFragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, data);
            CannedPhraseDialogFragment.this.dismissAllowingStateLoss();
        }
    }
}
