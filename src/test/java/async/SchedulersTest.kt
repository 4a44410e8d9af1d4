/*
 * One test checks the application's executors: 100 io tasks and one network task count down a
 * shared latch of 101, then the ui executor is checked against the main looper.
 */
package async

import android.os.Looper
import com.fensanix.agentapp.app.JivoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The app's executors: io keeps order on one background thread, network runs off the main thread, ui runs on it after the caller. */
@RunWith(RobolectricTestRunner::class)
class SchedulersTest {

    @Test
    fun executorsRunWhereTheAppExpects() {
        val schedulers = JivoApplication.get().mSchedulers
        val order = java.util.Collections.synchronizedList(mutableListOf<Int>())
        val threads = java.util.Collections.synchronizedSet(mutableSetOf<Thread>())
        val done = CountDownLatch(101)
        repeat(100) { i -> schedulers.io.execute { order += i; threads += Thread.currentThread(); done.countDown() } }
        // Starts as the main looper, so assertNotSame passes only once the network task has
        // replaced it with its own thread's looper or null.
        var networkLooper: Looper? = Looper.getMainLooper()
        schedulers.getNetwork().execute { networkLooper = Looper.myLooper(); done.countDown() }
        assertEquals(true, done.await(5, TimeUnit.SECONDS))
        assertEquals((0 until 100).toList(), order)
        // One thread across all 100 io tasks, together with the exact 0 to 99 order, shows a
        // single ordered worker.
        assertEquals(1, threads.size)
        assertNotSame(Looper.getMainLooper(), networkLooper)

        val ran = mutableListOf<String>()
        // The posted task waits on the paused main looper, so "caller" is appended first and the
        // task runs only when idleMainLooper drains it.
        schedulers.ui.execute { ran += "ui:" + (Looper.myLooper() === Looper.getMainLooper()) }
        ran += "caller"
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("caller", "ui:true"), ran)
        assertSame(schedulers.ui, schedulers.getUi())
    }
}
