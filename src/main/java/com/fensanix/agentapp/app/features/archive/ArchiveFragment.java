/*
 * Shows the list of archived chats, driven by an activity-scoped ArchiveViewModel whose LiveData
 * of ArchiveResult carries the request state, the rows, the total count and the SearchParams that
 * produced them. onCreate gets the view models and a FakeInjector, which createAdapter later uses
 * to build ArchiveAdapter. The observer in onViewCreated replaces the adapter data whenever a
 * request is not LOADING, then picks one of three screens: the empty-archive placeholder, the
 * count header (with a not-found hint on zero hits), or the DISABLED placeholder. Pull-to-refresh,
 * the header tap and the filter menu item all go back into the view models. reset clears both the
 * archive search params and the filter's stored params.
 */
package com.fensanix.agentapp.app.features.archive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.databinding.FragmentArchiveBinding;
import com.fensanix.agentapp.app.features.archive.filter.FilterBottomSheet;
import com.fensanix.agentapp.app.features.archive.filter.FilterViewModel;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.pages.AbstractPageFragment;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoViewUtils;

import java.util.concurrent.TimeUnit;

public class ArchiveFragment extends AbstractPageFragment implements Searchable {

    private ArchiveViewModel archiveViewModel;
    private FilterViewModel filterViewModel;

    private FakeInjector injector;

    /**
     * Set by pull-to-refresh and cleared by the observer on the next non-LOADING result, so the
     * list jumps to the top only after the reloaded rows are applied.
     */
    private boolean mNeedScrollToTop = false;
    private FragmentArchiveBinding mBinding;

    public ArchiveFragment() {
        mLayout = R.layout.fragment_archive;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(false);

        FragmentActivity activity = getActivity();
        // A new fragment instance always starts with a null field, so init runs again with a fresh
        // injector even when the activity already holds the view model. Both models come from the
        // activity's provider and outlive this fragment.
        if (null == archiveViewModel && null != activity) {
            archiveViewModel = new ViewModelProvider(activity).get(ArchiveViewModel.class);
            filterViewModel = new ViewModelProvider(activity).get(FilterViewModel.class);
            injector = new FakeInjector();
            archiveViewModel.init(injector);
        } // else proceed on. We have existing view model instance

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view the base class inflated from mLayout, which the constructor sets.
        mBinding = FragmentArchiveBinding.bind(inflate);
        mBinding.fragmentArchiveHeader.setOnClickListener(clicked -> onResetPressed());
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared once the view is gone; the observer is registered with getViewLifecycleOwner, so
        // it stops before this field turns null.
        mBinding = null;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView1.getLayoutManager();
                if (layoutManager != null) {
                    // The header lies flat only while row 0 is fully visible; once the list
                    // scrolls under it, it lifts to card elevation.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        mBinding.fragmentArchiveHeader.setElevation(0);
                    } else {
                        mBinding.fragmentArchiveHeader.setElevation(getResources().getDimensionPixelOffset(R.dimen.cardview_default_elevation));
                    }
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Sent on every scroll callback, so the view model gets the position many
                    // times during one fling.
                    archiveViewModel.lastVisibleItem(lastVisibleItemPosition);
                }
            }
        });

        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.milk);
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(() -> {
            ArchiveResult archiveResult = archiveViewModel.getArchiveChat().getValue();
            // A refresh is dropped when no result has been posted yet or a request is already in
            // flight, and the spinner is switched off here instead of waiting for the observer.
            if (archiveResult == null || archiveResult.getState() == RequestState.LOADING) {
                refreshLayout.setRefreshing(false);
            } else {
                mNeedScrollToTop = true;
                archiveViewModel.reloadData();
            }
        });

        // subscribe on view model
        if (null != archiveViewModel) {
            archiveViewModel.getArchiveChat().observe(getViewLifecycleOwner(), archiveResult -> {
                if (null == archiveResult) return;
                ArchiveAdapter adapter = getAdapter(ArchiveAdapter.class);
                // Rows are replaced only for finished states, so a LOADING emission keeps the
                // previous rows on screen.
                if (archiveResult.getState() != RequestState.LOADING) {
                    adapter.setChatData(archiveResult.getData());
                    if (mNeedScrollToTop) {
                        mNeedScrollToTop = false;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPosition(0);
                        }
                    }
                }

                if (archiveResult.getState() == RequestState.LOADING) {

                    refreshLayout.setRefreshing(true);
                    // The header is hidden only when the list is empty, so it reappears once a
                    // finished result sets its count.
                    if (adapter.getItemCount() == 0) {
                        mBinding.fragmentArchiveHeader.setVisibility(View.GONE);
                    }

                } else {
                    refreshLayout.setRefreshing(false);

                    // An empty archive with default filters shows the general placeholder. Any
                    // other enabled state shows the count, with a not-found hint when a filtered
                    // search finds nothing. DISABLED falls to the last branch.
                    if (archiveResult.getState() != RequestState.DISABLED && archiveResult.getTotalQuantity() == 0 && archiveResult.getSearchParam().isDefault()) {
                        if (null != emptyImageView) {
                            emptyImageView.setImageResource(getEmptyViewImage());
                        }
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        textView.setText(getEmptyTextHint());
                        recyclerView.setVisibility(View.INVISIBLE);
                        mBinding.fragmentArchiveHeader.setVisibility(View.GONE);
                        // Resets when the default-filter request is more than 60 seconds old. For
                        // example, with requestTime = now − 90000, the test now − 60000 > now −
                        // 90000 holds and reset runs; with now − 30000 it does not.
                        if (System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(60) > archiveResult.getSearchParam().getRequestTime()) {
                            reset();
                        }
                    } else if (archiveResult.getState() != RequestState.DISABLED) {
                        int numResults = archiveResult.getTotalQuantity();
                        // Zero hits with non-default filters: the not-found drawable goes into the
                        // image view when the layout has one, otherwise above the text.
                        if (numResults == 0) {
                            if (null != emptyImageView) {
                                emptyImageView.setImageResource(R.drawable.archive_no_results);
                            } else {
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.archive_no_results, 0, 0);
                            }
                            textView.setText(R.string.Archive_Filter_NotFound);
                            recyclerView.setVisibility(View.INVISIBLE);
                        }
                        // The header shows the total count from the result, not the number of
                        // loaded rows.
                        mBinding.fragArchiveResult.setText(getString(R.string.Archive_Quantity, numResults));
                        mBinding.fragmentArchiveHeader.setVisibility(View.VISIBLE);
                    } else {
                        if (null != emptyImageView) {
                            emptyImageView.setImageResource(getEmptyViewImage());
                        }
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        textView.setText(getEmptyTextHint());
                        recyclerView.setVisibility(View.INVISIBLE);
                        mBinding.fragmentArchiveHeader.setVisibility(View.GONE);
                        // DISABLED also restores the search params and clears the filter's stored
                        // params on every emission in that state.
                        reset();

                    }
                }

                // The reset label shows only for non-default params. INVISIBLE keeps its space in
                // the header, and onResetPressed tests this visibility.
                if (archiveResult.getSearchParam().isDefault()) {
                    mBinding.fragArchiveReset.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.fragArchiveReset.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again on each start; the listener is a method reference to this fragment.
        getAdapter(ArchiveAdapter.class).setOnArchiveSelected(this::onArchiveSelected);
    }

    private void onArchiveSelected(@NonNull View view, @NonNull IArchiveEntity archiveEntity) {
        ChatActivity.start(getActivity(), archiveEntity.getChatId(), archiveEntity.getClientId(), false, true);
    }

    public void onResetPressed() {
        // The whole header is clickable, but a tap only resets while the reset label is VISIBLE,
        // that is, while params are not default.
        if (mBinding.fragArchiveReset.getVisibility() == View.VISIBLE) {
            reset();
        }
    }

    private void reset() {
        // Both models are cleared together so the archive query and the filter's params stay in
        // step.
        archiveViewModel.setSearchParam(new SearchParams());//reset params
        filterViewModel.setParams(null);//reset parcelable field
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Depends on injector, which onCreate sets only when an activity is attached.
        return new ArchiveAdapter(injector.getComponent(IUserProvider.class), injector.getComponent(IChannelProvider.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause map to the page show/hide hooks, so the menu is refreshed both ways.
        onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        onHide();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Gives the view model params if it has none yet. invalidateOptionsMenu then re-runs
        // onPrepareOptionsMenu with the current isShown.
        if (archiveViewModel != null && archiveViewModel.getSearchParam() == null) {
            reset();
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // While this page is shown, the filter item replaces search and call; the reverse holds
        // when it is hidden.
        menu.findItem(R.id.action_search).setVisible(!isShown);
        menu.findItem(R.id.action_call).setVisible(!isShown);
        menu.findItem(R.id.action_filter).setVisible(isShown);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            ArchiveResult archiveResult = archiveViewModel.getArchiveChat().getValue();
            // Filter opens only for a non-DISABLED result, and DISABLED shows a feature toast.
            // With no result yet, the tap is consumed and nothing happens.
            if (archiveResult != null && archiveResult.getState() != RequestState.DISABLED) {
                showFilterDialog();
            } else if (archiveResult != null && archiveResult.getState() == RequestState.DISABLED) {
                JivoDialog.showFeatureToast(getActivity());
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showFilterDialog() {
        Herald.announce(Announcement.FILTER_OPEN);
        FilterBottomSheet.newInstance().show(getFragmentManager(), "filter");
    }

    @Override
    public void search(String query) {
        // Queries are forwarded only while this page is shown, so a hidden archive page ignores
        // them.
        if (isShown) {
            archiveViewModel.search(query);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void adjustToolbarElevation() {
        if (isAdded() && isShown) {
            // The app bar is flattened because this page's header gets its elevation from the
            // scroll listener.
            JivoViewUtils.setElevation(getActivity().findViewById(R.id.appbar), 0);
        }
    }


    @Override
    protected int getEmptyViewImage() {
        return R.drawable.archive_empty;
    }

    @Override
    protected int getEmptyTextHint() {
        return R.string.AllChats_List_Placeholder;
    }


    @Override
    protected int getEmptyTextHelper() {
        return 0;
    }

    @Override
    protected String getEmptyUrl() {
        return null;
    }
}
