/*
 * Shows the call screen as a dialog. prerequesites decides whether one should be created, and
 * onViewCreated wires a fragment-scoped CallViewModel and the activity's DialerViewModel. Each
 * snapshot from the view model goes to callChange, which tells the DialerViewModel when the call
 * has ended and passes the snapshot to CallWidgetViewAdapter for rendering. Button presses come
 * back through an ICallActionListener: accept and reject go to the view model's webhook calls,
 * media controls go to the call interactor, and profile opens the chat through the
 * DialerViewModel. The host window is fullscreen while the view exists, and its flags are restored
 * when the view is destroyed.
 */
package com.fensanix.agentapp.app.telephony.call;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.telephony.DialerViewModel;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.mobile.support.log.Logs;
import com.melbevex.webrtc.SurfaceViewRenderer;

public class CallWidgetDialogFragment extends DialogFragment {

    ViewGroup root;
    ImageView logo;
    CallWidgetViewAdapter adapter;
    private CallViewModel mainViewModel;
    private DialerViewModel callViewModel;
    /**
     * Created with the fragment; the listener routes hang-up, speaker, hold, tone, video, camera
     * and renderer calls to it.
     */
    ICallInteractor callInteractor = new CallInteractor();
    private Observer<CallViewModel.ICallView> observer;
    /**
     * Host window flags captured before going fullscreen, restored in onDestroyView.
     */
    private int savedWindowFlags;

    public static CallWidgetDialogFragment newInstance() {
        return new CallWidgetDialogFragment();
    }

    public CallWidgetDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new dialog only when state is non-null, RECORD_AUDIO is already granted, and the
     * status string is "start", "startVox" or "retry"; every other case returns null. Without the
     * permission it asks for it, first showing an explanation dialog when the system reports that
     * a rationale is due. code is passed through as the request code so the activity can match the
     * permission result.
     */
    public static CallWidgetDialogFragment prerequesites(Activity activity, ICallState state, int code) {
        if (state == null) {
            return null;
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(true);
                builder.setMessage(R.string.Phone_Error_MicPermission);
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, code);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, code);
            }
        } else if (state.getStatus().equals("start") ||
                state.getStatus().equals("startVox") ||
                state.getStatus().equals("retry")) {
            return newInstance();
        }
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_call_dialog_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root = view.findViewById(R.id.frag_call_root);
        logo = view.findViewById(R.id.logo);
        Configuration configuration = new Configuration(view.getResources().getConfiguration());
        // Sets a fixed UI mode on a copy of the configuration, so the logo drawable comes from
        // that mode's resources whatever mode the app is in.
        configuration.uiMode = 0x20;

        Context context = view.getContext().createConfigurationContext(configuration);
        logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.app_jivochat));

        // Accept and reject go through the view model so the session's webhook data is used; the
        // other actions go to the interactor or the DialerViewModel, and transfer does nothing
        // here.
        ICallActionListener listener = new ICallActionListener() {
            @Override
            public void onAccept(String callId) {
                mainViewModel.onAccept(callId);
            }

            @Override
            public void onReject(String callId) {
                mainViewModel.onReject(callId);
            }

            @Override
            public void onHangUp(String callId) {
                Logs.getDebug().d("Press hangup button");
                callInteractor.onHangUp(callId);
            }

            @Override
            public void onSpeaker(String callId, boolean makeSomeNoise) {
                callInteractor.onSpeaker(callId, makeSomeNoise);
            }

            @Override
            public void onHold(String callId, boolean hold) {
                callInteractor.onHold(callId, hold);
            }

            @Override
            public void onProfile() {
                // Profile needs the current call state for the client and chat ids; with no
                // snapshot or no call state, the tap does nothing.
                CallViewModel.ICallView value = mainViewModel.getCallStateLiveData().getValue();
                if (value != null && value.getCallState() != null) {
                    callViewModel.onChat(value.getCallState().getClientId(), value.getChatId());
                }
            }

            @Override
            public void onTone(String phone) {
                callInteractor.onTone(phone);
            }

            @Override
            public void onVideo(String callId, boolean on) {
                // Video is switched only when the DialerViewModel reports it available; otherwise
                // a feature toast is shown.
                if (callViewModel.isVideoCallAvailable()) {
                    callInteractor.onVideo(callId, on);
                } else {
                    JivoDialog.showFeatureToast(getContext());
                }
            }

            @Override
            public void onCamera(String callId, boolean on) {
                callInteractor.onCamera(callId, on);
            }

            @Override
            public void setViewRenderer(SurfaceViewRenderer videoView) {
                callInteractor.setViewRenderer(videoView);
            }

            @Override
            public void onTransfer(int chatId, int clientId) {
            }

        };
        adapter = new CallWidgetViewAdapter(root, listener);

        // Saves the whole flag word first, then swaps forced-not-fullscreen for fullscreen on the
        // host window.
        if(getActivity() != null) {
            savedWindowFlags = getActivity().getWindow().getAttributes().flags;
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The view models are fetched and init is run only the first time this fragment instance
        // creates a view; a recreated view reuses them and the same observer.
        if (mainViewModel == null) {
            mainViewModel = ViewModelProviders.of(this).get(CallViewModel.class);
            callViewModel = ViewModelProviders.of(getActivity()).get(DialerViewModel.class);
            mainViewModel.init(new FakeInjector(), callViewModel.getCallSessionData());
            observer = this::callChange;
        }
        // observeForever ignores lifecycle, so onDestroyView must remove this observer, or it
        // keeps holding the fragment and updating its adapter.
        mainViewModel.getCallStateLiveData().observeForever(observer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainViewModel.getCallStateLiveData().removeObserver(observer);
        if (getActivity() != null) {
            // The mask limits the restore to the two fullscreen bits and leaves every other
            // current flag unchanged.
            getActivity().getWindow().setFlags(savedWindowFlags,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * A terminal status, or a snapshot without a call state, reports call end to the
     * DialerViewModel; the adapter still gets the snapshot so the final state can be drawn.
     */
    private void callChange(CallViewModel.ICallView iCallView) {
        if(iCallView != null) {
            CallBody.CallStatus status = CallBody.CallStatus.forType(iCallView.getStatus());
            if(status.is(CallBody.CallStatus.END, CallBody.CallStatus.ERROR, CallBody.CallStatus.AGENT_DISCONNECTED) || iCallView.getCallState() == null) {
                callViewModel.onCallEnd();
            }
        }
        adapter.updateView(iCallView);
    }


}
