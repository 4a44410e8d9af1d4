/*
 * Sealed marker type that NotSent and Sent implement, each wrapping one ChatMessage.
 */
package com.fensanix.agentapp.app.provider

sealed interface MessagesPart
