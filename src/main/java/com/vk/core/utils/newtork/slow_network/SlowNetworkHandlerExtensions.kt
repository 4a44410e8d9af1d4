/*
 * Adds a timer to RxJava Observable and Single streams that calls the handler's onSlowNetwork if
 * the stream stays silent for too long. Each handleSlowNetwork starts the timer with
 * startSlowNetworkTimer when the stream is subscribed and disposes of it on the first signal that
 * ends the wait. The try variants leave the stream unwrapped when no handler is given.
 */
package com.vk.core.utils.newtork.slow_network

import com.vk.log.L
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

fun <T> Observable<T>.handleSlowNetwork(
    slowNetworkHandler: SlowNetworkHandler,
    timerScheduler: Scheduler? = null
): Observable<T> {
    // defer gives every subscriber its own timerDisposable, so repeated or concurrent
    // subscriptions never overwrite each other's timer.
    return Observable.defer {
        var timerDisposable: Disposable? = null
        // Each subscription has its own timer. It starts at subscription and is cancelled by the
        // first item, error, completion or disposal, so onSlowNetwork fires only if none of these
        // comes within slowNetworkTimeoutSeconds.
        doOnSubscribe { timerDisposable = startSlowNetworkTimer(slowNetworkHandler, timerScheduler) }
            .doOnNext { timerDisposable?.dispose() }
            .doOnError { timerDisposable?.dispose() }
            .doOnComplete { timerDisposable?.dispose() }
            .doOnDispose { timerDisposable?.dispose() }
    }
}

private fun startSlowNetworkTimer(slowNetworkHandler: SlowNetworkHandler, scheduler: Scheduler?): Disposable {
    // Single.timer counts on RxJava's computation scheduler, so with a timeout of 10 the callback
    // fires 10 s after subscription unless the timer is disposed first.
    val observable = Single.timer(slowNetworkHandler.slowNetworkTimeoutSeconds, TimeUnit.SECONDS)
    // A given scheduler only moves where onSlowNetwork runs; null keeps the timer's own thread.
    val finalObservable = scheduler?.let { observable.observeOn(it) } ?: observable
    return finalObservable.subscribe(
        { slowNetworkHandler.onSlowNetwork() },
        { L.e(it) }
    )
}

fun <T> Single<T>.handleSlowNetwork(
    slowNetworkHandler: SlowNetworkHandler,
    timerScheduler: Scheduler? = null
): Single<T> {
    return Single.defer {
        var timerDisposable: Disposable? = null
        // A Single signals at most once, so success, error or disposal is enough to cancel the
        // timer.
        doOnSubscribe { timerDisposable = startSlowNetworkTimer(slowNetworkHandler, timerScheduler) }
            .doOnSuccess { timerDisposable?.dispose() }
            .doOnDispose { timerDisposable?.dispose() }
            .doOnError { timerDisposable?.dispose() }
    }
}

fun <T> Observable<T>.tryHandleSlowNetwork(
    slowNetworkHandler: SlowNetworkHandler?,
    timerScheduler: Scheduler? = null
): Observable<T> {
    // With a null handler the stream is returned as is, and no timer is started.
    return if (slowNetworkHandler != null) {
        handleSlowNetwork(slowNetworkHandler, timerScheduler)
    } else {
        this
    }
}

fun <T> Single<T>.tryHandleSlowNetwork(
    slowNetworkHandler: SlowNetworkHandler?,
    timerScheduler: Scheduler? = null
): Single<T> {
    return if (slowNetworkHandler != null) {
        handleSlowNetwork(slowNetworkHandler, timerScheduler)
    } else {
        this
    }
}
