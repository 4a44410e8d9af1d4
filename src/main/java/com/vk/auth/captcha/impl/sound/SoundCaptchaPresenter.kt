/*
 * Loads and plays an audio captcha for one captcha sid, and sends every state change to the view
 * as a SoundCaptchaStatus through setStatus. refresh resets the MediaPlayer, swaps in a new
 * download subscription, prepares the player asynchronously and starts a five-second countdown.
 * The player listeners, the focus listener and the timer all report through setStatus, so status
 * holds the last value the view received. play and stop request and abandon audio focus around
 * playback.
 */
package com.vk.auth.captcha.impl.sound

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import com.vk.api.sdk.VKHost
import com.vk.auth.captcha.impl.utils.loadCaptchaFromUrl
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.ceil

internal class SoundCaptchaPresenter(
    private val audioManager: AudioManager,
    sid: String,
    private val view: SoundCaptchaContract.View
) : SoundCaptchaContract.Presenter {

    /**
     * On API 26 and later, audio focus goes through this prebuilt request; older versions use the
     * listener-based calls, so the request is null there.
     */
    @Suppress("DEPRECATION")
    private val focusRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AudioFocusRequest.Builder(AudioManager.STREAM_MUSIC).build()
    } else null

    private val captchaUrl = Uri.Builder()
        .scheme("https")
        .authority(VKHost.getHost())
        .path("sound_captcha.php")
        .appendQueryParameter("act", "get")
        .appendQueryParameter("captcha_sid", sid)
        .build()
        .toString()

    private var loadDisposable: Disposable? = null
    private var refreshCountdown: Int = 0
    /**
     * The view does not receive this initial Inactive value; it first hears of a status at the
     * first setStatus call.
     */
    private var status: SoundCaptchaStatus = SoundCaptchaStatus.Inactive(refreshCountdown)

    private fun setStatus(text: SoundCaptchaStatus) {
        this.status = text
        view.onStatusChanged(text)
    }

    /**
     * Set by the prepared listener and cleared by refresh; activate reads it to choose between
     * reporting Ready, reporting Loading and loading again.
     */
    private var prepared = false

    private val mediaPlayer = MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY)
                .build()
        )
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        setOnErrorListener { _, _, _ ->
            setStatus(SoundCaptchaStatus.LoadingError(refreshCountdown))
            true
        }
        setOnPreparedListener {
            prepared = true
            // If a prepare finishes while the status is Inactive, the status stays Inactive;
            // activate later reports Ready from the prepared flag.
            if (status !is SoundCaptchaStatus.Inactive) {
                setStatus(SoundCaptchaStatus.Ready(false, refreshCountdown))
            }
        }
        setOnCompletionListener {
            setStatus(SoundCaptchaStatus.Ready(false, refreshCountdown))
        }
    }

    private fun loadingError(e: Throwable) {
        VKCLogger.e(e)
        setStatus(SoundCaptchaStatus.LoadingError(refreshCountdown))
    }

    override fun activate() {
        // A new load starts only when nothing is prepared and the countdown has run out; with
        // prepared false and refreshCountdown 3, it shows Loading instead.
        if (!prepared && refreshCountdown == 0) {
            refresh()
        } else {
            setStatus(
                if (prepared) {
                    SoundCaptchaStatus.Ready(false, refreshCountdown)
                } else {
                    SoundCaptchaStatus.Loading(refreshCountdown)
                }
            )
        }
    }

    override fun check(input: String) {
        if (input.isBlank()) return
        setStatus(SoundCaptchaStatus.Checking(input, refreshCountdown))
    }

    @Suppress("DEPRECATION")
    override fun deactivate() {
        mediaPlayer.reset()
        // Disposing the load stops a download that finishes later from feeding the reset player.
        loadDisposable?.dispose()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let(audioManager::abandonAudioFocusRequest)
        } else {
            audioManager.abandonAudioFocus(onFocusChangeListener)
        }
        setStatus(SoundCaptchaStatus.Inactive(refreshCountdown))
    }

    @Suppress("DEPRECATION")
    private val onFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (
            focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
            || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
            || focusChange == AudioManager.AUDIOFOCUS_LOSS
        ) {
            // Every kind of focus loss pauses rather than stops, so the playback position is kept.
            mediaPlayer.pause()
            setStatus(SoundCaptchaStatus.Ready(false, refreshCountdown))
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mediaPlayer.setVolume(1.0f, 1.0f)
        }
    }

    @Suppress("DEPRECATION")
    override fun play() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let(audioManager::requestAudioFocus)
        } else {
            audioManager.requestAudioFocus(
                onFocusChangeListener,
                AudioManager.STREAM_SYSTEM,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            )
        }
        setStatus(SoundCaptchaStatus.Ready(true, refreshCountdown))
        mediaPlayer.start()
    }

    override fun refresh() {
        prepared = false
        setStatus(SoundCaptchaStatus.Loading(refreshCountdown))

        // setDataSource is accepted only on an idle player, so the player is reset first, and the
        // old subscription is disposed so only the newest download reaches it.
        mediaPlayer.reset()
        loadDisposable?.dispose()

        loadDisposable = captchaUrl.loadCaptchaFromUrl().subscribe({
            try {
                mediaPlayer.setDataSource(it)
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                // Failures from setDataSource or prepareAsync are reported the same way as a
                // failed download.
                loadingError(e)
            }
        }, ::loadingError)

        // Each refresh starts the countdown that activate waits on before it loads again.
        timer.start()
    }

    override fun retry() {
        refresh()
    }

    @Suppress("DEPRECATION")
    override fun stop() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            // Seeking back to 0 makes the next play start from the beginning.
            mediaPlayer.seekTo(0)
        }
        // Only a Ready status is rewritten, so Loading, LoadingError and Checking stay as they
        // are.
        if (status is SoundCaptchaStatus.Ready) {
            setStatus(SoundCaptchaStatus.Ready(false, refreshCountdown))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let(audioManager::abandonAudioFocusRequest)
        } else {
            audioManager.abandonAudioFocus(onFocusChangeListener)
        }
    }

    /**
     * Ticks about once a second over five seconds, and onFinish sets 0 so activate may load again.
     */
    private val timer = object : CountDownTimer(5000, 1000) {
        override fun onFinish() {
            refreshCountdown = 0
            setStatus(status.updateCountdown(refreshCountdown))
        }

        override fun onTick(millisUntilFinished: Long) {
            // Rounds up: 4990 ms left gives 5 and 20 ms gives 1, so the value 0 comes only from
            // onFinish.
            refreshCountdown = ceil(millisUntilFinished / 1000.0).toInt()
            setStatus(status.updateCountdown(refreshCountdown))
        }
    }
}
