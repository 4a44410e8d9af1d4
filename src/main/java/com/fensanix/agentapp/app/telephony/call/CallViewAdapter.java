/*
 * Turns each call-state snapshot into one of three layouts inside root: initial, progress or end.
 * updateView works out a layout id from the status, the direction and the accepted flag, and that
 * id also serves as the stage. When the stage changes, the old binder is unbound, a matching
 * binder is made, and a freshly inflated view is bound and swapped in through a Scene with
 * AutoTransition. When the stage stays the same, only the data is bound again.
 */
package com.fensanix.agentapp.app.telephony.call;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.features.archive.CallTypes;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.telephony.call.holder.DataBinder;
import com.fensanix.agentapp.app.telephony.call.holder.EndCallHolder;
import com.fensanix.agentapp.app.telephony.call.holder.InitialCallHolder;
import com.fensanix.agentapp.app.telephony.call.holder.ProgressCallHolder;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;

import timber.log.Timber;

class CallViewAdapter {
    DataBinder binder;
    private ViewGroup root;
    /**
     * -1 is never a layout id, so the first non-null update always inflates a view.
     */
    int stage = -1;
    private ICallActionListener listener;
    MediaPlayer mediaPlayer;
    /**
     * Looked up once from the root view's context.
     */
    private final AudioManager audioManager;

    public CallViewAdapter(ViewGroup root, ICallActionListener listener){
        this.root = root;
        this.listener = listener;
        audioManager = (AudioManager) root.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void updateView(CallViewModel.ICallView iCallView){
        // A null snapshot leaves the stage and the view unchanged.
        if(iCallView == null)
            return;
        CallBody.CallStatus status = CallBody.CallStatus.forType(iCallView.getStatus());
        // A case-sensitive match, unlike the equalsIgnoreCase that the fragment uses on the type.
        boolean isOutgoing = CallTypes.OUTGOING.getName().equals(iCallView.getType());

        int newStage = getTypeForStatus(status, isOutgoing, iCallView.isAccepted());

        Timber.i("update view outgoing=%s status=%s state=%s isAutoAccepted=%s", isOutgoing, status, iCallView.getCallState(), iCallView.isAccepted());

        if(stage != newStage){
            stage = newStage;

            // binder is null only before the first stage.
            if (binder!=null)
                binder.unbind();

            binder = getBinderForType(stage);
            // Inflated with root for layout parameters but not attached. The Scene replaces root's
            // children with it.
            View newView = LayoutInflater.from(root.getContext()).inflate(newStage, root, false);
            binder.bindView(newView);
            binder.bindData(iCallView, listener);
            Scene scene = new Scene(root, newView);
            AutoTransition transition = new AutoTransition();

            TransitionManager.go(scene, transition);


        }else{
            // binder is always set here, because stage only equals newStage after a first
            // inflation.
            binder.bindData(iCallView, listener);
        }
    }

    /**
     * Any layout id other than the first two falls back to EndCallHolder.
     */
    public DataBinder getBinderForType(int type){
        if(type == R.layout.frag_call_dialog){
            return new InitialCallHolder();
        }else if(type == R.layout.frag_call_dialog_progress) {
            return new ProgressCallHolder();
        }else
            return new EndCallHolder();
    }

    /**
     * The order of the checks matters. Accepted with RETRY gives progress, because the first check
     * wins, while RETRY that is not accepted gives the initial dialog. An outgoing START that is
     * not accepted passes the first two checks and gets progress from the outgoing branch. An
     * incoming MISSED call gets the end layout.
     */
    public int getTypeForStatus(CallBody.CallStatus status, boolean outgoing, boolean accepted) {

        //show progress if accepted and the call is not over
        if (accepted && !status.is(CallBody.CallStatus.ALL_BUSY,
                CallBody.CallStatus.ERROR,
                CallBody.CallStatus.END,
                CallBody.CallStatus.MISSED,
                CallBody.CallStatus.AGENT_DISCONNECTED))
            return R.layout.frag_call_dialog_progress;


        //incoming and not accepted, or retrying/unknown = show dialog
        if ((!outgoing && !accepted && status == CallBody.CallStatus.START)
                || status == CallBody.CallStatus.RETRY
                || status == CallBody.CallStatus.UNKNOWN) {
            return R.layout.frag_call_dialog;
        } else if (status.is(CallBody.CallStatus.AGENT_CONNECTED, CallBody.CallStatus.CLIENT_CONNECTED)) {
            return R.layout.frag_call_dialog_progress;
        } else if (outgoing && !status.is(CallBody.CallStatus.ALL_BUSY,
                CallBody.CallStatus.ERROR,
                CallBody.CallStatus.END,
                CallBody.CallStatus.MISSED,
                CallBody.CallStatus.AGENT_DISCONNECTED)) {
            return R.layout.frag_call_dialog_progress;
        } else {
            // Reached by any terminal status, and by an incoming call that is not accepted and is
            // in any status the earlier checks did not match.
            return R.layout.frag_call_dialog_end;
        }

    }

}
