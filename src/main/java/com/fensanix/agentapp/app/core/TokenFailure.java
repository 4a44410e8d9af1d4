/*
 * A Failure subtype with no state of its own; its type alone marks the case.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app._arch.Failure;

public class TokenFailure extends Failure {
}
