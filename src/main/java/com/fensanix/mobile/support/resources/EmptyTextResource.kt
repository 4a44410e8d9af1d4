/*
 * Singleton text that renders as an empty string and reports isEmpty.
 */
package com.fensanix.mobile.support.resources

object EmptyTextResource : TextResource()
