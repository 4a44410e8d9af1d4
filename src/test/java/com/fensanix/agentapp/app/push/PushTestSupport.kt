package com.fensanix.agentapp.app.push

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.ComponentName
import androidx.core.app.JobIntentService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.fensanix.agentapp.app.util.JivoSoundUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric

/** Lets what the test just did run on the main looper, then waits as [SignedInApp.waitFor] (about 10 s at most). */
fun idleUntil(done: () -> Boolean): Boolean {
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    return SignedInApp.waitFor(10, done = done)
}

/**
 * Android starts an ordered broadcast sent without an initial code at Activity.RESULT_OK; Robolectric
 * starts it at 0 (RESULT_CANCELED), which the app's receivers read as "held back". A first receiver
 * puts the platform's starting code back.
 */
fun orderedPushesStartAsOnTheDevice() {
    val filter = IntentFilter(PushReceiver.INTENT_ACTION).apply { priority = 1000 }
    ContextCompat.registerReceiver(JivoApplication.get(), object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            resultCode = Activity.RESULT_OK
        }
    }, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
}

/**
 * Robolectric's job scheduler keeps enqueued jobs but drops their work items, and runs no job. This
 * one also keeps the work, so that a test can run it as the platform would ([runEnqueuedJobWork]).
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class RecordingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        synchronized(enqueued) { enqueued.add(job.service to work.intent) }
        return super.enqueue(job, work)
    }

    companion object {
        val enqueued = mutableListOf<Pair<ComponentName, Intent>>()
    }
}

/** Hands each recorded job's work to its JobIntentService, as the platform's job would. */
fun runEnqueuedJobWork() {
    val work = synchronized(RecordingJobScheduler.enqueued) { RecordingJobScheduler.enqueued.toList().also { RecordingJobScheduler.enqueued.clear() } }
    for ((component, intent) in work) {
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(component.className) as Class<out JobIntentService>
        val service = Robolectric.buildService(serviceClass).create().get()
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, intent)
    }
}

/**
 * Robolectric's MediaPlayer plays only sources a test has described; this describes the app's call
 * sounds (res/raw) as clips, as the device's player would find them. The ring loops until the call is
 * answered and is longer than a test's wait: Robolectric's player spins when a looping clip ends.
 */
fun callSoundsPlayable() {
    val app = JivoApplication.get()
    for ((raw, ms) in listOf(com.fensanix.agentapp.app.R.raw.ringin to 60_000, com.fensanix.agentapp.app.R.raw.call_end to 500)) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, JivoSoundUtils.getRawUri(raw)), ShadowMediaPlayer.MediaInfo(ms, 0))
    }
}

/** Runs the app's messaging service for each push-service event started since, as the platform would. */
fun deliverPushServiceEvents() {
    val app = JivoApplication.get()
    generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedService }.filter { it.action == "com.google.firebase.MESSAGING_EVENT" }.forEach {
        org.junit.Assert.assertEquals(push.FirebasePushReceiver::class.java.name, app.packageManager.resolveService(it, 0)!!.serviceInfo.name)
        Robolectric.buildService(push.FirebasePushReceiver::class.java, it).create().startCommand(0, 1)
    }
}
