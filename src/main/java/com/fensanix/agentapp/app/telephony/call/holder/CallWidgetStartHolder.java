/*
 * Binds the call-start widget with avatar and name, plus a decline button. The button logs an end
 * event by the user, tagged "cancel", then hangs up the call by its id.
 */
package com.fensanix.agentapp.app.telephony.call.holder;

import android.view.View;

import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.databinding.FragCallWidgetDialogStartBinding;
import com.fensanix.agentapp.app.telephony.call.CallViewModel.ICallView;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;

public class CallWidgetStartHolder extends BaseCallHolder implements DataBinder {

    private FragCallWidgetDialogStartBinding mBinding;

    @Override
    public void bindView(View root) {
        mBinding = FragCallWidgetDialogStartBinding.bind(root);
    }

    @Override
    public void bindData(ICallView model, ICallActionListener listener) {
        formatLogo(model, mBinding.avatar);
        formatName(model, mBinding.name);

        // The lambda keeps this bind's model and listener; a later bindData replaces it.
        mBinding.decline.setOnClickListener((view)-> {
            Herald.announce(Announcement.MEDIA_CALL_END.by("user").tag("cancel"));
            listener.onHangUp(model.getCallId());
        });
    }

    @Override
    public void unbind() {
        // After unbind, bindData needs a fresh bindView.
        mBinding = null;
    }
}
