/*
 * Base page fragment that shows a vertical RecyclerView list, or an empty-state group with image,
 * text and a tappable hint when the list has no items or the page is locked. onCreateView looks up
 * the views and builds the list with the subclass adapter. An adapter observer and onStart then
 * call updateViews to switch between the list, the empty group and the lock icon. The isShown flag
 * is set by onShow and onHide, kept across state saves, and gates toolbar elevation changes, so
 * the toolbar shadow appears only while this page is the visible one and its list is scrolled.
 */
package com.fensanix.agentapp.app.ui.pages;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.OnReselectAware;
import com.fensanix.agentapp.app.ui.shared.core.LifecycleAware;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;
import com.fensanix.agentapp.app.util.CustomItemAnimator;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoIntentUtils;
import com.fensanix.agentapp.app.util.JivoViewUtils;
import com.fensanix.agentapp.app.util.ViewStartDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPageFragment extends UIFragment implements LifecycleAware, OnReselectAware {

    protected TextView textView;
    protected TextView textViewHint;
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    /**
     * Every view in the layout whose content description equals the content_desc_empty string;
     * they are shown or hidden together as one empty-state group.
     */
    protected ArrayList<View> emptyView;
    protected ImageView emptyImageView;
    protected ImageView lockView;
    /**
     * True between onShow and onHide; saved under STATE_SHOWN and restored in onViewCreated.
     */
    protected boolean isShown;

    protected static final String STATE_SHOWN = "state_shown";

    /**
     * The page layout id goes to UIFragment; the view lookups below depend on the ids inside that
     * layout.
     */
    public AbstractPageFragment() {
        super(R.layout.fragment_page_old);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);

        textView = view.findViewById(R.id.text);
        textViewHint = view.findViewById(R.id.text_hint);
        emptyImageView = view.findViewById(R.id.image);
        lockView = view.findViewById(R.id.lock);
        recyclerView = view.findViewById(R.id.list);
        emptyView = new ArrayList<>();
        // Fills emptyView in place; if no view carries that description, the list stays empty and
        // the empty-state toggling does nothing.
        view.findViewsWithText(emptyView, getString(R.string.content_desc_empty), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

        refreshLayout = view.findViewById(R.id.list_refresh);
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(R.color.accent);
            // Turns off the pull gesture only; startLoadingData can still show the spinner through
            // setRefreshing.
            refreshLayout.setEnabled(false);
        }

        // Runs inside onCreateView, so createAdapter is called before onViewCreated and must not
        // rely on anything set up later.
        setRecyclerView();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int resId = getEmptyViewImage();
        if (resId != 0 && emptyImageView != null) {
            emptyImageView.setImageResource(resId);
        }

        textView.setText(getEmptyTextHint());

        // A helper id of 0 means no hint: the hint view is hidden. A resource that trims to empty
        // keeps the view visible but blank.
        resId = getEmptyTextHelper();
        if (resId != 0) {
            String desc = getString(resId).trim();
            if (TextUtils.isEmpty(desc)) {
                textViewHint.setText("");
            } else {
                // For operators the text gets " >" appended and the ic_details drawable, tinted
                // bluey_grey, is passed with it to build an image span.
                if (isOperator()) {
                    Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.ic_details);
                    d.setColorFilter(ContextCompat.getColor(getContext(), R.color.bluey_grey), PorterDuff.Mode.SRC_IN);
                    textViewHint.setText(JivoImageUtils.createImageSpanAtLastPositionCentered(desc + " >", d));
                } else {
                    textViewHint.setText(desc);
                }
            }
            textViewHint.setVisibility(View.VISIBLE);
        } else {
            textViewHint.setVisibility(View.GONE);
        }

        // The listener is set even when the hint is hidden or blank; taps open whatever
        // getEmptyUrl returns.
        textViewHint.setOnClickListener(view1 -> JivoIntentUtils.openUrl(getActivity(), getEmptyUrl()));

        // isShown is restored only on re-creation; a fresh fragment keeps the false default until
        // onShow.
        if (savedInstanceState != null) {
            isShown = savedInstanceState.getBoolean(STATE_SHOWN, false);
        }
    }

    /**
     * Pairs with the restore in onViewCreated, so a page that was visible keeps gating elevation
     * after re-creation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //Saving state of current page manually
        outState.putBoolean(STATE_SHOWN, isShown);
        super.onSaveInstanceState(outState);
    }

    /**
     * Requires recyclerView to be non-null, so the layout must contain R.id.list. The adapter is
     * set before the observer is registered, because getAdapter reads it back from the
     * RecyclerView.
     */
    protected void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setReverseLayout(false);

        recyclerView.setItemAnimator(new CustomItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ViewStartDividerDecoration(recyclerView.getContext(), getResFrom(), R.drawable.divider));
        recyclerView.setAdapter(createAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                adjustToolbarElevation();
            }
        });
        // Insert, remove and full-change events are the ones that can change the item count, which
        // decides between the list and the empty group.
        getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateViews();
            }

            @Override
            public void onChanged() {
                updateViews();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateViews();
            }
        });
        adjustToolbarElevation();
    }

    /**
     * View id handed to the divider decoration; subclasses can override it to name another child
     * view.
     */
    protected int getResFrom() {
        return R.id.name;
    }

    /**
     * Re-applies elevation and the list, empty and lock state on each start, so role and billing
     * checks are current even when the adapter has not changed.
     */
    @Override
    public void onStart() {
        super.onStart();
        adjustToolbarElevation();
        updateViews();
    }

    /**
     * Example: with 20 items and row 3 as the first fully visible one, the toolbar gets
     * toolbar_elevation; at row 0, or with no items, it gets 0. The method does nothing while the
     * page is hidden or detached.
     */
    public void adjustToolbarElevation() {
        if (isAdded() && isShown && recyclerView != null && recyclerView.getLayoutManager() != null) {
            View toolbar = getActivity().findViewById(R.id.appbar);
            // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, so
            // "<= 0" treats that like being at the top.
            boolean isFirstItemVisible = (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() <= 0);
            boolean isAdapterEmpty = getAdapter().getItemCount() == 0;
            JivoViewUtils.setElevation(toolbar,
                    (isFirstItemVisible || isAdapterEmpty) ? 0 : getResources().getDimension(R.dimen.toolbar_elevation));
        }
    }

    /**
     * Unlocked when the user is operator or admin, or new billing is off. With the default
     * overrides (isOperator true), only the first branch runs. Example: unlocked with 0 items
     * hides the list and shows the empty group.
     */
    protected void updateViews() {
        if (isOperator() ||
                isAdmin() || !newBillingEnabled()) {
            if (lockView != null) {
                lockView.setVisibility(View.GONE);
            }
            boolean hasItems = getAdapter().getItemCount() > 0;
            recyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
            setVisibility(emptyView, !hasItems);
        } else {
            // Locked page: the list is hidden and the empty group shown whatever the item count.
            if (lockView != null) {
                lockView.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
            setVisibility(emptyView, true);
        }
    }

    protected boolean newBillingEnabled() {
        return false;
    }

    /**
     * Example: critery false sets View.GONE on each view; an empty list does nothing.
     */
    private void setVisibility(List<View> views, boolean critery) {
        int visibility = critery ? View.VISIBLE : View.GONE;
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Same hint logic as in onViewCreated, for subclasses whose hint text or helper changes after
     * creation; the click listener set there stays in place.
     */
    protected void updateHint() {
        textView.setText(getEmptyTextHint());

        int resId = getEmptyTextHelper();
        if (resId != 0) {
            String desc = getString(resId).trim();
            if (TextUtils.isEmpty(desc)) {
                textViewHint.setText("");
            } else if (isOperator()) {
                Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.ic_details);
                d.setColorFilter(ContextCompat.getColor(getContext(), R.color.bluey_grey), PorterDuff.Mode.SRC_IN);
                textViewHint.setText(JivoImageUtils.createImageSpanAtLastPositionCentered(desc + " >", d));
            } else {
                textViewHint.setText(desc);
            }
            textViewHint.setVisibility(View.VISIBLE);
        } else {
            textViewHint.setVisibility(View.GONE);
        }
    }

    /**
     * Null before onCreateView has found the list.
     */
    public RecyclerView.Adapter getAdapter() {
        return recyclerView == null ? null : recyclerView.getAdapter();
    }

    /**
     * Unchecked cast: cl only fixes T at the call site, so a wrong type fails with
     * ClassCastException where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    protected <T> T getAdapter(Class<T> cl) {
        return (T) getAdapter();
    }

    /**
     * Requires list_refresh in the layout; refreshLayout is null otherwise.
     */
    protected void startLoadingData() {
        refreshLayout.setRefreshing(true);
    }

    public void stopLoadingData() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Sets isShown before adjusting elevation, since adjustToolbarElevation does nothing while
     * isShown is false.
     */
    @Override
    public void onShow() {
        isShown = true;
        adjustToolbarElevation();
        if (textViewHint != null) {
            textViewHint.setEnabled(false);
            textViewHint.setEnabled(true);
        } else if (textView != null) {
            textView.setEnabled(false);
            textView.setEnabled(true);
        }
    }

    @Override
    public void onHide() {
        isShown = false;
    }

    /**
     * Reselecting the current page jumps the list back to the first row.
     */
    @Override
    public void onReselect() {
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    public boolean isShown() {
        return isShown;
    }

    /**
     * Defaults that subclasses override to feed the role checks in updateViews and the hint
     * styling.
     */
    protected boolean isAdmin() {
        return true;
    }

    protected boolean isOperator() {
        return true;
    }

    /**
     * Subclass hooks: image and text resource ids (0 means none for the image and the helper), the
     * URL opened from the hint, and the list adapter.
     */
    protected abstract int getEmptyViewImage();
    protected abstract int getEmptyTextHint();
    protected abstract int getEmptyTextHelper();
    protected abstract String getEmptyUrl();
    protected abstract RecyclerView.Adapter createAdapter();
}
