/*
 * Failure that wraps a caught exception. UseCase builds one whenever run throws.
 */
package com.fensanix.agentapp.app._arch;

public class ExceptionFailure extends Failure {

  private Exception exception;

  public ExceptionFailure(Exception e) {
    this.exception = e;
  }

  public Exception getException() {
    return exception;
  }
}
