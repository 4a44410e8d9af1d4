/*
 * Holds a token's exp and iat values as longs, read through getters.
 */
package com.fensanix.agentapp.app.connect;

public class JWToken {
    long exp;
    long iat;

    public long getExp() {
        return exp;
    }

    public long getIat() {
        return iat;
    }
}
