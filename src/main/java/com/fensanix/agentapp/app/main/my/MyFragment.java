/*
 * Shows the list of chats fed by MyViewModel as a searchable page. onCreate gets the
 * fragment-scoped view model once, initialises it with the injector and observes its MyData. Each
 * snapshot then toggles the loading indicator and replaces the MyAdapter rows and search filter.
 * Row taps open the chat screen, and search text is forwarded only while the page is shown.
 */
package com.fensanix.agentapp.app.main.my;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.ChatActivity;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.ui.pages.AbstractPageFragment;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.util.FakeInjector;

public class MyFragment extends AbstractPageFragment implements Searchable {
    private MyViewModel myViewModel;


    @SuppressWarnings("RedundantCast")
    @NonNull
    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new MyAdapter();
    }

    @Override
    protected String getEmptyUrl() {
        return JivoApplication.get().getString(R.string.Mybox_List_Helper_URL);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips setup when onCreate runs again on this instance, so the observer is registered
        // only once.
        if(myViewModel == null) {
            myViewModel = ViewModelProviders.of(this)
                    .get(MyViewModel.class);

            myViewModel.init(new FakeInjector());

            myViewModel.getChatData().observe(this, (data) -> {
                if (data == null) return;
                // LOADING shows the progress state; any other state, including null, hides it.
                if (data.getState() == RequestState.LOADING) startLoading();
                else stopLoading();
                getAdapter(MyAdapter.class).setChatData(data.getSearchFilter(), data.getInfos());
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void setRecyclerView() {
        super.setRecyclerView();
        // Opens the chat screen with the row's chat id and, for ChatInfo rows, the client id that
        // getId returns.
        getAdapter(MyAdapter.class).setListener((v, chat) -> ChatActivity.start(
                getActivity(), v, chat.getChatId(), chat.getId(), false));
    }

    public void startLoading() {
        startLoadingData();
    }

    public void stopLoading() {
        stopLoadingData();
    }

    @Override
    public void search(String input) {
        // Searches that arrive while the page is hidden are ignored.
        if (isShown) {
            myViewModel.setSearchQuery(input);
        }
    }

    @Override
    protected int getEmptyTextHelper() {
        return R.string.Mybox_List_Helper;
    }

    @Override
    protected int getEmptyTextHint() {
        return R.string.Mybox_List_Placeholder;
    }

    @DrawableRes
    @Override
    protected int getEmptyViewImage() {
        return R.drawable.ic_my_empty2;
    }

}
