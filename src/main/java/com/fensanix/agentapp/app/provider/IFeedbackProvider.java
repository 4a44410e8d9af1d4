/*
 * Checks whether to prompt for feedback, and records that the prompt was shown or the feedback
 * written.
 */
package com.fensanix.agentapp.app.provider;

public interface IFeedbackProvider {

    void checkIfNeeded();

    void setShown();

    void setWritten();

}
