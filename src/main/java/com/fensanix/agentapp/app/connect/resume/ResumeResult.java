/*
 * Holds the outcome of one resume attempt, set through setResult overloads for an exception, a
 * failure frame or a success frame; none clears the others, so isResumeOk is true once a success
 * frame is stored, even if an exception was stored too.
 */
package com.fensanix.agentapp.app.connect.resume;

public class ResumeResult {

    private   Exception exception;
    private   ResumeFailedMsg failedMsg;
    private   ResumeOkMsg okMsg;

    public Exception getException() {
        return exception;
    }

    public void setResult(Exception exception) {
        this.exception = exception;
    }

    public void setResult(ResumeFailedMsg failedMsg) {
        this.failedMsg = failedMsg;
    }

    public void setResult(ResumeOkMsg okMsg) {
        this.okMsg = okMsg;
    }

    public boolean isResumeOk(){
        return okMsg!=null;
    }

    public ResumeFailedMsg getFailed() {
        return failedMsg;
    }

}
