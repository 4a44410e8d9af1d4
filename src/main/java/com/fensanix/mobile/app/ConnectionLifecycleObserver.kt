/*
 * Merges the foreground, login and network flags into one ConnectionState, then opens or closes
 * the web socket connection as that state changes. Start attaches the observer, marks the app
 * foreground, registers the connectivity receiver and seeds the online flag. Stop reverses these
 * steps and releases the media player. The observer sets isConnected itself before acting, so
 * nested re-dispatches do not repeat an open or close.
 */
package com.fensanix.mobile.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import async.Schedulers
import com.fensanix.agentapp.app.connect.connection
import com.fensanix.agentapp.app.network.net.NetState
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.network.NetworkStateRepository
import com.fensanix.mobile.support.log.Logs
import com.fensanix.mobile.support.media.MediaPlayer

class ConnectionLifecycleObserver(
    private val context: Context,
    private val schedulers: Schedulers,
    private val authRepository: AuthRepository,
    private val networkStateRepository: NetworkStateRepository,
    private val mediaPlayer: MediaPlayer,
) : LifecycleObserver {

    private
    /**
     * This receiver is registered only between start and stop.
     */
    val networkStateReceiver: BroadcastReceiver = NetState()

    private
    val onForegroundState = MutableLiveData(false)

    private
    /**
     * The initial value is non-null, so every value?.copy yields a new state. The sources feed in
     * only while the mediator has an active observer, which happens only between start and stop.
     */
    val state = MediatorLiveData<ConnectionState>().apply {
        value = ConnectionState()
        addSource(onForegroundState) {
            value = value?.copy(isOnForeground = it)
        }
        addSource(authRepository.observableState) {
            value = value?.copy(isLoggedIn = it.isLoggedIn)
        }
        addSource(networkStateRepository.observableState) {
            value = value?.copy(isOnline = it.online)
        }
    }

    // Opens or closes the web socket connection depending on the combined state.
    private
    val connectionObserver = Observer<ConnectionState> {
        Logs.ws.d(it.toString())
        // Example: logged in, foreground, online and not connected opens the connection. Offline
        // is checked next, so losing the network closes it regardless of login or foreground.
        if (it.isLoggedIn && it.isOnForeground && !it.isConnected && it.isOnline) {
            // Marked connected before the async open so the re-dispatch this assignment triggers
            // does not open a second connection. A failed open clears the flag on the main thread.
            state.value = state.value?.copy(isConnected = true)
            Logs.ws.d("START CONNECTION")
            schedulers.network.execute {
                try {
                    connection.openConnection()
                } catch (e: Exception) {
                    Logs.ws.e(e, "Can not start web socket connection")
                    // LiveData values are set on the main thread. If the other flags still hold,
                    // the reset re-dispatches and the connection is opened again at once.
                    Handler(Looper.getMainLooper()).post {
                        state.value = state.value?.copy(isConnected = false)
                    }
                }
            }
        } else
            if (it.isConnected && !it.isOnline) {
                // Cleared before closing, so the re-dispatch caused by this assignment matches no
                // close branch.
                state.value = state.value?.copy(isConnected = false)
                Logs.ws.d("STOP CONNECTION 4 - GO OFFLINE")
                connection.closeConnection()
            } else
                if (it.isLoggedIn && !it.isOnForeground && it.isConnected) {
                    state.value = state.value?.copy(isConnected = false)
                    Logs.ws.d("STOP CONNECTION 1")
                    connection.closeConnection()
                } else
                    if (!it.isLoggedIn && it.isOnForeground && it.isConnected) {
                        state.value = state.value?.copy(isConnected = false)
                        Logs.ws.d("STOP CONNECTION 2")
                        connection.closeConnection()
                    } else
                        if (!it.isLoggedIn && !it.isOnForeground && it.isConnected) {
                            state.value = state.value?.copy(isConnected = false)
                            Logs.ws.d("STOP CONNECTION 3")
                            connection.closeConnection()
                        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        // Attaching activates the mediator, which plugs in its sources and dispatches the current
        // state.
        state.observeForever(connectionObserver)

        onForegroundState.value = true

        context.registerReceiver(
            networkStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        networkStateRepository.changeState(NetState.connected(context))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        // Cleared while the observer is still attached, so it sees isOnForeground false and closes
        // an open connection. Removing the observer first would leave the connection open in
        // background.
        onForegroundState.value = false

        state.removeObserver(connectionObserver)

        context.unregisterReceiver(networkStateReceiver)
        // Marks the app offline while the receiver is detached.
        networkStateRepository.changeState(false)

        mediaPlayer.release()
    }
}
