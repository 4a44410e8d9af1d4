/*
 * Drives the in-progress call screen. bindView keeps the layout binding and wires the dialpad show
 * and hide buttons. bindData fills in the caller details and sends mute, hold, hang-up, transfer,
 * chat and key-tone taps to an ICallActionListener, and unbind releases the dialpad helper.
 * bindView has to run before bindData, which reads mBinding. The first bindData also collects the
 * main and dialpad view groups and shows only the main group; onDialpad and onHide then swap which
 * group is visible. A zero start time is treated as "still connecting": the timer shows a label
 * and most controls stay disabled.
 */
package com.fensanix.agentapp.app.telephony.call.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.databinding.FragCallDialogProgressBinding;
import com.fensanix.agentapp.app.telephony.call.CallViewModel;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.agentapp.app.telephony.shared.view.DialerPrettyfy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProgressCallHolder extends BaseCallHolder implements DataBinder {

    private FragCallDialogProgressBinding mBinding;
    /**
     * Views whose content description matches the main-screen string. Stays null until the first
     * bindData, and that null check is what marks one-time setup as still pending.
     */
    ArrayList<View> mainViews;
    /**
     * Views tagged with the dialpad content description, plus the dialpad container and the hide
     * button, which are added explicitly.
     */
    ArrayList<View> dialpadViews;
    private DialerPrettyfy dialerPrettyfy;

    @Override
    public void bindView(View view) {
        mBinding = FragCallDialogProgressBinding.bind(view);
        mBinding.viewCallDialpad.setOnClickListener(dialpad -> onDialpad());
        mBinding.viewCallHide.setOnClickListener(hide -> onHide());
    }

    @Override
    public void bindData(CallViewModel.ICallView data, ICallActionListener action) {
        // Runs before the other bindings. Later calls do nothing because mainViews is already set.
        initialBind(action);
        formatLogo(data, mBinding.viewCallUser.viewCallAvatar);
        formatName(data, mBinding.viewCallUser.viewCallName, mBinding.viewCallChannel, !isCallback(data));
        formatWidgetInfo(data, mBinding.viewCallChannel);

        final ICallState callState = data.getCallState();
        // A null call state counts as not muted and not on hold.
        mBinding.viewCallLoud.setSelected(callState != null && callState.isMuted());

        // The listener captures the state as it was at bind time and asks for its inverse. For
        // example, if the call was bound as muted, a tap calls onSpeaker(id, false).
        mBinding.viewCallLoud.setOnClickListener(mute -> action.onSpeaker(data.getCallId(), !(callState != null && callState.isMuted())));
        mBinding.viewCallDecline.setOnClickListener(call -> action.onHangUp(data.getCallId()));

        mBinding.viewCallHold.setSelected(callState != null && callState.isOnHold());
        mBinding.viewCallHold.setOnClickListener(hold -> action.onHold(data.getCallId(), !(callState != null && callState.isOnHold())));

        // A non-zero start time becomes the timer base and the timer starts counting.
        // setFormat(null) first clears the "connecting" format that an earlier bind may have set.
        long startTime = data.getStartTime();
        if (startTime != 0) {
            mBinding.viewCallTimer.setFormat(null);
            mBinding.viewCallTimer.setBase(startTime);
            mBinding.viewCallTimer.start();
        } else {
            // Text and format are both set to the connecting label, so the timer shows that label
            // instead of elapsed time.
            mBinding.viewCallTimer.setText(mBinding.viewCallTimer.getContext().getString(R.string.Message_Call_Status_Connecting));
            mBinding.viewCallTimer.setFormat(mBinding.viewCallTimer.getContext().getString(R.string.Message_Call_Status_Connecting));
        }

        // Transfer is enabled only when the call data allows it and the call has already started.
        if (data.isTransferEnabled()) {
            mBinding.viewCallTransfer.setEnabled(startTime != 0);
        } else {
            mBinding.viewCallTransfer.setEnabled(false);
        }

        // Chat, hold and mute stay disabled until the call has a start time.
        mBinding.viewCallTochat.setEnabled(startTime != 0);
        mBinding.viewCallHold.setEnabled(startTime != 0);
        mBinding.viewCallLoud.setEnabled(startTime != 0);

        mBinding.viewCallTochat.setOnClickListener(profile -> action.onProfile());
        mBinding.viewCallTransfer.setOnClickListener(acceptView -> action.onTransfer(data.getChatId(), data.getClientId()));
    }

    /**
     * One-time setup, guarded by mainViews being null.
     */
    private void initialBind(ICallActionListener action) {
        //initial create
        if (mainViews == null) {
            mainViews = new ArrayList<>();
            // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches descendants by content description
            // rather than by visible text.
            mBinding.callChildRoot.findViewsWithText(mainViews, mBinding.callChildRoot.getResources().getString(R.string.content_desc_call_main), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

            dialpadViews = new ArrayList<>();
            mBinding.callChildRoot.findViewsWithText(dialpadViews, mBinding.callChildRoot.getResources().getString(R.string.content_desc_call_dialpad), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

            dialpadViews.add(mBinding.viewCallDialpadcontainer);
            dialpadViews.add(mBinding.viewCallHide);

            dialerPrettyfy = new DialerPrettyfy(Locale.getDefault().getCountry(), false, true, true, false, /*cursorVisible*/false);
            // The ok callback is left empty because this dialpad only sends tones. Each key is
            // passed to onTone as a one-character string.
            dialerPrettyfy.apply(mBinding.viewCallDialpadcontainer, R.color.white, new DialerPrettyfy.Callback() {
                @Override
                public void ok(String formatted, String e164) {

                }

                @Override
                public void onButton(char c) {
                    action.onTone(Character.toString(c));
                }
            });

            // The dialpad starts hidden and the main controls start visible.
            onHide();
        }
    }

    @Override
    public void unbind() {
        // Releases the dialpad helper, detaches its container from its parent, and drops the
        // binding.
        dialerPrettyfy.release();
        ((ViewGroup) mBinding.viewCallDialpadcontainer.getParent()).removeView(mBinding.viewCallDialpadcontainer);
        mBinding = null;
    }

    public void onDialpad() {
        setVisibility(mainViews, false);
        setVisibility(dialpadViews, true);
    }

    public void onHide() {
        setVisibility(mainViews, true);
        setVisibility(dialpadViews, false);
    }

    /**
     * Hidden views use GONE rather than INVISIBLE, so the hidden group takes no layout space.
     */
    private void setVisibility(List<View> views, boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        for (View view : views) {
            view.setVisibility(visible);
        }
    }
}
