/*
 * Sealed root of the resource value types; TextResource extends it.
 */
package com.fensanix.mobile.support.resources

sealed class Resource
