/*
 * Picks the fragment for each call screen state: the dialer, the call dialog or the widget call
 * dialog. Any other state code yields null. CallActivity handles terminate and to-chat itself and
 * passes every other state here.
 */
package com.fensanix.agentapp.app.telephony;

import androidx.fragment.app.Fragment;

import com.fensanix.agentapp.app.telephony.call.CallDialogFragment;
import com.fensanix.agentapp.app.telephony.call.CallWidgetDialogFragment;
import com.fensanix.agentapp.app.telephony.dialer.JivoDialerFragment;
import com.fensanix.agentapp.app.util.modeless.BaseFragmentRouter;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;
import com.fensanix.mobile.support.log.Logs;

public class CallActivityRouter extends BaseFragmentRouter<CallingViewState> {
    @Override
    protected <V extends Fragment & ViewModelOwnerBind> V getFragmentForState(CallingViewState model) {
        if (model.getState() == CallingViewState.STATE_DIALER) {
            return (V)JivoDialerFragment.newInstance();
        } else if (model.getState() == CallingViewState.STATE_CALL) {
            return (V)CallDialogFragment.newInstance(false);
        } else if (model.getState() == CallingViewState.STATE_CALL_WIDGET) {
            Logs.getDebug().i("Route to CallWidgetDialogFragment");
            return (V) CallWidgetDialogFragment.newInstance();
        } else {
            return null;
        }
    }
}
