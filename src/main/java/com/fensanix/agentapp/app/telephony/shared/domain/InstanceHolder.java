/*
 * Declares an empty generic class with no fields or methods.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

public class InstanceHolder<T> {
}
