/*
 * Text held as a literal string and returned unchanged when rendered.
 */
package com.fensanix.mobile.support.resources

data class StringTextResource(val text: String) : TextResource()
