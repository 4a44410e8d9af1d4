/*
 * Static helpers that move a CallState through its lifecycle. Times come from
 * SystemClock.elapsedRealtime, and 0 in startTime or endTime means not yet set. merge copies
 * fields from the old state onto a fresh one. makeCallStart and makeCallEnd force a status.
 * checkAndAdjustStartTime and checkAndAdjustEndTime stamp each time only once.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import android.os.SystemClock;

import com.fensanix.agentapp.app.features.archive.CallTypes;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.telephony.shared.entity.CallState;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.support.log.Logs;

public class CallStateMerger {

    public static void merge(CallState oldCallState, CallState newCallState) {
        Logs.getDebug()
                .i("Merge calls");
        Logs.getDebug()
                .i(" -- old: %s", oldCallState);
        Logs.getDebug()
                .i(" -- new: %s", newCallState);

        // Non-zero old times win, so a newer state keeps the original duration. If an old time is
        // 0, the new state's value stays.
        if (oldCallState.getStartTime() != 0) {
            newCallState.startTime = oldCallState.getStartTime();
        }
        if (oldCallState.getEndTime() != 0) {
            newCallState.endTime = oldCallState.getEndTime();
        }
        if (!JivoStringUtils.isEmpty(oldCallState.getErrorReason())) {
            newCallState.reason = oldCallState.getErrorReason();
        }
        // These four flags always come from the old state, whatever the new one holds.
        newCallState.speaker = oldCallState.speaker;
        newCallState.hold = oldCallState.hold;
        // elapsedRealtime counts from boot, including deep sleep, so it is not a wall-clock time.
        newCallState.lastUpdated = SystemClock.elapsedRealtime();
        newCallState.video = oldCallState.video;
        newCallState.isWidgetCall = oldCallState.isWidgetCall;
    }

    public static void makeCallStart(CallState activeCall) {
        Logs.getDebug()
                .i("Make call started: %s", activeCall);
        // Only moves to START from statuses outside this set. For example, a call already
        // AGENT_CONNECTED or END keeps its status and lastUpdated.
        if (!activeCall.getCallStatus()
                .is(CallBody.CallStatus.ERROR, CallBody.CallStatus.END, CallBody.CallStatus.ALL_BUSY, CallBody.CallStatus.AGENT_CONNECTED, CallBody.CallStatus.AGENT_DISCONNECTED)) {
            activeCall.status = CallBody.CallStatus.START.getType();
            activeCall.lastUpdated = SystemClock.elapsedRealtime();
        }
    }

    public static void makeCallEnd(CallState activeCall, String reason) {
        activeCall.status = CallBody.CallStatus.END.getType();
        // The first reason and the first end time are kept, so repeated end calls do not overwrite
        // them.
        if (JivoStringUtils.isEmpty(activeCall.reason)) {
            activeCall.reason = reason;
        }
        if (activeCall.endTime == 0) {
            activeCall.endTime = SystemClock.elapsedRealtime();
        }
        activeCall.lastUpdated = SystemClock.elapsedRealtime();
    }

    public static void checkAndAdjustStartTime(CallState newCall) {
        CallTypes type = CallTypes.forString(newCall.getType());
        CallBody.CallStatus newCallStatus = newCall.getCallStatus();
        // && binds tighter than ||, so only one of the four pairings has to hold. Example: an
        // INCOMING call with status AGENT_CONNECTED and startTime 0 gets stamped. An OUTGOING call
        // needs CLIENT_CONNECTED, or AGENT_CONNECTED with the client connected.
        if (newCall.getStartTime() == 0 &&
                (newCall.isClientConnected() && type != CallTypes.OUTGOING || type == CallTypes.OUTGOING && newCallStatus == CallBody.CallStatus.CLIENT_CONNECTED || type == CallTypes.INCOMING && newCallStatus == CallBody.CallStatus.AGENT_CONNECTED || type == CallTypes.OUTGOING && newCallStatus == CallBody.CallStatus.AGENT_CONNECTED && newCall.isClientConnected()
                )) {
            newCall.startTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Returns true only on the call that sets endTime. Later calls see a non-zero endTime and
     * return false, so the caller can act on the first move to an ended status.
     */
    public static boolean checkAndAdjustEndTime(CallState state) {
        CallBody.CallStatus newCallStatus = state.getCallStatus();
        if (newCallStatus.is(CallBody.CallStatus.END, CallBody.CallStatus.AGENT_DISCONNECTED, CallBody.CallStatus.ERROR) && state.getEndTime() == 0) {
            state.endTime = SystemClock.elapsedRealtime();
            Logs.getTelDebug()
                    .i("checkAndAdjustEndTime, return true, callStatus=%s", newCallStatus);
            return true;
        }
        return false;
    }
}
