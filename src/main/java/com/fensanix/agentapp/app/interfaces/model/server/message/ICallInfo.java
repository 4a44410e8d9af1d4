/*
 * Read-only view of a call event: statuses, phone, side, type, record URL, ids and error, as
 * implemented by CallBody.
 */
package com.fensanix.agentapp.app.interfaces.model.server.message;

public interface ICallInfo {

    CallBody.CallStatus getCallStatus();

    CallBody.CallStatus getCallStatusFromCall();

    String getPhone();

    CallBody.CallSide getCallSide();

    String getType();

    String getRecordUrl();

    String getCallId();

    int getAgentId();

    CallBody.CallError getError();

}
