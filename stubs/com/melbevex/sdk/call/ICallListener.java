// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Events of one call.
package com.melbevex.sdk.call;

import java.util.Map;

/**
 * Every callback has an empty default body, so a listener overrides only the events it handles.
 */
public interface ICallListener {

    default void onCallConnected(ICall call, Map<String, String> headers) {
    }

    default void onCallDisconnected(ICall call, Map<String, String> headers, boolean answeredElsewhere) {
    }

    default void onCallRinging(ICall call, Map<String, String> headers) {
    }

    default void onCallFailed(ICall call, int code, String description, Map<String, String> headers) {
    }

    default void onCallAudioStarted(ICall call) {
    }

    default void onSIPInfoReceived(ICall call, String type, String content, Map<String, String> headers) {
    }

    default void onMessageReceived(ICall call, String text) {
    }

    default void onLocalVideoStreamAdded(ICall call, ILocalVideoStream videoStream) {
    }

    default void onLocalVideoStreamRemoved(ICall call, ILocalVideoStream videoStream) {
    }

    default void onICETimeout(ICall call) {
    }

    default void onICECompleted(ICall call) {
    }

    default void onEndpointAdded(ICall call, IEndpoint endpoint) {
    }

    default void onCallStatsReceived(ICall call, CallStats callStats) {
    }
}
