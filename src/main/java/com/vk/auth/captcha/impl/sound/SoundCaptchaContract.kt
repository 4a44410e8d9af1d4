/*
 * Defines the contract between the sound-captcha view, which receives status updates, and the
 * presenter, which drives loading, playback and checking.
 */
package com.vk.auth.captcha.impl.sound

interface SoundCaptchaContract {

    interface View {
        fun onStatusChanged(status: SoundCaptchaStatus)
    }

    interface Presenter {
        fun activate()
        fun deactivate()

        fun refresh()
        fun retry()

        fun play()
        fun stop()

        fun check(input: String)
    }
}
