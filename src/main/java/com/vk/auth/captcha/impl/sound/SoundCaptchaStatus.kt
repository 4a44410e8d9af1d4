/*
 * Models the states of the sound captcha screen. Each state carries refreshCountdown, the whole
 * seconds left before the presenter will load again. updateCountdown lets the presenter's timer
 * change only that number while keeping the state kind and its other fields.
 */
package com.vk.auth.captcha.impl.sound

sealed class SoundCaptchaStatus(open val refreshCountdown: Int) {

    abstract fun updateCountdown(newRefreshCountdown: Int): SoundCaptchaStatus

    data class Inactive(override val refreshCountdown: Int) :
        SoundCaptchaStatus(refreshCountdown) {
        override fun updateCountdown(newRefreshCountdown: Int) = copy(refreshCountdown = newRefreshCountdown)
    }

    data class Loading(override val refreshCountdown: Int) :
        SoundCaptchaStatus(refreshCountdown) {
        override fun updateCountdown(newRefreshCountdown: Int) = copy(refreshCountdown = newRefreshCountdown)
    }

    data class LoadingError(override val refreshCountdown: Int) :
        SoundCaptchaStatus(refreshCountdown) {
        override fun updateCountdown(newRefreshCountdown: Int) = copy(refreshCountdown = newRefreshCountdown)
    }

    /**
     * isPlaying is true only between play and the next stop, completion or focus loss.
     */
    data class Ready(
        val isPlaying: Boolean,
        override val refreshCountdown: Int
    ) : SoundCaptchaStatus(refreshCountdown) {
        override fun updateCountdown(newRefreshCountdown: Int) = copy(
            refreshCountdown = newRefreshCountdown
        )
    }

    /**
     * Carries the non-blank text the user submitted to check.
     */
    data class Checking(
        val input: String,
        override val refreshCountdown: Int
    ) : SoundCaptchaStatus(refreshCountdown) {
        override fun updateCountdown(newRefreshCountdown: Int) = copy(refreshCountdown = newRefreshCountdown)
    }
}
