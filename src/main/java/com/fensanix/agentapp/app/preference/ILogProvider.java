/*
 * Contract for emailing the log or feedback and uploading the log, with observable upload state.
 */
package com.fensanix.agentapp.app.preference;

import android.content.Context;

import androidx.lifecycle.LiveData;

public interface ILogProvider {
    void sendLogViaEmail();
    void sendLogViaEmail(Context context);
    void sendFeedbackByEmail(Context context);
    LiveData<LogSendingInfo> getLogSendingState();
    void sendLog();

}
