/*
 * Turns a nullable value plus optional Bundle arguments into display text.
 */
package com.fensanix.mobile.support.format

import android.os.Bundle

interface Formatter<T> {
    fun format(data: T?, args: Bundle? = null): CharSequence
}
