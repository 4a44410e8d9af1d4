/*
 * Compound view showing call progress that inflates its own layout. Through bindCallView it hides
 * itself for calls with no status or in an ended or error state. Otherwise it shows a running
 * chronometer from the call's start time when one is set.
 */
package com.fensanix.agentapp.app.telephony.shared.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.telephony.call.CallViewModel;

public class SimpleProgressCallView extends LinearLayout {

    private TextView textHint;
    private Chronometer textChrono;

    public SimpleProgressCallView(Context context) {
        this(context, null);
    }

    public SimpleProgressCallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleProgressCallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SimpleProgressCallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with this view as parent makes the layout's views its children, so
        // findViewById finds them directly.
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_progress_simple, this, true);
        textHint = findViewById(R.id.view_call_progress_text);
        textChrono = findViewById(R.id.view_call_progress_chrono);
    }

    /**
     * The view is visible only while the status is set and is not END, ERROR or
     * AGENT_DISCONNECTED. A start time of 0 is treated as none and hides the chronometer.
     * Otherwise the chronometer counts from startTime, which Chronometer measures against
     * SystemClock.elapsedRealtime().
     */
    public void bindCallView(CallViewModel.ICallView callView) {
        if (callView.getStatus() == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (CallBody.CallStatus.forType(callView.getStatus()).is(CallBody.CallStatus.END, CallBody.CallStatus.ERROR, CallBody.CallStatus.AGENT_DISCONNECTED)) {
                setVisibility(View.GONE);
            } else if (callView.getStartTime() != 0L && !CallBody.CallStatus.forType(callView.getStatus()).is(CallBody.CallStatus.END, CallBody.CallStatus.ERROR, CallBody.CallStatus.AGENT_DISCONNECTED)) {
                textChrono.setVisibility(View.VISIBLE);
                textChrono.setBase(callView.getStartTime());
                textChrono.start();
            } else {
                textChrono.setVisibility(View.GONE);
            }
        }
    }
}
