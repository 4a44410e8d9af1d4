package com.fensanix.agentapp.app.password_recover;

/**
 * A step of the recovery flow: 0 request a code, 1 set a new password, 2 success, 3 return the
 * new credentials to the caller (email and password are set only for that step).
 */
public class RecoveryState {

  private final int step;
  private String email;
  private String password;

  public RecoveryState(int step) {
    this.step = step;
  }

  public int getStep() {
    return step;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
