/*
 * start opens the microphone and launches a worker thread running encode; the worker reads chunk
 * after chunk while the volatile recording flag is set, turns each into 32-bit samples and a peak
 * level, encodes it, and appends the MP3 bytes to the file. stop clears the flag and joins the
 * worker, so the final flush and the file's closing finish before the AudioRecord is stopped and
 * released and the levels are returned. levels is the one structure both threads touch, and every
 * access locks on it. start is to be followed by one stop; a second stop returns null.
 */
package com.fensanix.voice.media.recorder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import de.sciss.jump3r.mp3.BitStream
import de.sciss.jump3r.mp3.GainAnalysis
import de.sciss.jump3r.mp3.GetAudio
import de.sciss.jump3r.mp3.ID3Tag
import de.sciss.jump3r.mp3.Lame
import de.sciss.jump3r.mp3.LameGlobalFlags
import de.sciss.jump3r.mp3.MPEGMode
import de.sciss.jump3r.mp3.Parse
import de.sciss.jump3r.mp3.Presets
import de.sciss.jump3r.mp3.Quantize
import de.sciss.jump3r.mp3.QuantizePVT
import de.sciss.jump3r.mp3.Reservoir
import de.sciss.jump3r.mp3.Takehiro
import de.sciss.jump3r.mp3.VBRTag
import de.sciss.jump3r.mp3.VbrMode
import de.sciss.jump3r.mp3.Version
import de.sciss.jump3r.mpg.Common
import de.sciss.jump3r.mpg.Interface
import de.sciss.jump3r.mpg.MPGLib
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs

/**
 * Records the microphone (mono, 16-bit PCM) and encodes it to MP3 in [file] on a worker thread.
 * Every chunk of about 100 ms adds one level (peak amplitude, 0..1) to the list that stop returns.
 */
class MP3RecorderLocal(private val file: File) {

    /**
     * Non-null only between a successful start and stop; stop reads null as nothing recorded.
     */
    private var audioRecord: AudioRecord? = null
    private var worker: Thread? = null

    /**
     * Written by the caller's thread and read by the worker's loop, so it must be visible across
     * threads.
     */
    @Volatile
    private var recording = false
    private val levels = mutableListOf<Float>()

    /**
     * Needs the RECORD_AUDIO permission, which the voice feature checks before recording.
     */
    @SuppressLint("MissingPermission")
    fun start() {
        val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
        // The buffer is at least four chunks: 4410 samples times 2 bytes times 4 is 35280 bytes,
        // or the platform minimum when that is larger.
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, maxOf(minBuffer, CHUNK_SAMPLES * 2 * 4))
        // On failure the record is released and nothing is stored, so a later stop returns null.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            throw IllegalStateException("AudioRecord is not initialized")
        }
        audioRecord = record
        record.startRecording()
        // Set before the worker starts so its loop does not exit at once.
        recording = true
        worker = Thread({ encode(record) }, "mp3-recorder").also { it.start() }
    }

    /**
     * Stops recording, finishes the file and returns the levels; null when nothing was recorded.
     */
    fun stop(): List<Float>? {
        val record = audioRecord ?: return null
        // Clearing the flag and then joining lets the worker finish its current read, flush and
        // close the file while the record is still running.
        recording = false
        worker?.join()
        worker = null
        audioRecord = null
        try {
            record.stop()
        } finally {
            record.release()
        }
        // A copy taken under the lock, so the caller's list is not touched by the recorder
        // afterwards.
        return synchronized(levels) { levels.toList() }
    }

    private fun encode(record: AudioRecord) {
        val lame = Lame()
        val flags = initEncoder(lame)
        val pcm = ShortArray(CHUNK_SAMPLES)
        val samples = IntArray(CHUNK_SAMPLES)
        // LAME needs at most 1.25 * samples + 7200 bytes per call.
        val mp3 = ByteArray((CHUNK_SAMPLES * 5) / 4 + 7200)
        FileOutputStream(file).use { out ->
            while (recording) {
                // Non-positive results, including error codes, write nothing and go round the loop
                // again while recording is set.
                val read = record.read(pcm, 0, pcm.size)
                if (read <= 0) continue
                // The peak is the largest absolute sample: 16384 gives 0.5, and -32768 gives 32768
                // and so 1.0.
                var peak = 0
                for (i in 0 until read) {
                    // The encoder takes full-scale 32-bit samples.
                    samples[i] = pcm[i].toInt() shl 16
                    peak = maxOf(peak, abs(pcm[i].toInt()))
                }
                synchronized(levels) { levels.add(peak / 32768f) }
                // The same array is passed as left and right; in mono mode the encoder reads one
                // channel. Only a positive byte count is written.
                val bytes = lame.lame_encode_buffer_int(flags, samples, samples, read, mp3, 0, mp3.size)
                if (bytes > 0) out.write(mp3, 0, bytes)
            }
            // Flushing after the loop writes the frames still held by the encoder; use closes the
            // stream afterwards, even if a write throws.
            val bytes = lame.lame_encode_flush(flags, mp3, 0, mp3.size)
            if (bytes > 0) out.write(mp3, 0, bytes)
            lame.lame_close(flags)
        }
    }

    private fun initEncoder(lame: Lame): LameGlobalFlags {
        val getAudio = GetAudio()
        val gainAnalysis = GainAnalysis()
        val bitStream = BitStream()
        val presets = Presets()
        val quantizePVT = QuantizePVT()
        val quantize = Quantize()
        val vbrTag = VBRTag()
        val version = Version()
        val id3Tag = ID3Tag()
        val reservoir = Reservoir()
        val takehiro = Takehiro()
        val parse = Parse()
        val mpgLib = MPGLib()
        val mpgInterface = Interface()
        val common = Common()

        // Gives each jump3r module the others it calls, all before lame_init is called.
        lame.setModules(gainAnalysis, bitStream, presets, quantizePVT, quantize, vbrTag, version, id3Tag, mpgLib)
        bitStream.setModules(gainAnalysis, mpgLib, version, vbrTag)
        id3Tag.setModules(bitStream, version)
        presets.setModules(lame)
        quantize.setModules(bitStream, reservoir, quantizePVT, takehiro)
        quantizePVT.setModules(takehiro, reservoir, lame.enc.psy)
        reservoir.setModules(bitStream)
        takehiro.setModules(quantizePVT)
        vbrTag.setModules(lame, bitStream, version)
        getAudio.setModules(parse, mpgLib)
        parse.setModules(version, id3Tag, presets)
        mpgLib.setModules(mpgInterface, common)
        mpgInterface.setModules(vbrTag, common)

        // Mono, 44100 Hz in and out, constant 64 kbps, quality 5, with automatic ID3 tags and
        // replay-gain analysis off; lame_init_params applies these settings.
        val flags = lame.lame_init()
        flags.num_channels = 1
        flags.in_samplerate = SAMPLE_RATE
        flags.out_samplerate = SAMPLE_RATE
        flags.mode = MPEGMode.MONO
        flags.VBR = VbrMode.vbr_off
        flags.brate = BIT_RATE
        flags.quality = QUALITY
        id3Tag.id3tag_init(flags)
        flags.write_id3tag_automatic = false
        flags.findReplayGain = false
        lame.lame_init_params(flags)
        return flags
    }

    private companion object {
        const val SAMPLE_RATE = 44100
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        /**
         * 4410 samples, which is 100 ms at 44100 Hz.
         */
        const val CHUNK_SAMPLES = SAMPLE_RATE / 10
        const val BIT_RATE = 64
        const val QUALITY = 5
    }
}
