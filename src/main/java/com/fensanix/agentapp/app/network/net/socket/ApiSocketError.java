/*
 * Kinds of socket error carried by ApiSocketException: login or resume.
 */
package com.fensanix.agentapp.app.network.net.socket;

public enum ApiSocketError{
    LOGIN,
    RESUME
}
