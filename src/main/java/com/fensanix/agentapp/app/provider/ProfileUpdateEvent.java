/*
 * Empty type with no fields or methods; carries only its class.
 */
package com.fensanix.agentapp.app.provider;

public class ProfileUpdateEvent {
}
