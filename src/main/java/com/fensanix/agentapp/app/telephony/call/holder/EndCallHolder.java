/*
 * Renders the full ended-call screen: avatar, name and phone without animation, callback channel
 * details, an end-reason message and the final duration. The decline button is shown disabled and
 * selected.
 */
package com.fensanix.agentapp.app.telephony.call.holder;

import android.os.SystemClock;
import android.view.View;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.databinding.FragCallDialogEndBinding;
import com.fensanix.agentapp.app.telephony.call.CallEndReason;
import com.fensanix.agentapp.app.telephony.call.CallViewModel.ICallView;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public class EndCallHolder extends BaseCallHolder implements DataBinder {
    private FragCallDialogEndBinding mBinding;

    @Override
    public void bindView(View root) {
        mBinding = FragCallDialogEndBinding.bind(root);
    }

    @Override
    public void bindData(ICallView model, ICallActionListener listener) {
        if (model.getAvatarResolver() != null) {
            model.getAvatarResolver().bindLogo(mBinding.viewCallUser.viewCallAvatar);
        }

        formatLogo(model, mBinding.viewCallUser.viewCallAvatar);
        formatName(model, mBinding.viewCallUser.viewCallName, mBinding.viewCallChannel, false);
        formatWidgetInfo(model, mBinding.viewCallChannel);

        // The reason comes from the model first, then from the call state's error reason, and is
        // otherwise empty.
        String errorTemp = "";
        if (!JivoStringUtils.isEmpty(model.getReason())) {
            errorTemp = model.getReason();
        } else if (model.getCallState() != null) {
            errorTemp = model.getCallState().getErrorReason();
        }

        int prop = getErrorResForString(errorTemp);

        // A resource id of 0 from the lookup means no localized text, so the raw reason string is
        // shown instead.
        if (prop == 0) {
            mBinding.viewCallError.setText(errorTemp);
        } else {
            mBinding.viewCallError.setText(prop);
        }

        final long endTime = model.getEndTime();
        // The duration is shown only when both start and end times are non-zero; otherwise the
        // timer is blanked.
        if (endTime != 0 && model.getStartTime() != 0) {
            final long delta = endTime - model.getStartTime();
            mBinding.viewCallTimer.setFormat(null);
            mBinding.viewCallTimer.setBase(SystemClock.elapsedRealtime() - delta);
        } else {
            mBinding.viewCallTimer.setFormat("");
            mBinding.viewCallTimer.setText("");
        }

        mBinding.viewCallDecline.setEnabled(false);
        mBinding.viewCallDecline.setSelected(true);
    }

    /**
     * An empty reason maps to the NoError string; any other reason goes to CallEndReason for its
     * resource id.
     */
    private int getErrorResForString(String errorReason) {
        if (JivoStringUtils.isEmpty(errorReason)) {
            return R.string.Phone_Error_NoError;
        } else {
            return CallEndReason.getResForString(errorReason);
        }
    }

    @Override
    public void unbind() {
        mBinding = null;
    }
}
