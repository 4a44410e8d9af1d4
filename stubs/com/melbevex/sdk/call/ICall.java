// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// One call, incoming or outgoing.
package com.melbevex.sdk.call;

import java.util.Map;

public interface ICall {

    void addCallListener(ICallListener listener);

    void removeCallListener(ICallListener listener);

    void answer(CallSettings settings) throws CallException;

    void reject(RejectMode mode, Map<String, String> headers) throws CallException;

    void hangup(Map<String, String> headers);

    void sendAudio(boolean enable);

    void sendVideo(boolean enable, ICallCompletionHandler handler);

    void sendDTMF(String dtmf);
}
