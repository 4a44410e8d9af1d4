/*
 * Shows operator avatars: one avatar alone, two avatars, or the first avatar plus a "+N" counter
 * for more than two. The view hides itself when the list is null or empty. The first avatar's left
 * margin is adjusted to make room for the second slot.
 */
package com.fensanix.agentapp.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.databinding.ViewMultilogoBinding;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;

import java.util.List;

public class MultiAgentViewLogo extends FrameLayout {

    private final ViewMultilogoBinding mBinding;

    public MultiAgentViewLogo(@NonNull Context context) {
        this(context, null);
    }

    public MultiAgentViewLogo(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiAgentViewLogo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view and keeps the binding for later setOperators calls.
        mBinding = ViewMultilogoBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public void setOperators(List<IOperatorInfo> operatorInfos) {
        if (operatorInfos == null || operatorInfos.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        IOperatorInfo operatorInfo = operatorInfos.get(0);
        mBinding.multilogoFirst.setUser(operatorInfo);
        int margin = 0;

        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams)mBinding.multilogoFirst.getLayoutParams();
        int logoMargin = getResources().getDimensionPixelSize(R.dimen.multi_logo_margin);
        // For exactly two operators the counter is INVISIBLE, not GONE, so its layout space is
        // kept.
        if (operatorInfos.size() == 2) {
            mBinding.multilogoSecond.setUser(operatorInfos.get(1));
            mBinding.multilogoSecond.setVisibility(VISIBLE);
            mBinding.multilogoSecondBack.setVisibility(VISIBLE);
            mBinding.multilogoCount.setVisibility(INVISIBLE);
            margin = logoMargin;
        } else if (operatorInfos.size() <= 2) {
            mBinding.multilogoSecond.setVisibility(GONE);
            mBinding.multilogoSecondBack.setVisibility(GONE);
            mBinding.multilogoCount.setVisibility(GONE);
        } else {
            // Example: four operators show "+3". The second avatar is hidden, but its background
            // stays visible behind the counter.
            mBinding.multilogoCount.setText("+" + (operatorInfos.size() - 1));
            mBinding.multilogoSecond.setVisibility(INVISIBLE);
            mBinding.multilogoSecondBack.setVisibility(VISIBLE);
            mBinding.multilogoCount.setVisibility(VISIBLE);
            margin = logoMargin;
        }
        // Applied in every non-empty case, so with one operator the margin is reset to 0 on a
        // reused view.
        params.leftMargin = margin;
        mBinding.multilogoFirst.setLayoutParams(params);
    }
}
