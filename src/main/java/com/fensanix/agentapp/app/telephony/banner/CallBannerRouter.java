/*
 * Maps a banner view state to a new fragment for BaseFragmentRouter to show: the initial state
 * gives the email fragment, the end state gives the end fragment, and any other state, such as
 * termination, gives null.
 */
package com.fensanix.agentapp.app.telephony.banner;

import androidx.fragment.app.Fragment;

import com.fensanix.agentapp.app.util.modeless.BaseFragmentRouter;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

public class CallBannerRouter extends BaseFragmentRouter<CallBannerViewModel.ViewState> {

    @Override
    protected <V extends Fragment & ViewModelOwnerBind> V getFragmentForState(CallBannerViewModel.ViewState mainState) {
        if (mainState.getState() == CallBannerViewModel.ViewState.VIEW_INITIAL)
            return (V) CallBannerInitialFragment.newInstance();
        else if (mainState.getState() == CallBannerViewModel.ViewState.VIEW_END) {
            return (V) CallBannerEndFragment.newInstance();
        }
        return null;
    }
}
