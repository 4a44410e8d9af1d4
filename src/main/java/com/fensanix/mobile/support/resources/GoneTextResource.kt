/*
 * Singleton text that renders as an empty string and reports isGone.
 */
package com.fensanix.mobile.support.resources

object GoneTextResource : TextResource()
