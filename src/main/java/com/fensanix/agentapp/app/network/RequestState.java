/*
 * Five request states with no fields or behavior of their own.
 */
package com.fensanix.agentapp.app.network;

public enum RequestState {
    NONE, LOADING, SUCCESS, ERROR, DISABLED }
