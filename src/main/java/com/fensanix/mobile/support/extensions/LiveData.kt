/*
 * LiveData helpers: a strict value getter, self-removing observers for Resource streams, and a
 * combiner of two sources. The Resource loaders attach with observeForever and remove themselves
 * from inside their own callback, so they need no lifecycle owner.
 */
package com.fensanix.mobile.support.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler

fun <T> LiveData<T>.requireValue(): T {
    val value = value
    // Throws IllegalStateException naming the concrete LiveData class when no value is set yet.
    checkNotNull(value) { "Value is null for ${this::class.java.simpleName}" }
    return value
}

inline fun <reified T> LiveData<Resource<T>>.loadSilently(noinline progress: ((Boolean) -> Unit)? = null) {
    // Declared before it is assigned so the lambda can refer to itself and remove itself.
    lateinit var observer: Observer<Resource<T>>

    // Progress flags are only forwarded, and the observer stays attached until a result or an
    // error arrives.
    observer = Observer { resource ->
        ResourceHandler
            .of(resource)
            .progress { progress?.invoke(it) }
            .result { removeObserver(observer) }
            .error { removeObserver(observer) }
            .handle()
    }

    observeForever(observer)
}

inline fun <reified T> LiveData<Resource<T>>.loadSilentlyForCache() {
    lateinit var observer: Observer<Resource<T>>

    // Unlike loadSilently, this detaches when progress reports false or on an error, and it takes
    // no progress callback.
    observer = Observer { resource ->
        ResourceHandler
            .of(resource)
            .progress { if (it == false) removeObserver(observer) }
            .error { removeObserver(observer) }
            .handle()
    }

    observeForever(observer)
}

// Without an initial state, emits only once both sources have a value, then keeps the pair updated.
fun <X, Y> compose(
    left: LiveData<X>,
    right: LiveData<Y>,
    initialState: ComposeState<X, Y>? = null
): LiveData<ComposeState<X, Y>> =
    when (initialState) {
        null -> {
            // The first stage gathers both sides into a holder that starts empty and emits nothing
            // downstream.
            val state = MediatorLiveData<ComposeStateInternal<X, Y>>()
                .apply { value = ComposeStateInternal() }
                .apply {
                    addNonNullSource(left) {
                        value = value?.copy(left = it)
                    }
                    addNonNullSource(right) {
                        value = value?.copy(right = it)
                    }
                }
            MediatorLiveData<ComposeState<X, Y>>().apply {
                addSource(state) {
                    if (it.left != null && it.right != null) {
                        // Once both sides are set, the holder is dropped and left and right feed
                        // the output directly. For example, left 1 and then right "a" emits (1,
                        // "a"), and a later left 2 emits (2, "a").
                        removeSource(state)
                        value = ComposeState(it.left, it.right)
                        addNonNullSource(left) {
                            value = value?.copy(left = it)
                        }
                        addNonNullSource(right) {
                            value = value?.copy(right = it)
                        }
                    }
                }
            }
        }
        else ->     MediatorLiveData<ComposeState<X, Y>>().apply {
            // Seeding the value keeps value?.copy non-null, so the first emission from either side
            // already updates its half.
            value = initialState
            addNonNullSource(left) {
                value = value?.copy(left = it)
            }
            addNonNullSource(right) {
                value = value?.copy(right = it)
            }
        }
    }

fun <S> MediatorLiveData<*>.addNonNullSource(
    source: LiveData<S>,
    onChanged: (S) -> Unit
) {
    // Null emissions are dropped here.
    addSource(source) { if (it != null) onChanged(it) }
}
