/*
 * Binds the compact ended-call widget: avatar, name only (no phone field), and the call's fixed
 * duration via the base helpers. The action listener is not used.
 */
package com.fensanix.agentapp.app.telephony.call.holder;

import android.view.View;

import com.fensanix.agentapp.app.databinding.FragCallWidgetDialogEndBinding;
import com.fensanix.agentapp.app.telephony.call.CallViewModel.ICallView;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;

public class CallWidgetEndHolder extends BaseCallHolder implements DataBinder {
    private FragCallWidgetDialogEndBinding mBinding;

    @Override
    public void bindView(View root) {
        mBinding = FragCallWidgetDialogEndBinding.bind(root);
    }

    @Override
    public void bindData(ICallView model, ICallActionListener listener) {
        formatLogo(model, mBinding.avatar);
        formatName(model, mBinding.name);
        setDuration(model, mBinding.timer);
    }

    @Override
    public void unbind() {
        // After unbind, bindData needs a fresh bindView first.
        mBinding = null;
    }
}
