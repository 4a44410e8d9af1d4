/*
 * Binds the initial call screen: avatar, name with phone, channel details, a localized call-type
 * label, and accept and reject buttons that pass the call id to the listener.
 */
package com.fensanix.agentapp.app.telephony.call.holder;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.databinding.FragCallDialogBinding;
import com.fensanix.agentapp.app.telephony.call.CallViewModel.ICallView;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;

public class InitialCallHolder extends BaseCallHolder implements DataBinder {
    private FragCallDialogBinding mBinding;

    @Override
    public void bindView(View root) {
        mBinding = FragCallDialogBinding.bind(root);
    }

    @Override
    public void bindData(ICallView model, ICallActionListener listener) {
        formatLogo(model, mBinding.viewCallUser.viewCallAvatar);
        formatName(model, mBinding.viewCallUser.viewCallName, mBinding.viewCallChannel, false);
        formatWidgetInfo(model, mBinding.viewCallChannel);

        int type;
        String callType = model.getType();
        // Matching ignores case: null or "callback" gives Callback and "incoming" gives Incoming.
        // Any other value, including an empty string, gives Outgoing.
        if (callType == null || callType.equalsIgnoreCase("callback")) {
            type = R.string.Message_Call_Type_Callback;
        } else if (callType.equalsIgnoreCase("incoming")) {
            type = R.string.Message_Call_Type_Incoming;
        } else {
            type = R.string.Message_Call_Type_Outgoing;
        }
        mBinding.viewCallType.setText(type);

        // The transition name ties the accept button to a shared-element transition with the same
        // name.
        ViewCompat.setTransitionName(mBinding.viewCallAccept,"calling_btn_share");

        mBinding.viewCallAccept.setOnClickListener((view) -> {
            // Accept is disabled on the first tap so repeated taps cannot send onAccept twice;
            // nothing here re-enables it.
            mBinding.viewCallAccept.setEnabled(false);
            listener.onAccept(model.getCallId());
        });

        mBinding.viewCallDecline.setOnClickListener((view) -> {
            listener.onReject(model.getCallId());
        });

    }

    @Override
    public void unbind() {
        mBinding =  null;
    }
}
