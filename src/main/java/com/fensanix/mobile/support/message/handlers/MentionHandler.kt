package com.fensanix.mobile.support.message.handlers

import android.os.Bundle

interface MentionHandler {

    /**
     * Handlers reporting false are skipped by MessageProcessorImpl.
     */
    val isEnabled: Boolean

    fun handle(msg: CharSequence, args: Bundle?): CharSequence

    companion object {
        // Handlers are applied in ascending id order
        const val ID_AGENTS = 0
        const val ID_CHANNEL = 1
        const val ID_SUP = 2
    }
}
