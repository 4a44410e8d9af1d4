/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.fensanix.agentapp.app.provider;

public class AgentsUpdatedEvent {

}
