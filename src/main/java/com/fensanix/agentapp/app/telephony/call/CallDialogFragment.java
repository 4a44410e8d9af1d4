/*
 * Shows a full-screen dialog for one call and keeps it in step with that call's state. The static
 * prerequesites method checks the microphone permission and the call status, and it returns a
 * fragment only when both pass. onViewCreated builds an action delegate and a CallViewAdapter over
 * the root view. It also gets a fragment-scoped CallViewModel and an activity-scoped
 * DialerViewModel, fills the first with the second's session data, and observes its call state
 * until onDestroyView. Each state change goes through callChange, which reports finished calls to
 * DialerViewModel before redrawing. A transfer picks an operator through another activity and
 * returns in onActivityResult.
 */
package com.fensanix.agentapp.app.telephony.call;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.team.OperatorSelectActivity;
import com.fensanix.agentapp.app.telephony.DialerViewModel;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.melbevex.webrtc.SurfaceViewRenderer;

import timber.log.Timber;

public class CallDialogFragment extends DialogFragment {
    /**
     * Bundle key under which newInstance stores the outgoing flag.
     */
    private static final String ARG_OUTGOING = "ARG_IS_OUTGOING";
    /**
     * Each fragment instance gets its own interactor, which carries hang-up, speaker, hold and
     * tone presses to the telephony provider.
     */
    ICallInteractor callInteractor = new CallInteractor();
    private CallViewModel mainViewModel;
    /**
     * Scoped to the host activity, so it is shared with other users of that activity; it supplies
     * the session data and receives onChat and onCallEnd.
     */
    private DialerViewModel callViewModel;
    /**
     * Kept in a field so onDestroyView removes the exact instance that observeForever registered.
     */
    private Observer<CallViewModel.ICallView> observer;
    CallViewAdapter adapter;

    /**
     * The flag travels in the arguments Bundle, which Android restores when it re-creates the
     * fragment.
     */
    public static CallDialogFragment newInstance(boolean outgoing) {
        Timber.i("create calldialog");
        Bundle args = new Bundle();
        args.putBoolean(ARG_OUTGOING, outgoing);
        CallDialogFragment fragment = new CallDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the dialog to show, or null. Null comes back when the call is null, when the
     * microphone permission is missing (it is then requested, through a rationale dialog or
     * directly, with the result going to the activity under requestCode), or when the status is
     * not start, startVox or retry. The status match is case-sensitive and needs a non-null
     * status, while the type match ignores case. Example: status "retry" with type "OUTGOING"
     * gives newInstance(true).
     */
    public static CallDialogFragment prerequesites(Activity activity, ICallState call, int requestCode){
        if(call == null)
            return null;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // This is true after the user has denied the permission once, so the explanation is
            // shown before asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(true);
                builder.setMessage(R.string.Phone_Error_MicPermission);
                builder.setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(
                                        activity,
                                        new String[]{Manifest.permission.RECORD_AUDIO},
                                        requestCode);
                            }
                        }
                );
                builder.create().show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
            }
        }
        else if(call.getStatus().equals("start") || call.getStatus().equals("startVox") || call.getStatus().equals("retry"))
            return CallDialogFragment.newInstance("outgoing".equalsIgnoreCase(call.getType()));

        // Also reached right after a permission request, so the caller must try again once the
        // permission is granted.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_call_dialog_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root = view.findViewById(R.id.frag_call_root);
        logo = view.findViewById(R.id.logo);
        // Copies the configuration and forces night mode, so the logo resolves from night
        // resources whatever the current theme is.
        Configuration config = new Configuration(getContext().getResources().getConfiguration());
        config.uiMode =  Configuration.UI_MODE_NIGHT_YES;
        Context nightContext = getContext().createConfigurationContext(config);

        logo.setImageDrawable(ContextCompat.getDrawable(nightContext, R.drawable.app_jivochat));
        // Accept and reject go through the view model, and hang-up, speaker, hold and tone go to
        // the interactor. Camera, video and renderer calls are ignored here.
        ICallActionListener delegate = new ICallActionListener(){
            @Override
            public void onAccept(String callId) {   mainViewModel.onAccept(callId);  }
            @Override
            public void onReject(String callId) {  mainViewModel.onReject(callId);  }
            @Override
            public void onHangUp(String callId){ callInteractor.onHangUp(callId); }
            @Override
            public void onSpeaker(String callId, boolean makeSomeNoise) { callInteractor.onSpeaker(callId, makeSomeNoise); }
            @Override
            public void onHold(String callId, boolean makeSomeNoise){  callInteractor.onHold(callId, makeSomeNoise); }
            @Override
            public void onProfile() {
                // Uses the latest LiveData value and does nothing if there is none yet or if it
                // has no call state.
                CallViewModel.ICallView view = mainViewModel.getCallStateLiveData().getValue();
                if(view != null && view.getCallState()!= null)
                    callViewModel.onChat(view.getCallState().getClientId(), view.getChatId());
            }

            @Override
            public void onTone(String tone) {
                callInteractor.onTone(tone);
            }

            @Override
            public void onTransfer(int chatId, int operatorId) {
                // The chosen operator comes back in onActivityResult under
                // SELECT_OPERATOR_FOR_TRANSFER.
                startActivityForResult(OperatorSelectActivity.forResultIntent(getActivity(), chatId, operatorId, true, true), SELECT_OPERATOR_FOR_TRANSFER);
            }

            @Override
            public void onCamera(String callId, boolean front) { }

            @Override
            public void onVideo(String callId, boolean video) { }

            @Override
            public void setViewRenderer(SurfaceViewRenderer viewRenderer) { }
        };

        // Must exist before the observer is registered, because callChange calls
        // adapter.updateView.
        adapter = new CallViewAdapter(root, delegate);
        if(getActivity()!=null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The view models and the observer are set up once per fragment instance. A later
        // re-creation of the view reuses them without calling init again.
        if(mainViewModel == null){
            mainViewModel = ViewModelProviders.of(this).get(CallViewModel.class);
            callViewModel = ViewModelProviders.of(getActivity()).get(DialerViewModel.class);
            mainViewModel.init(new FakeInjector(), callViewModel.getCallSessionData());
            observer = this::callChange;
        }
        // observeForever ignores lifecycles and delivers any current value at once, so the removal
        // in onDestroyView is what stops updates to a view that no longer exists.
        mainViewModel.getCallStateLiveData().observeForever(observer);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainViewModel.getCallStateLiveData().removeObserver(observer);
    }

    ViewGroup root;
    ImageView logo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECT_OPERATOR_FOR_TRANSFER:
                if (Activity.RESULT_OK == resultCode) {
                    int operatorId = data.getIntExtra("result_operator_id", 0);
                    mainViewModel.transferCall(operatorId);
                }
                break;
        }
    }

    /**
     * Runs for every call-state value. END, ERROR, AGENT_DISCONNECTED or a missing call state ends
     * the call on DialerViewModel. The adapter still updates afterwards, so the end layout can
     * appear. Example: a MISSED call that still has a call state skips onCallEnd, but the adapter
     * shows the end layout.
     */
    private void callChange(CallViewModel.ICallView iCallView) {
        if(iCallView != null
                && (CallBody.CallStatus.forType(iCallView.getStatus()).is(
                CallBody.CallStatus.END,
                CallBody.CallStatus.ERROR,
                CallBody.CallStatus.AGENT_DISCONNECTED)
                || iCallView.getCallState()== null
            )){
                callViewModel.onCallEnd();
        }

        adapter.updateView(iCallView);
    }

    /**
     * Request code that links the operator-selection launch to its result.
     */
    private static final int SELECT_OPERATOR_FOR_TRANSFER = 12850;

}
