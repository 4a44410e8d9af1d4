/*
 * Value that the view model posts for the password-change step. It holds a request state and an
 * error result, which is null unless one is passed in. On success it also holds the submitted
 * password that onLogin forwards to the caller.
 */
package com.fensanix.agentapp.app.password_recover;

import com.fensanix.agentapp.app.network.RequestState;

class PasswordState {

  private String code;
  private String password;
  RequestState requestState;
  PasswordRequestResult result;

  public PasswordState(RequestState requestState, PasswordRequestResult result) {
    this.requestState = requestState;
    this.result = result;
  }

  public PasswordState(RequestState requestState) {
    this(requestState, null);
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public RequestState getRequestState() {
    return requestState;
  }

  public PasswordRequestResult getResult() {
    return result;
  }

  public String getCode() {
    return code;
  }

  public String getPassword() {
    return password;
  }
}
