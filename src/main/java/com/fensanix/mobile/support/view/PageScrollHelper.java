/*
 * Watches a RecyclerView's scrolling to ask for the next page near the end of the list and to
 * toggle a scroll-to-top button. The hasNextPage flag works as a one-shot gate: the caller sets it
 * to true when more data exists, and the listener clears it just before calling onLoadNextPage.
 * release removes the recycler's scroll listeners.
 */
package com.fensanix.mobile.support.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageScrollHelper {

    /**
     * With 40 items, last visible position 35 triggers a load, because 35 >= 40 - 5.
     */
    private static final int COUNT_TO_LOAD = 5;

    private boolean mHasNextPage = false;
    private RecyclerView mRecyclerView;
    private Callback mCallback;
    private NeedScrollToTopListener mNeedScrollToTopListener;

    public interface Callback {
        void onLoadNextPage();
    }

    public PageScrollHelper(RecyclerView recycler, View scrollTopButton, Callback callback) {
        this.mCallback = callback;
        this.mRecyclerView = recycler;

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Assumes a LinearLayoutManager; with no manager attached the event is ignored.
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (llm == null) {
                    return;
                }
                if (mHasNextPage) {
                    int size = llm.getItemCount();
                    int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition >= size - COUNT_TO_LOAD) {
                        // Cleared before the callback, so later scroll events cannot request the
                        // same page again until setHasNextPage(true).
                        mHasNextPage = false;
                        mCallback.onLoadNextPage();
                    }
                    // Notified only in events that began with more pages available. Passes true
                    // when the first visible position is 0, or -1 when nothing is visible.
                    if (mNeedScrollToTopListener != null) {
                        int firstItemPosition = llm.findFirstVisibleItemPosition();
                        mNeedScrollToTopListener.onNeedScrollToTop(firstItemPosition < 1);
                    }
                }
                if (scrollTopButton != null) {
                    int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                    // The button shows once the first item has scrolled off the top.
                    scrollTopButton.setVisibility(firstVisibleItemPosition > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void setHasNextPage(boolean value) {
        mHasNextPage = value;
    }

    public boolean hasNext() {
        return mHasNextPage;
    }

    public void setNeedScrollToTopListener(NeedScrollToTopListener listener) {
        this.mNeedScrollToTopListener = listener;
    }

    public void release() {
        // Removes every scroll listener on the recycler, including any added elsewhere.
        mRecyclerView.clearOnScrollListeners();
    }

    public interface NeedScrollToTopListener {
        void onNeedScrollToTop(boolean needScrollToTop);
    }
}
