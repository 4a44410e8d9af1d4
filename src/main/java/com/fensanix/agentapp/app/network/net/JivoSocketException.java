/*
 * Checked exception with no message or cause; only its type is meaningful.
 */
package com.fensanix.agentapp.app.network.net;

public class JivoSocketException extends Exception {

    public JivoSocketException() {
        super();
    }
}
