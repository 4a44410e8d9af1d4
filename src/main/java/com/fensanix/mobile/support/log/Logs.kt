/*
 * Hands out Timber trees tagged per subsystem. Each getter calls Timber.tag afresh on every
 * access, and that tag applies only to the next log call on the same thread, so callers must log
 * directly on the returned tree, e.g. Logs.player.d(...).
 */
package com.fensanix.mobile.support.log

import timber.log.Timber

object Logs {
    const val TAG_VOX_SDK = "VOXSDK"

    @JvmStatic
    val auth get() = Timber.tag("JIVO.APP.AUTH")

    @JvmStatic
    val ws get() = Timber.tag("JIVO.APP.WS")

    @JvmStatic
    val task get() = Timber.tag("JIVO.APP.TASK")

    @JvmStatic
    val tel get() = Timber.tag("JIVO.APP.TEL")

    @JvmStatic
    val player get() = Timber.tag("JIVO.APP.PLAYER")

    @JvmStatic
    val debug get() = Timber.tag("JIVO.APP.DEBUG")

    @JvmStatic
    val vox get() = Timber.tag(TAG_VOX_SDK)

    @JvmStatic
    val telDebug get() = Timber.tag("JIVO.APP.TELDEBUG")

}
