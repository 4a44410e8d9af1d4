/*
 * Shows the archive search page: a list of past chats and calls, a header with the result count, a
 * reset button and an empty-state placeholder. It gets ArchiveViewModel and FilterViewModel from
 * the hosting activity, observes the archive result, and redraws the adapter, refresh spinner,
 * header and placeholder from the result's state. Scrolling reports the last visible row to the
 * view model, and pull-to-refresh asks it to reload. Toolbar search text is forwarded only while
 * the page is shown, and the filter action opens FilterBottomSheet. reset sends default
 * SearchParams to the archive view model and clears the filter params.
 */
package com.fensanix.agentapp.app.archive;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.archive.filter.FilterBottomSheet;
import com.fensanix.agentapp.app.archive.filter.FilterViewModel;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.pages.AbstractPageFragment;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoViewUtils;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public class ArchiveFragment extends AbstractPageFragment implements Searchable {

    /**
     * Set once in onCreate and kept for the life of the fragment; the null check there depends on
     * this.
     */
    private ArchiveViewModel archiveViewModel;
    private FilterViewModel filterViewModel;
    private FakeInjector injector;

    @BindView(R.id.fragment_archive_header) FrameLayout headerView;
    @BindView(R.id.frag_archive_result) TextView resultView;
    @BindView(R.id.frag_archive_reset) View resetButton;
    private Unbinder unbinder;

    public ArchiveFragment() {
        mLayout = R.layout.fragment_archive;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is not retained, so lasting state lives in the activity-scoped view models,
        // which survive configuration changes.
        setRetainInstance(false);

        if (archiveViewModel == null) {
            // Providers scoped to the activity return the same view model instances to every
            // component of that activity, so both view models outlive this fragment.
            archiveViewModel = ViewModelProviders.of(getUIActivity()).get(ArchiveViewModel.class);
            filterViewModel = ViewModelProviders.of(getUIActivity()).get(FilterViewModel.class);
            // The injector must exist before createAdapter runs, because that method reads the
            // user and channel providers from it.
            injector = new FakeInjector();
            archiveViewModel.init(injector);

            archiveViewModel.getArchiveChat().observe(this, archiveResult -> {
                // The data provider posts null on logout, and in that case the screen is left as
                // it is.
                if (archiveResult == null) return;
                ArchiveAdapter adapter = getAdapter(ArchiveAdapter.class);

                // While a request is loading, the current rows stay in place, so the list does not
                // flash empty during a page load.
                if (archiveResult.getState() != RequestState.LOADING)
                    adapter.setChatData(archiveResult.getData());

                if (archiveResult.getState() == RequestState.LOADING) {
                    refreshLayout.setRefreshing(true);
                    // The header is hidden during loading only when there are no rows to show yet.
                    if (adapter.getItemCount() == 0) {
                        headerView.setVisibility(View.GONE);
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    // There are three outcomes. DISABLED shows the placeholder and resets the
                    // params. A non-zero total or a non-default search shows the count header,
                    // plus a not-found view when the total is zero. Default params with no hits
                    // show the placeholder.
                    if (archiveResult.getState() == RequestState.DISABLED ||
                            archiveResult.getTotalQuantity() != 0 || !archiveResult.getSearchParam().isDefault()) {
                        if (archiveResult.getState() != RequestState.DISABLED) {
                            int total = archiveResult.getTotalQuantity();
                            if (total == 0) {
                                // Layouts without a separate image view draw the not-found image
                                // above the text instead.
                                if (emptyImageView != null) emptyImageView.setImageResource(R.drawable.archive_no_results);
                                else textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.archive_no_results, 0, 0);
                                textView.setText(R.string.Archive_Filter_NotFound);
                                recyclerView.setVisibility(View.INVISIBLE);
                            }
                            resultView.setText(getString(R.string.Archive_Quantity, total));
                            headerView.setVisibility(View.VISIBLE);
                        } else {
                            if (emptyImageView != null) emptyImageView.setImageResource(getEmptyViewImage());
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
                            textView.setText(getEmptyTextHint());
                            recyclerView.setVisibility(View.INVISIBLE);
                            headerView.setVisibility(View.GONE);
                            // After a DISABLED result, the view model goes back to default params
                            // and the filter is cleared.
                            reset();
                        }
                    } else {
                        if (emptyImageView != null) emptyImageView.setImageResource(getEmptyViewImage());
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
                        textView.setText(getEmptyTextHint());
                        recyclerView.setVisibility(View.INVISIBLE);
                        headerView.setVisibility(View.GONE);
                        // Example: a default search made 61 s ago gives a shelfTime one second
                        // past its request time, so reset runs. A search made within the last 60 s
                        // is left alone.
                        long shelfTime = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(60);
                        if (shelfTime > archiveResult.getSearchParam().getRequestTime())
                            reset();
                    }
                }

                // The reset button is visible only while the params differ from the defaults.
                if (archiveResult.getSearchParam().isDefault()) resetButton.setVisibility(View.INVISIBLE);
                else resetButton.setVisibility(View.VISIBLE);
            });
        }

        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the superclass inflates the layout, and they are unbound again in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The header is flat while the top row is fully visible and raised to card
                // elevation once the list scrolls under it. setElevation needs API 21.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        headerView.setElevation(0);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        headerView.setElevation(getResources().getDimensionPixelOffset(R.dimen.cardview_default_elevation));
                }

                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                // Reported on every scroll event, with the last position that is even partly
                // visible.
                archiveViewModel.lastVisibleItem(lastItemPosition);
            }
        });

        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ArchiveResult archiveResult = archiveViewModel.getArchiveChat().getValue();
                // A pull during loading, or before any result exists, only stops the spinner, so
                // no second request starts on top of the running one.
                if (archiveResult != null && archiveResult.getState() != RequestState.LOADING)
                    archiveViewModel.reloadData();
                else
                    refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so taps in the adapter built by createAdapter are routed here.
        getAdapter(ArchiveAdapter.class).setOnArchiveSelected(this::onArchiveSelected);
    }

    private void onArchiveSelected(View view, IArchiveEntity archive) {
        // For an ArchiveEntity, the chat id falls back to latest_chat_id, and the client id is 0
        // when there is no chat or client.
        ChatActivity.start(getActivity(), view,
                archive.getChatId(), archive.getClientId(), false, true);
    }

    @OnClick(R.id.frag_archive_reset)
    public void onResetPressed() {
        // Acts only while the button is visible, which the observer allows only for non-default
        // params.
        if (resetButton.getVisibility() == View.VISIBLE) {
            reset();
        }
    }

    private void reset() {
        archiveViewModel.setSearchParam(new SearchParams());
        filterViewModel.setParams(null);
    }

    @Override
    protected int getEmptyViewImage() {
        return R.drawable.archive_empty;
    }

    @Override
    protected int getEmptyTextHint() {
        return R.string.Archive_List_Placeholder;
    }

    @Override
    protected int getEmptyTextHelper() {
        return 0;
    }

    @Override
    protected String getEmptyUrl() {
        return null;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ArchiveAdapter(injector.getComponent(IUserProvider.class),
                injector.getComponent(IChannelProvider.class));
    }

    @Override
    public void onShow() {
        super.onShow();
        // The first time the page is shown without params, the view model gets defaults.
        if (archiveViewModel != null && archiveViewModel.getSearchParam() == null) reset();
        FragmentActivity activity = getActivity();
        // Rebuilds the menu so that onPrepareOptionsMenu swaps the search and filter actions.
        if (activity != null) activity.invalidateOptionsMenu();
    }

    @Override
    public void onHide() {
        super.onHide();
        FragmentActivity activity = getActivity();
        if (activity != null) activity.invalidateOptionsMenu();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // While this page is shown, the filter action appears and the search action is hidden;
        // while it is hidden, the reverse holds.
        menu.findItem(R.id.action_search).setVisible(!isShown);
        menu.findItem(R.id.action_filter).setVisible(isShown);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            ArchiveResult archiveResult = archiveViewModel.getArchiveChat().getValue();
            // With no result yet, the tap does nothing but is still consumed by returning true.
            if (archiveResult != null && archiveResult.getState() != RequestState.DISABLED)
                showFilterDialog();
            else if (archiveResult != null && archiveResult.getState() == RequestState.DISABLED)
                JivoDialog.showFeatureToast(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFilterDialog() {
        Herald.announce(Announcement.FILTER_OPEN);
        FilterBottomSheet
                .newInstance()
                .show(getFragmentManager(), "filter");
    }

    @Override
    public void search(String query) {
        if (isShown) archiveViewModel.search(query);
    }

    @Override
    public void adjustToolbarElevation() {
        // Runs only on API levels above 21, and only while this page is added and shown.
        if (!isAdded() || Build.VERSION.SDK_INT <= 21 || !isShown) return;
        JivoViewUtils.setElevation(getUIActivity().findViewById(R.id.appbar), 0);
    }
}
