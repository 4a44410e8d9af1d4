/*
 * Team page fragment that shows TeamViewModel's list through a TeamAdapter. onCreate obtains and
 * initialises the view model and observes its TeamData, driving the loading indicator from the
 * request state and passing infos and filter to the adapter. onViewCreated sets the empty-state
 * image, hint and link, and restores whether the page is shown. A row click opens ChatActivity for
 * that agent. Search queries reach the view model only while the page is shown.
 */
package com.fensanix.agentapp.app.main.team;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.ui.pages.AbstractPageFragment;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoIntentUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;

@Deprecated
public class TeamFragment
        extends AbstractPageFragment
        implements Searchable {

    public static final String TAG = "TeamFragment";

    private TeamViewModel teamViewModel;
    View teamLower;

    {
        // The layout id is set at construction, before any lifecycle method of this instance runs.
        mLayout = R.layout.fragment_team;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders returns the same TeamViewModel for this fragment across recreation.
        // The view model's own null check keeps a second init from adding its sources twice.
        if (teamViewModel == null) {
            teamViewModel = ViewModelProviders.of(this).get(TeamViewModel.class);
            FakeInjector fakeInjector = new FakeInjector();
            teamViewModel.init(fakeInjector);
            teamViewModel.getChatData().observe(this, data -> {
                if (data == null) {
                    return;
                }
                // Any state other than LOADING stops the loading indicator; refilter posts only
                // SUCCESS.
                if (data.getState() == RequestState.LOADING) {
                    startLoadingData();
                } else {
                    stopLoadingData();
                }
                TeamAdapter adapter = getAdapter(TeamAdapter.class);
                adapter.setChatData(data.getSearchFilter(), data.getInfos());
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int emptyImage = getEmptyViewImage();
        if (emptyImage != 0 && emptyImageView != null) {
            emptyImageView.setImageResource(emptyImage);
        }
        textView.setText(getEmptyTextHint());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JivoIntentUtils.openUrl(getActivity(), getEmptyUrl());
            }
        });
        if (savedInstanceState != null) {
            // isShown comes back from the "state_shown" key and defaults to false, which blocks
            // search until the page is shown again.
            isShown = savedInstanceState.getBoolean("state_shown", false);
        }
        teamLower = view.findViewById(R.id.team_lower);
    }

    @Override
    public void onStart() {
        super.onStart();
   }


    @Override
    protected void setRecyclerView() {
        super.setRecyclerView();
        TeamAdapter adapter = getAdapter(TeamAdapter.class);
        // A click opens the chat with the row's chat id and agent id. An agent with no team chat
        // has a null chat id from the view model.
        adapter.setListener((v, teamChatInfo) -> {
            ChatActivity.start(getActivity(), v, teamChatInfo.getChatId(), teamChatInfo.getId(),
                    true);
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected String getEmptyUrl() {
        return JivoApplication.get().getString(R.string.Teambox_List_Helper_URL);
    }

    @Override
    protected RecyclerView.Adapter<TeamChatInfoViewHolder> createAdapter() {
        return new TeamAdapter();
    }

    @Override
    protected void updateViews() {
        TeamAdapter adapter = (TeamAdapter) getAdapter();
        boolean searchParamIsEmpty = adapter.getSearchParam() == null || JivoStringUtils.isEmpty(adapter.getSearchParam().getQuery());
        boolean isEmpty = adapter.getItemCount() == 0;

        // The recycler is made visible whether or not the adapter has items or a query.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void search(String query) {
        // Queries typed while this page is not shown are dropped, so they never reach this view
        // model.
        if (isShown) {
            teamViewModel.setSearchQuery(query);
        }
    }

    @Override
    protected int getEmptyTextHelper() {
        return 0;
    }

    @Override
    protected int getEmptyTextHint() {
        return R.string.Teambox_List_Placeholder;
    }

    @Override
    protected int getEmptyViewImage() {
        return R.drawable.ic_team_empty2;
    }

}
