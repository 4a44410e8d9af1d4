/*
 * Wraps one of the integer codes that submitChange posts with an ERROR password state; getResult
 * returns it so a view can choose a message.
 */
package com.fensanix.agentapp.app.password_recover;

public class PasswordRequestResult {
  public final static int PASSWORD_WEAK = 0;
  public final static int PASSWORD_MISMATCH = 1;
  public final static int PASSWORD_EMPTY = 2;
  public final static int TECHNICAL_ERROR = 3;
  public final static int CODE_NOT_FOUND = 4;
  public final static int CODE_WRONG = 5;

  int result;

  public PasswordRequestResult(int result) {
    this.result = result;
  }

  public int getResult() {
    return result;
  }
}
