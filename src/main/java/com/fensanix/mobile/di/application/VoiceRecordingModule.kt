/*
 * Wires the voice recording feature. It picks a vibrator by OS level and builds the reducer from
 * every message handler bound into a set. It also assembles the effect handler around a recorder,
 * a player and an inline uploader. The nested Binding interface maps the recorder and player
 * interfaces to implementations and adds two handlers to the set the reducer receives. An upload
 * turns the parameters into a media file, passes it to the upload component and then announces an
 * analytics event.
 */
package com.fensanix.mobile.di.application

import android.content.Context
import android.net.Uri
import android.os.Build
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.chat.VoicePlayerImpl
import com.fensanix.agentapp.app.features.fileupload.IMediaUploadProvider
import com.fensanix.agentapp.app.features.fileupload.JivoMediaFile
import com.fensanix.agentapp.app.util.FakeInjector
import com.fensanix.core.tea.MessageHandler
import com.fensanix.voice.domain.VoiceRecordingEffect
import com.fensanix.voice.domain.VoiceRecordingEffectHandler
import com.fensanix.voice.domain.VoiceRecordingMessage
import com.fensanix.voice.domain.VoiceRecordingReducer
import com.fensanix.voice.domain.VoiceRecordingState
import com.fensanix.voice.domain.handlers.CheckLicenseMessageHandler
import com.fensanix.voice.domain.handlers.RecorderStartMessageHandler
import com.fensanix.voice.media.player.VoicePlayer
import com.fensanix.voice.media.recorder.VoiceRecorder
import com.fensanix.voice.media.recorder.VoiceRecorderMP3Impl
import com.fensanix.voice.media.vibro.VoiceVibrator
import com.fensanix.voice.media.vibro.VoiceVibratorV21Impl
import com.fensanix.voice.media.vibro.VoiceVibratorV31Impl
import com.fensanix.voice.upload.UploadParams
import com.fensanix.voice.upload.VoiceRecordUploader
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.io.File

@Module(
    includes = [
        VoiceRecordingModule.Binding::class
    ]
)
class VoiceRecordingModule {

    @Provides
    fun provideVibratorService(appContext: Context): VoiceVibrator {
        // Build.VERSION_CODES.S is API 31. A device on API 30 gets the V21 implementation, and one
        // on API 31 or later gets the V31 one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VoiceVibratorV31Impl(appContext)
        } else {
            VoiceVibratorV21Impl(appContext)
        }
    }

    @Provides
    fun provideReducer(
        messageHandlers: Set<@JvmSuppressWildcards MessageHandler<VoiceRecordingMessage, VoiceRecordingState, VoiceRecordingEffect>>
    ): VoiceRecordingReducer {
        return VoiceRecordingReducer(messageHandlers)
    }

    @Provides
    fun provideEffectHandler(
        appContext: Context,
        vibrator: VoiceVibrator,
        recorder: VoiceRecorder,
        player: VoicePlayer,
    ): VoiceRecordingEffectHandler {
        // A new anonymous uploader is created on each call of this provider. It captures
        // appContext for the size lookup.
        val uploader = object : VoiceRecordUploader {
            override fun upload(params: UploadParams) {
                (FakeInjector().getComponent(IMediaUploadProvider::class.java))
                    .also { component ->
                        val uri = Uri.parse(params.path)
                        // File.length gives 0 when nothing exists at the path, and that 0 then
                        // goes into both the media file and the analytics event. The MIME type is
                        // always audio/mpeg.
                        val (size, mimeType) = getFileSize(appContext, uri)
                        val jivoFile = JivoMediaFile().apply {
                            this.uri = uri
                            name = "voice-message.voice"
                            this.size = size
                            duration = params.durationSec
                            this.mimeType = mimeType
                            mediaType = 4
                        }
                        // The chat and client ids are narrowed to Int here. The input settings
                        // supply the type and the from and to values passed with the file.
                        component.uploadFile(
                            params.chatId.toInt(),
                            params.clientId.toInt(),
                            false,
                            params.inputSettings.type,
                            jivoFile,
                            params.inputSettings.from,
                            params.inputSettings.to
                        )
                        // Sent after uploadFile returns, with tag chat, string value voice, the
                        // byte size as an Int and the duration in seconds.
                        Herald.announce(Announcement.INPUT_MESSAGE_SEND.tag("chat").strValue1("voice").numValue1(size.toInt()).numValue2(params.durationSec))
                    }
            }

            private fun getFileSize(appContext: Context, uri: Uri): Pair<Long, String> {
                val file = File(uri.toString())
                return Pair(file.length(), "audio/mpeg")
            }
        }
        return VoiceRecordingEffectHandler(
            vibrator = vibrator,
            voiceRecorder = recorder,
            voicePlayer = player,
            uploader = uploader
        )
    }

    @Module
    interface Binding {

        @Binds
        fun provideVoiceRecorder(impl: VoiceRecorderMP3Impl): VoiceRecorder

        @Binds
        fun provideVoicePlayer(impl: VoicePlayerImpl): VoicePlayer

        @Binds
        @IntoSet
        fun provideCheckLicenseMessageHandler(
            impl: CheckLicenseMessageHandler
        ): MessageHandler<VoiceRecordingMessage, VoiceRecordingState, VoiceRecordingEffect>

        @Binds
        @IntoSet
        fun provideRecorderStartMessageHandler(
            impl: RecorderStartMessageHandler
        ): MessageHandler<VoiceRecordingMessage, VoiceRecordingState, VoiceRecordingEffect>

    }
}
