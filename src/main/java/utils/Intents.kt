/*
 * Pins the intent to one package on UPSIDE_DOWN_CAKE and newer; older releases leave it unchanged.
 */
package utils

import android.content.Intent
import android.os.Build

internal fun Intent.makeExplicit(): Intent {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        setPackage("com.fensanix.mobile")
    }
    return this
}
