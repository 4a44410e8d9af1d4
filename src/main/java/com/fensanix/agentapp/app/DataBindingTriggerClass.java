/*
 * Empty class with no members, holding no state or behaviour.
 */
package com.fensanix.agentapp.app;

public class DataBindingTriggerClass {
}
