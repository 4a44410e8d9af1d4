/*
 * Wraps an integer outcome code of the reset-email request; the static fields name codes 0, 1 and
 * 2.
 */
package com.fensanix.agentapp.app.password_recover;

public class EmailRequestResult {
    public static int TECHNICAL_ERROR = 1;
    public static int EMAIL_NOT_FOUND = 2;
    public static int EMAIL_NOT_VALID = 0;
    int result;


    public EmailRequestResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
