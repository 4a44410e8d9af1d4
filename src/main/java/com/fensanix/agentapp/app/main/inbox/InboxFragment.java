/*
 * Shows the inbox chat list as a searchable page fed by InboxViewModel. onCreate gets the
 * fragment-scoped view model, initialises it once and observes its InboxData. Each snapshot then
 * toggles the loading indicator and replaces the InboxAdapter rows and filter. When the list is
 * hidden, updateViews shows a test-chat button instead of the hint during the first day after
 * first launch.
 */
package com.fensanix.agentapp.app.main.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.main.ChatInfoViewHolder;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.ui.pages.AbstractPageFragment;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoIntentUtils;

@Deprecated
public class InboxFragment extends AbstractPageFragment implements Searchable {

    public final static int CODE_REQUEST_PHONE = 128500;

    private InboxViewModel inboxViewModel;

    ProgressButtonViewGroup testChat;

    @SuppressWarnings("RedundantCast")
    @NonNull
    @Override
    protected RecyclerView.Adapter<ChatInfoViewHolder> createAdapter() {
        return new InboxAdapter();
    }

    @Override
    public void onViewCreated(
            View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public InboxFragment() {
        // Layout resource for this page; onCreateView expects it to hold a view with id test_chat.
        mLayout = R.layout.fragment_inbox;
    }

    @Override
    protected String getEmptyUrl() {
        return JivoApplication.get().getString(R.string.Inbox_List_Helper_URL);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skips setup if onCreate runs again on this instance, since observing a second time would
        // push every snapshot to the adapter twice.
        if(inboxViewModel == null) {
            inboxViewModel = ViewModelProviders.of(this)
                    .get(InboxViewModel.class);

            inboxViewModel.init(new FakeInjector());

            inboxViewModel.getChatData().observe(this, (data) -> {
                if (data == null) return;
                if (data.getState() == RequestState.LOADING) startLoading();
                else stopLoading();
                // Rows go to the adapter together with the search parameters they were filtered
                // by, which are null until the first search is posted.
                getAdapter(InboxAdapter.class).setChatData(data.getSearchFilter(), data.getInfos());
            });
        }
    }

    @Override @Nullable
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        testChat = view.findViewById(R.id.test_chat);
        // A click first records the test-chat analytics event, then opens the test URL in the
        // current context.
        testChat.setOnClickListener((v) -> onTestChat());
        return view;
    }

    void onTestChat() {
        Herald.announce(Announcement.TEST_CHAT);
        JivoIntentUtils.openTestUrl(getContext());
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // Only a hidden list gets the first-day check; while the list is visible the button is
        // always hidden and the hint is left to the base class.
        if (recyclerView.getVisibility() == View.GONE) {
            boolean showTest = inboxViewModel.isLessDaySinceFirstLaunch();
            testChat.setVisibility(showTest ? View.VISIBLE : View.GONE);
            textViewHint.setVisibility(showTest ? View.GONE : View.VISIBLE);
        } else {
            testChat.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setRecyclerView() {
        super.setRecyclerView();
        // Tapping a row opens the chat screen with the row's chat id and its client id, which is
        // what ChatInfo.getId returns.
        getAdapter(InboxAdapter.class).setListener(
                (v, chatInfo) -> ChatActivity.start(getActivity(), v, chatInfo.getChatId(), chatInfo.getId(), false));
    }

    public void startLoading() {
        startLoadingData();
    }

    public void stopLoading() {
        stopLoadingData();
    }

    @Override
    public void search(String input) {
        // Queries typed while this page is not shown are dropped, not queued, so the list keeps
        // its previous filter until a search arrives while the page is visible.
        if (isShown) {
            inboxViewModel.setSearchQuery(input);
        }
    }

    @Override
    protected int getEmptyTextHelper() {
        return R.string.Inbox_List_Helper;
    }

    @Override
    protected int getEmptyTextHint() {
        return R.string.Inbox_List_Placeholder;
    }

    @SuppressWarnings("RedundantCast")
    @DrawableRes
    @Override
    protected int getEmptyViewImage() {
        return R.drawable.drawable_inbox_empty;
    }

}
