package com.fensanix.agentapp.app._arch;

/**
 * The base class for failures
 */
public class Failure {

  /**
   * Has no state; subclasses add the detail.
   */
  public Failure() {
  }
}
