/*
 * A Failure that keeps the exception which caused it.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app._arch.Failure;

public class NetworkFailure extends Failure {
    public NetworkFailure(Exception e) {
        this.e = e;
    }

    private Exception e;
}
