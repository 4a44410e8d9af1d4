/*
 * Shows a page as either its item list or an empty-state panel, and picks which child views are
 * visible from a PageViewModel.EmptyState, the locked flag and the screen orientation. The image,
 * title and description setters fill the panel's content. Description formatting depends on the
 * operator flag recorded by the last setState call, so setState should run before
 * setEmptyDescription, and setLocked before setState. The description click opens the stored URL.
 * The fake-chat click reports an announcement and starts test sites with the list from setSites.
 */
package com.fensanix.mobile.support.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.databinding.FragmentPageBinding;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoIntentUtils;
import com.fensanix.mobile.R;
import com.fensanix.mobile.model.pojo.rmo.Site;
import com.fensanix.mobile.support.extensions.ContextKt;
import com.fensanix.mobile.ui.page.general.PageViewModel;

import java.util.Collections;
import java.util.List;

public class PageContentView extends ConstraintLayout {

    /**
     * Bound in onFinishInflate, so every setter that touches a child view works only after
     * inflation has finished.
     */
    private FragmentPageBinding mBinding;

    private String mDescriptionUrl;
    /**
     * Starts as true, so a setEmptyDescription call made before any setState uses the operator
     * formatting.
     */
    private boolean mIsOperator = true;
    /**
     * Starts as an empty list rather than null, so the fake-chat click still passes a list when
     * setSites was never called.
     */
    private List<Site> mSites = Collections.emptyList();
    /**
     * Only renderState reads this, so a new value shows only on the next setState call.
     */
    private boolean mLocked = false;

    public PageContentView(Context context) {
        super(context);
    }

    public PageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBinding = FragmentPageBinding.bind(this);
        mBinding.emptyDescription.setOnClickListener(view -> {
            // A URL that is blank once trimmed is ignored, so the click does nothing.
            if (!TextUtils.isEmpty(mDescriptionUrl.trim())) {
                JivoIntentUtils.openUrl(getContext(), mDescriptionUrl);
            }
        });
        mBinding.emptyFakeChat.setOnClickListener(view -> {
            Herald.announce(Announcement.TEST_CHAT);
            Context context = getContext();
            // startTestSites needs a FragmentActivity; with any other context the click only
            // reports the announcement.
            if (context instanceof FragmentActivity) {
                ContextKt.startTestSites((FragmentActivity) context, mSites);
            }
        });
    }

    public void setEmptyUrl(String url) {
        mDescriptionUrl = url;
    }

    public void setEmptyImage(int imageResId) {
        mBinding.emptyImage.setImageResource(imageResId);
    }

    public void setEmptyTitle(int titleResId) {
        mBinding.emptyTitle.setText(titleResId);
    }

    /**
     * Non-operators get the plain resource text. For operators, text that is empty after trimming,
     * and the NoOperator helper resource whatever its content, are blanked. Any other text gets "
     * >" appended and the ic_details icon handed to the span helper. If the icon cannot be loaded,
     * the plain resource text is used instead.
     */
    public void setEmptyDescription(int descriptionResId) {
        if (!mIsOperator) {
            mBinding.emptyDescription.setText(descriptionResId);
        } else {
            String string = getContext().getString(descriptionResId).trim();
            if (TextUtils.isEmpty(string) || descriptionResId == R.string.Inbox_List_Helper_NoOperator) {
                mBinding.emptyDescription.setText("");
            } else {
                Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_details);
                if (icon != null) {
                    // SRC_IN keeps the icon's shape but paints it fully in the bluey_grey color.
                    icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.bluey_grey), PorterDuff.Mode.SRC_IN);
                    mBinding.emptyDescription.setText(
                            JivoImageUtils.createImageSpanAtLastPositionCentered(string + " >", icon));
                } else {
                    mBinding.emptyDescription.setText(descriptionResId);
                }
            }
        }
    }

    /**
     * The operator flag is stored before rendering, so later setEmptyDescription calls format text
     * for the same role.
     */
    public void setState(PageViewModel.EmptyState state) {
        mIsOperator = state.isOperator();
        renderState(state);
    }

    public void setSites(List<Site> sites) {
        this.mSites = sites;
    }

    public TextView getSendInstruction() {
        return mBinding.sendInstruction;
    }

    public void setLocked(boolean locked) {
        this.mLocked = locked;
    }

    /**
     * Two rule sets apply, chosen by the new billing flag. Under that flag, a locked non-operator
     * sees the empty panel even when the list has items.
     */
    private void renderState(PageViewModel.EmptyState state) {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (state.isNewBillingFeatureEnabled()) {
            if (state.isEmpty() || (mLocked && !state.isOperator())) {
                mBinding.recycler.setVisibility(View.GONE);
                // In landscape the image is hidden, though the title and other panel views still
                // show.
                mBinding.emptyImage.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                // The lock icon needs all three conditions: locked, not an operator, and portrait.
                // Locked non-operator in portrait gives VISIBLE; the same user in landscape gives
                // GONE.
                mBinding.lock.setVisibility(mLocked && !state.isOperator() && !isLandscape ? View.VISIBLE : View.GONE);
                mBinding.emptyTitle.setVisibility(View.VISIBLE);

                // Each of the four admin/operator combinations gets its own branch.
                if (state.isAdmin() && state.isOperator()) {
                    mBinding.emptyFakeChat.setVisibility(View.VISIBLE);
                    if (state.isStartPeriod()) {
                        // INVISIBLE keeps the description's space in the layout while the
                        // instruction views show. The legacy branch uses GONE here instead.
                        mBinding.emptyDescription.setVisibility(View.INVISIBLE);
                        mBinding.instructionPlaceholder.setVisibility(View.VISIBLE);
                        mBinding.sendInstruction.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.emptyDescription.setVisibility(View.VISIBLE);
                        mBinding.instructionPlaceholder.setVisibility(View.GONE);
                        mBinding.sendInstruction.setVisibility(View.GONE);
                    }
                } else if (state.isAdmin() && !state.isOperator()) {
                    mBinding.emptyFakeChat.setVisibility(View.VISIBLE);
                    // A locked admin who is not an operator always sees the description, whatever
                    // the start period.
                    if (mLocked) {
                        mBinding.emptyDescription.setVisibility(View.VISIBLE);
                        mBinding.instructionPlaceholder.setVisibility(View.GONE);
                        mBinding.sendInstruction.setVisibility(View.GONE);
                    } else {
                        if (state.isStartPeriod()) {
                            mBinding.emptyDescription.setVisibility(View.INVISIBLE);
                            mBinding.instructionPlaceholder.setVisibility(View.VISIBLE);
                            mBinding.sendInstruction.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.emptyDescription.setVisibility(View.VISIBLE);
                            mBinding.instructionPlaceholder.setVisibility(View.GONE);
                            mBinding.sendInstruction.setVisibility(View.GONE);
                        }
                    }
                } else if (!state.isAdmin() && state.isOperator()) {
                    mBinding.emptyDescription.setVisibility(View.INVISIBLE);
                    mBinding.emptyFakeChat.setVisibility(View.VISIBLE);
                    mBinding.instructionPlaceholder.setVisibility(View.GONE);
                    mBinding.sendInstruction.setVisibility(View.GONE);
                } else {
                    mBinding.emptyDescription.setVisibility(View.INVISIBLE);
                    mBinding.emptyFakeChat.setVisibility(View.VISIBLE);
                    mBinding.instructionPlaceholder.setVisibility(View.GONE);
                    mBinding.sendInstruction.setVisibility(View.GONE);
                }

            } else {
                // The list has items and the user is not a locked non-operator, so only the
                // recycler stays visible.
                mBinding.recycler.setVisibility(View.VISIBLE);
                mBinding.emptyImage.setVisibility(View.GONE);
                mBinding.lock.setVisibility(View.GONE);
                mBinding.emptyTitle.setVisibility(View.GONE);
                mBinding.emptyDescription.setVisibility(View.GONE);
                mBinding.emptyFakeChat.setVisibility(View.GONE);
                mBinding.instructionPlaceholder.setVisibility(View.GONE);
                mBinding.sendInstruction.setVisibility(View.GONE);
            }
        } else {
            // The legacy rules ignore mLocked entirely, and the lock icon is always hidden.
            if (state.isEmpty()) {
                mBinding.recycler.setVisibility(View.GONE);
                mBinding.emptyImage.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                mBinding.lock.setVisibility(View.GONE);
                mBinding.emptyTitle.setVisibility(View.VISIBLE);
                mBinding.emptyFakeChat.setVisibility(View.VISIBLE);
                // An admin in the start period sees the send-instruction views in place of the
                // description.
                if (state.isAdmin()) {
                    if (state.isStartPeriod()) {
                        mBinding.emptyDescription.setVisibility(View.GONE);
                        mBinding.instructionPlaceholder.setVisibility(View.VISIBLE);
                        mBinding.sendInstruction.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.emptyDescription.setVisibility(View.VISIBLE);
                        mBinding.instructionPlaceholder.setVisibility(View.GONE);
                        mBinding.sendInstruction.setVisibility(View.GONE);
                    }
                } else {
                    // Non-admins always see the description and never the instruction views.
                    mBinding.emptyDescription.setVisibility(View.VISIBLE);
                    mBinding.instructionPlaceholder.setVisibility(View.GONE);
                    mBinding.sendInstruction.setVisibility(View.GONE);
                }
            } else {
                mBinding.recycler.setVisibility(View.VISIBLE);
                mBinding.emptyImage.setVisibility(View.GONE);
                mBinding.lock.setVisibility(View.GONE);
                mBinding.emptyTitle.setVisibility(View.GONE);
                mBinding.emptyDescription.setVisibility(View.GONE);
                mBinding.emptyFakeChat.setVisibility(View.GONE);
                mBinding.instructionPlaceholder.setVisibility(View.GONE);
                mBinding.sendInstruction.setVisibility(View.GONE);
            }
        }
    }
}
