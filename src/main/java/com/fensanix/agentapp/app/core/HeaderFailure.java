/*
 * A Failure that carries an integer code given at construction.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app._arch.Failure;

public class HeaderFailure extends Failure {

    public HeaderFailure(int code) {
        this.code = code;
    }

    private int code;
}
