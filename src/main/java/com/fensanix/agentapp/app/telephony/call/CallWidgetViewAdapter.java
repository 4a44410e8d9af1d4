/*
 * Switches the call dialog between start, progress and end layouts according to call status,
 * keeping one DataBinder for the layout on screen. When a status maps to a new layout, the old
 * binder is unbound, and the new layout is inflated, bound and animated in as a transition scene.
 * A status that maps to the current layout only rebinds the data.
 */
package com.fensanix.agentapp.app.telephony.call;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.telephony.call.holder.CallWidgetEndHolder;
import com.fensanix.agentapp.app.telephony.call.holder.CallWidgetProgressHolder;
import com.fensanix.agentapp.app.telephony.call.holder.CallWidgetStartHolder;
import com.fensanix.agentapp.app.telephony.call.holder.DataBinder;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;
import com.fensanix.mobile.support.log.Logs;

import javax.annotation.Nullable;

class CallWidgetViewAdapter {

    private final ViewGroup mRootView;

    /**
     * -1 matches no layout id, so the first non-null update always inflates a layout.
     */
    private int mCurrentTypeForStatus = -1;

    private DataBinder mDataBinder;

    private final ICallActionListener mCallActionListener;

    public CallWidgetViewAdapter(ViewGroup rootView, ICallActionListener listener) {
        mRootView = rootView;
        mCallActionListener = listener;
    }

    /**
     * Null snapshots are ignored and leave the current layout as it is.
     */
    public void updateView(@Nullable CallViewModel.ICallView iCallView) {
        if (iCallView == null) {
            return;
        }
        CallBody.CallStatus status = CallBody.CallStatus.forType(iCallView.getStatus());
        int layout = getTypeForStatus(status, iCallView.isAccepted());

        Logs.getTel().i("ViewAdapter: Update view status=%s, state=%s, isAutoAccepted=%s", status, iCallView.getCallState(), iCallView.isAccepted());

        if (mCurrentTypeForStatus != layout) {
            mCurrentTypeForStatus = layout;
            if (mDataBinder != null) {
                mDataBinder.unbind();
            }
            mDataBinder = getBinderForType(layout);

            View inflate = LayoutInflater.from(mRootView.getContext()).inflate(layout, mRootView, false);
            mDataBinder.bindView(inflate);
            mDataBinder.bindData(iCallView, mCallActionListener);

            // The Scene replaces the root's children with the inflated view, and AutoTransition
            // animates the change.
            TransitionManager.go(new Scene(mRootView, inflate), new AutoTransition());
        } else {
            mDataBinder.bindData(iCallView, mCallActionListener);
        }

    }

    /**
     * Any id other than the start or progress layout gets the end binder.
     */
    public DataBinder getBinderForType(int type) {
        if (type == R.layout.frag_call_widget_dialog_start) {
            return new CallWidgetStartHolder();
        } else if (type == R.layout.frag_call_widget_dialog_progress) {
            return new CallWidgetProgressHolder();
        }
        return new CallWidgetEndHolder();
    }

    /**
     * AGENT_CONNECTED or START selects the start layout, CLIENT_CONNECTED the progress layout, and
     * every other status the end layout; accepted is only logged and does not affect the choice.
     */
    public int getTypeForStatus(CallBody.CallStatus status, boolean accepted) {
        Logs.getTel().d("ViewAdapter: Change call status to %s, accepted=%b", status, accepted);

        if(status.is(CallBody.CallStatus.AGENT_CONNECTED, CallBody.CallStatus.START)) {
            return R.layout.frag_call_widget_dialog_start;
        }
        if(status.is(CallBody.CallStatus.CLIENT_CONNECTED)) {
            return R.layout.frag_call_widget_dialog_progress;
        }
        return R.layout.frag_call_widget_dialog_end;



    }
}
