/*
 * Shows the visitors list as a page, with site tabs that filter it and a right-hand drawer with
 * details of a tapped visitor. onCreate gets the view model and observes the visitor list (fed
 * into the adapter by updateData) and the site list (turned into tabs by updateWidget); selecting
 * a tab filters the adapter. Tapping a visitor stores its id in the view model and opens the
 * drawer, and the drawer then observes that visitor so updateVisitor can fill the info panel and
 * the invite menu. The title counts the filtered visitors for admins and operators. Calls depend
 * on order: onCreate sets the view model before onCreateView, and onCreateView finds the
 * activity's drawer views before initDrawer uses them.
 */
package com.fensanix.agentapp.app.visitors;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.chat.IUserProvider;
import com.fensanix.agentapp.app.chat.drawer.InfoPanelView;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.databinding.FragmentVisitorsBinding;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.IUserRepository;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.pages.AbstractPageFragment;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;
import com.fensanix.agentapp.app.util.JivoIntentUtils;
import com.fensanix.agentapp.app.util.JivoViewUtils;
import com.fensanix.mobile.model.business.ChatModel;
import com.fensanix.mobile.model.pojo.rmo.Site;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class VisitorsFragment extends AbstractPageFragment {

    /**
     * Bundle key for the selected tab index, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String STATE_TAB = "state_tab_position";

    /**
     * These three are set at different times: drawerLayout and mNavigation come from the host
     * activity in onCreateView, tabLayout from this fragment's view in onViewCreated.
     */
    DrawerLayout drawerLayout;
    NavigationView mNavigation;
    TabLayout tabLayout;

    private VisitorsViewModel visitorsViewModel;
    private IUserRepository userRepository;

    /**
     * Index of the tab to select again after updateWidget rebuilds the tabs; index 0 is the "all"
     * tab that updateWidget inserts.
     */
    private int selectedTab;

    private InfoPanelView drawerView;

    /**
     * Full client info for the visitor last tapped, set only when that visitor has a client id;
     * its observer is removed when another visitor is tapped, the drawer closes or the visitor
     * turns null.
     */
    private LiveData<IFullClientInfo> clientFullLive;
    /**
     * Both listeners are kept so that each is attached only once per view and can be let go in
     * onDestroyView.
     */
    private TabLayout.OnTabSelectedListener tabSelectListener;
    private DrawerLayout.DrawerListener drawerListener;

    private FragmentVisitorsBinding mBinding;

    public VisitorsFragment() {
        super();
        mLayout = R.layout.fragment_visitors;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentVisitorsBinding.bind(v);
        drawerLayout = getActivity().findViewById(R.id.drawer);
        mNavigation = getActivity().findViewById(R.id.drawer_navigation_right);
        // Runs after onCreate, so the view model exists; observing with the view lifecycle stops
        // updates once this view is destroyed.
        visitorsViewModel.canInvite().observe(getViewLifecycleOwner(), this::updateInviteMenu);
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getSelectedTabPosition is -1 when no tab is selected; nothing is saved then, so the
        // restore in onCreate falls back to 0.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() > -1) {
            outState.putInt(STATE_TAB, tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard makes sure init runs once per fragment instance.
        if (visitorsViewModel == null) {
            visitorsViewModel = ViewModelProviders.of(this).get(VisitorsViewModel.class);
            visitorsViewModel.init(new FakeInjector());
        }

        LiveData<VisitorsProvider.VisitorResult> visitorsLiveData = visitorsViewModel.getVisitorsLiveData();
        LiveData<List<Site>> widgetsLive = visitorsViewModel.getWidgetsLive();

        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt(STATE_TAB, 0);
        }

        // These observe with the fragment's lifecycle, not the view's, so they outlive view
        // re-creation; onDestroy removes them.
        visitorsLiveData.observe(this, this::updateData);
        widgetsLive.observe(this, this::updateWidget);

        setHasOptionsMenu(true);
    }

    /**
     * Shows or hides the invite item; it returns quietly if the drawer or its menu view has not
     * been found yet.
     */
    private void updateInviteMenu(boolean canInvite) {
        if (mNavigation == null) {
            return;
        }
        // The menu NavigationView sits inside mNavigation, next to the header NavigationView that
        // initDrawer fills.
        NavigationView menu = mNavigation.findViewById(R.id.drawer_navigation_menu);
        if (menu == null) {
            return;
        }
        menu.getMenu()
            .findItem(R.id.chat_invite)
            .setVisible(canInvite);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDrawer();

        // Gives the list 16 margin padding at start and end and none at top or bottom.
        int start = getResources().getDimensionPixelOffset(R.dimen.margin_16);
        int top = 0;
        int end = start;
        int bottom = 0;
        recyclerView.setPaddingRelative(start, top, end, bottom);

        // Every change to the adapter updates the title count; inserts and moves also call
        // jumpToFirst so that new items at the head stay in view.
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                formTitle();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                formTitle();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                jumpToFirst();
                formTitle();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                jumpToFirst();
                formTitle();
            }

            // keeps the list pinned to the top when it was already scrolled there
            private void jumpToFirst() {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Scrolls only if the first row is already showing, so a user scrolled further
                // down is left where they are.
                if (lm.findFirstVisibleItemPosition() == 0) {
                    lm.scrollToPosition(0);
                }
            }
        });

        // The tabs lie flat while the first row is fully visible and get card elevation once it
        // scrolls under them; tabLayout is assigned below, before any scroll can happen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm.findFirstCompletelyVisibleItemPosition() == 0) {
                    tabLayout.setElevation(0);
                } else {
                    tabLayout.setElevation(getResources().getDimensionPixelOffset(R.dimen.cardview_default_elevation));
                }
            }
        });

        tabLayout = view.findViewById(R.id.fragment_visitor_tabs);
        // The tab visibility, the views, the empty hint and the title all depend on the role, so
        // both role LiveData run the same refresh.
        visitorsViewModel.isAdmin().observe(getViewLifecycleOwner(), b->{
            updateTabsState();
            updateViews();
            updateHint();
            formTitle();
        });
        visitorsViewModel.isOperator().observe(getViewLifecycleOwner(), b->{
            updateTabsState();
            updateViews();
            updateHint();
            formTitle();
        });
    }

    /**
     * Counts the adapter's filtered items, or 0 when there is no list or adapter yet.
     */
    private void formTitle() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            formTitle(0);
        } else {
            formTitle(((VisitorsAdapter) recyclerView.getAdapter()).getFiltered().size());
        }
    }

    @Override
    protected boolean isAdmin() {
        // The value is null until the LiveData first emits, and that counts as false.
        Boolean isAdmin = visitorsViewModel.isAdmin().getValue();
        return isAdmin != null && isAdmin == true;
    }

    @Override
    protected boolean isOperator() {
        Boolean isOperator = visitorsViewModel.isOperator().getValue();
        return isOperator != null && isOperator == true;
    }

    @Override
    protected boolean newBillingEnabled() {
        return visitorsViewModel.newBillingEnabled();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The drawer belongs to the activity and outlives this view, so the listener must be
        // removed or it keeps calling into a destroyed view; clearing tabSelectListener lets
        // updateWidget attach a new one to the next tabLayout.
        if (drawerLayout != null && drawerListener != null) {
            drawerLayout.removeDrawerListener(drawerListener);
        }
        drawerListener = null;
        tabSelectListener = null;
        mBinding = null;
    }

    /**
     * Sets up the right-hand drawer. The header is inflated only when absent, so a re-created view
     * does not stack headers, while the menu is cleared and inflated again every time.
     */
    private void initDrawer() {
        final Context context = mNavigation.getContext();
        NavigationView headerNavigation = mNavigation.findViewById(R.id.drawer_navigation_header);
        if (headerNavigation.getHeaderCount() == 0) {
            headerNavigation.inflateHeaderView(R.layout.drawer_visitor);
        }

        NavigationView menuNavigation = mNavigation.findViewById(R.id.drawer_navigation_menu);
        menuNavigation.getMenu().clear();
        menuNavigation.inflateMenu(R.menu.drawer_visitor);
        // The progress item stays hidden until updateMenu finds an invite time.
        menuNavigation.getMenu().findItem(R.id.chat_progress).setVisible(false);
        menuNavigation.setItemIconTintList(ContextCompat.getColorStateList(context, R.color.drawer_style));
        menuNavigation.setItemTextColor(ContextCompat.getColorStateList(context, R.color.drawer_text_style));

        // Under new billing, non-operators only get a toast. Otherwise a visitor in the inbox with
        // a client id has its chat opened, and every other case, including an inbox visitor with
        // client id 0, sends an invite. Any exception is logged.
        NavigationView.OnNavigationItemSelectedListener l = item -> {
            if (item.getItemId() == R.id.chat_invite) {
                if (!isOperator() && visitorsViewModel.newBillingEnabled()) {
                    JivoDialog.showFeatureToastLong(getContext(), R.string.Me_DisabledFeature_isNotOperator);
                } else {
                    try {
                        IVisitorInfo visitorInfo = visitorsViewModel.getVisitor().getValue();
                        if (visitorInfo != null && visitorsViewModel.isInInbox(visitorInfo)) {
                            if (visitorInfo.getClientId() == 0) {
                                visitorsViewModel.invite();
                            } else {
                                ChatModel chatModel = visitorsViewModel.getChatForClient(visitorInfo.getClientId());
                                ChatActivity.start(getActivity(), chatModel.getId(), chatModel.getClientId(), false);
                            }
                        } else {
                            visitorsViewModel.invite();
                        }
                    } catch (Exception e) {
                        Timber.e(e, "wrong inviting");
                    }
                }
            }
            return false;
        };
        // Returning false keeps the tapped item from being shown as selected.
        menuNavigation.setNavigationItemSelectedListener(item -> {
            l.onNavigationItemSelected(item);
            return false;
        });

        // The drawer stays locked closed so only onVisitorClicked can open it; onDrawerOpened
        // unlocks it so the user can swipe it shut, and onDrawerClosed locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        ColorStateList tintList = ContextCompat.getColorStateList(context, R.color.drawer_style);
        mNavigation.setItemIconTintList(tintList);
        drawerListener = new DrawerLayout.DrawerListener() {
            @Override public void onDrawerSlide(View drawerView, float slideOffset) {}
            @Override
            public void onDrawerOpened(View drawerView) {
                // The listener hears every drawer in the layout, so events are filtered by the id
                // of the right navigation view.
                if (mNavigation != null && drawerView.getId() == mNavigation.getId()) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                    if (getView() != null) {
                        // The visitor is observed only while the drawer is open, and the
                        // observation is tied to the view's lifecycle.
                        visitorsViewModel.getVisitor().observe(getViewLifecycleOwner(), info -> updateVisitor(info));
                    }
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (mNavigation == null || drawerView.getId() != mNavigation.getId()) {
                    return;
                }
                try {
                    if (clientFullLive != null) {
                        clientFullLive.removeObservers(VisitorsFragment.this);
                        clientFullLive = null;
                    }
                    // Stops the drawer updates started in onDrawerOpened; any exception here is
                    // only logged.
                    visitorsViewModel.getVisitor().removeObservers(getViewLifecycleOwner());
                } catch (Exception e) {
                    Timber.e(e, "sometimes visitor already null?");
                }
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Hides the soft keyboard on any drawer state change, including the start of a
                // drag.
                UIWindow.hideSoftKeyboard(drawerLayout);
            }
        };
        drawerLayout.addDrawerListener(drawerListener);

        // The header padding is reset to zero and it gets a vertical fading edge of
        // fade_edge_length.
        View header = headerNavigation.getChildAt(0);
        header.setVerticalFadingEdgeEnabled(true);
        header.setFadingEdgeLength((int) getResources().getDimension(R.dimen.fade_edge_length));
        header.setPadding(0, 0, 0, 0);

        // userRepository and drawerView are only created here, so updateVisitor and
        // onVisitorClicked need initDrawer to have run first.
        FakeInjector injector = new FakeInjector();
        userRepository = injector.getComponent(IUserRepository.class);
        drawerView = new InfoPanelView(
                injector.getComponent(IChannelProvider.class),
                injector.getComponent(IFeaturesProvider.class));
        drawerView.bind(headerNavigation.getHeaderView(0));
        drawerView.setPhoneClickListener(this::onPhoneClicked);
        drawerView.setEmailClickListener(this::onEmailClicked);
    }

    private void onEmailClicked(String email) {
        // If opening a mail app does not give NORMAL, the address is copied to the clipboard as a
        // fallback.
        JivoIntentUtils.IntentResult result = JivoIntentUtils.openEmailApplication(getActivity(), email);
        if (result != JivoIntentUtils.IntentResult.NORMAL) {
            JivoApplication.get().toClipboard(email);
        }
    }

    private void onPhoneClicked(String phone) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // The dial intent starts only when some activity can handle it.
        if (callIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(callIntent);
        }
    }


    /**
     * Tabs show only for admins or operators with more than one site, and stay hidden while the
     * site list is still null.
     */
    private void updateTabsState() {
        if (tabLayout == null) {
            return;
        }
        List<Site> widgets = visitorsViewModel.getWidgetsLive().getValue();
        if (widgets == null) {
            tabLayout.setVisibility(View.GONE);
            return;
        }

        if ((isAdmin() || isOperator()) && widgets.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void updateWidget(List<Site> siteModels) {
        if (tabLayout == null) {
            return;
        }

        updateTabsState();

        // Saved before the tabs are rebuilt, because adding the first tab can select it and fire
        // the listener, which would overwrite selectedTab with 0.
        int tabToSelect = selectedTab;
        tabLayout.removeAllTabs();

        ArrayList<Site> widgets = new ArrayList<>(siteModels);
        // An "all channels" entry goes first, so there is always one more tab than there are
        // sites, e.g. two sites give three tabs.
        widgets.add(0, new Site("", getString(R.string.Vibox_Channels_All), -1));
        for (Site widget : widgets) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(widget.getSiteUrl());
            newTab.setTag(widget);
            tabLayout.addTab(newTab);
        }

        // The listener is attached once per tabLayout; later calls only rebuild the tabs.
        if (tabSelectListener == null) {
            tabSelectListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab's tag is the Site that filters the adapter, and the title then shows
                    // the size of the filtered list.
                    selectedTab = tab.getPosition();
                    Site tag = (Site) tab.getTag();
                    VisitorsAdapter adapter = (VisitorsAdapter) recyclerView.getAdapter();
                    adapter.filterSite(tag);
                    formTitle(adapter.getFiltered().size());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) { }

                @Override
                public void onTabReselected(TabLayout.Tab tab) { }
            };
            tabLayout.addOnTabSelectedListener(tabSelectListener);
        }

        try {
            // getTabAt returns null if the saved index is past the new tab count (e.g. index 3
            // with only three tabs); the exception is logged and the default selection remains.
            tabLayout.getTabAt(tabToSelect).select();
        } catch (Exception e) {
            Timber.e(e, "error selecting tab");
        }
    }

    private void updateData(VisitorsProvider.VisitorResult data) {
        VisitorsAdapter adapter = (VisitorsAdapter) getAdapter();
        // Replaces all adapter items with the latest result, then counts what survives the current
        // site filter.
        adapter.setItems(data.getVisitorInfos());
        formTitle(adapter.getFiltered().size());
    }

    private void formTitle(int filteredItems) {
        // Does nothing while the page is hidden.
        if (!isShown) {
            return;
        }
        if (isAdmin() || isOperator()) {
            String prohibition = getString(R.string.Vibox_Title);
            // The count is capped: 42 shows as "Title 42", 1200 shows as "Title 999+".
            String cnt = filteredItems > 999 ? "999+" : String.valueOf(filteredItems);
            String full = prohibition + " " + cnt;

            SpannableString spannableString = new SpannableString(full);

            // the counter is shown as a small superscript after the title
            int start = prohibition.length() + 1;
            int end = full.length();
            spannableString.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            getActivity().setTitle(spannableString);
        } else {
            // Users who are neither admin nor operator see the plain title with no count.
            getActivity().setTitle(getString(R.string.Vibox_Title));
        }
    }

    private void updateVisitor(IVisitorInfo visitorInfo) {
        // A null visitor means the selection is gone: the client observer is dropped, the drawer
        // closes and the view model's selection is cleared.
        if (visitorInfo == null) {
            if (clientFullLive != null) {
                clientFullLive.removeObservers(this);
                clientFullLive = null;
            }
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT, true);
            }
            visitorsViewModel.setVisitor(null);
        } else {
            drawerView.updateVisitor(visitorInfo, null);

            int[] visitorAgents = visitorInfo.getAgents();
            // Missing agent or bot arrays become empty arrays so the lookups below still run.
            if (visitorAgents == null) {
                visitorAgents = new int[0];
            }
            int[] visitorBots = visitorInfo.getBots();
            if (visitorBots == null) {
                visitorBots = new int[0];
            }

            // Participants are the agents looked up by the proactive id plus the visitor's agent
            // ids, followed by each bot.
            List participants = new ArrayList<>(userRepository.getAgentsById(
                    JivoCollectionUtils.asList(visitorInfo.getProactiveId(), visitorAgents)
            ));

            for (int bot : visitorBots) {
                participants.add(userRepository.getBot(bot));
            }

            drawerView.updateParticipants(participants, true);
            updateMenu(visitorInfo);
        }
    }

    /**
     * The progress item is visible while getInviteTime is not -1. The action view's tag keeps the
     * id of the last visitor shown, so the failure snackbar appears only when the progress item
     * vanishes for that same visitor and they are not chatting.
     */
    private void updateMenu(IVisitorInfo visitorInfo) {
        try {
            NavigationView menu = mNavigation.findViewById(R.id.drawer_navigation_menu);
            MenuItem item = menu.getMenu().findItem(R.id.chat_progress);
            boolean wasVisible = item.isVisible();
            item.setVisible(visitorInfo.getInviteTime() != -1);
            View actionView = item.getActionView();
            Object previousTag = actionView.getTag();
            boolean nowVisible = item.isVisible();
            actionView.setTag(visitorInfo.getId());

            if (wasVisible && !nowVisible) {
                if (visitorInfo.getId().equals(previousTag) && !VisitorStatus.CHATTING.is(visitorInfo.getStatus())) {
                    Snackbar.make(drawerLayout, R.string.Visitor_Invite_Failed, Snackbar.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Timber.e(e, "error inflating menu info=[%s]", visitorInfo);
        }
    }

    private void onVisitorClicked(IVisitorInfo clicked) {
        // Any observer on the last visitor's client info is removed before the selection moves to
        // the new visitor.
        Herald.announce(Announcement.INFO_VISITOR);
        if (clientFullLive != null) {
            clientFullLive.removeObservers(this);
            clientFullLive = null;
        }

        visitorsViewModel.setVisitor(clicked.getId());

        // Opening the drawer triggers onDrawerOpened, which starts observing the selected visitor.
        if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.openDrawer(Gravity.RIGHT, true);
        }

        int clientId;
        if ((clientId = clicked.getClientId()) != 0) {
            // Each change in full client info redraws the panel from the view model's current
            // visitor; the invalidate call asks for fresh info.
            clientFullLive = userRepository.getClientFullLive(clientId);
            clientFullLive.observe(VisitorsFragment.this, info -> updateVisitor(visitorsViewModel.getVisitor().getValue()));
            userRepository.invalidateFullClientInfo(clicked.getClientId());
        }
        // The panel is filled at once from the tapped item, before any LiveData emits.
        updateVisitor(clicked);
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Sets the plain title first; onShow may then swap in the counted one.
            activity.setTitle(R.string.Vibox_Title);
        }

        onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        onHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the fragment-lifecycle observers added in onCreate.
        LiveData<VisitorsProvider.VisitorResult> visitorsLiveData = visitorsViewModel.getVisitorsLiveData();
        LiveData<List<Site>> widgetsLive = visitorsViewModel.getWidgetsLive();

        visitorsLiveData.removeObservers(this);
        widgetsLive.removeObservers(this);
    }

    @Override
    public void onShow() {
        super.onShow();

        if (visitorsViewModel != null) {
            // onShow and onHide start and stop the view model's data flow in step with resume and
            // pause.
            visitorsViewModel.onStart();

            VisitorsProvider.VisitorResult visitorResult = visitorsViewModel.getVisitorsLiveData().getValue();
            // The title is rebuilt from the adapter only when the last result has a positive
            // total.
            if (visitorResult != null && visitorResult.getTotal() > 0) {
                formTitle(((VisitorsAdapter) recyclerView.getAdapter()).getFiltered().size());
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (visitorsViewModel != null) {
            visitorsViewModel.onStop();
        }
    }

    @Override
    protected int getEmptyTextHint() {
        // Under new billing, users who are neither admin nor operator get the NotOperator
        // placeholder; every other case gets the standard one.
        if (newBillingEnabled()) {
            if (!isAdmin() && !isOperator()) {
                return R.string.Vibox_List_Placeholder_NotOperator;
            } else {
                return R.string.Vibox_List_Placeholder;
            }
        }
        return R.string.Vibox_List_Placeholder;
    }

    @Override
    protected int getEmptyTextHelper() {
        if (newBillingEnabled()) {
            if (!isAdmin() && !isOperator()) {
                return R.string.Vibox_List_Helper_NotOperator;
            }
        }
        // Returns 0 in every case except a non-admin, non-operator user under new billing.
        return 0;
    }

    @Override
    protected int getResFrom() {
        return R.id.visitor_name;
    }

    @Override
    protected String getEmptyUrl() {
        return null;
    }

    @Override
    protected int getEmptyViewImage() {
        return R.drawable.drawable_visitor_empty;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        VisitorsAdapter adapter = new VisitorsAdapter(new FakeInjector().getComponent(IUserProvider.class));
        // Taps on a row go to onVisitorClicked, which opens the drawer.
        adapter.setItemClick(this::onVisitorClicked);
        return adapter;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The call action is visible only while this page is not shown.
        menu.findItem(R.id.action_call).setVisible(!isShown);
    }

    @Override
    public void adjustToolbarElevation() {
        if (isAdded() && tabLayout != null && isShown()) {
            JivoViewUtils.setElevation(getActivity().findViewById(R.id.appbar), 0);
        }
    }
}
