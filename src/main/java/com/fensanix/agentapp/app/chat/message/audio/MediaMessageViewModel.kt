/*
 * Turns a file URL into observable media state for a chat message. Assigning fileUrl pushes the
 * value into _fileUrl. The mediator reacts by asking MediaRepository for a resource LiveData and
 * subscribing to it, after dropping the subscription left by the previous URL. Progress, result
 * and error events from ResourceHandler are folded into MediaMessageState through copy. The state
 * is exposed read-only to observers.
 */
package com.fensanix.agentapp.app.chat.message.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fensanix.mobile.model.repository.media.MediaRepository
import com.fensanix.mobile.network.resource.ResourceHandler
import javax.inject.Inject

open class MediaMessageViewModel @Inject constructor(protected val mediaRepository: MediaRepository) {

    private val _fileUrl: MutableLiveData<String> = MutableLiveData("")

    /**
     * Each assignment goes through LiveData.setValue, so it must happen on the main thread, and
     * every assignment re-triggers the repository lookup.
     */
    var fileUrl: String = ""
        set(value) {
            field = value
            _fileUrl.value = field
        }

    private val _state: MediatorLiveData<MediaMessageState> = MediatorLiveData()
    val state: LiveData<MediaMessageState> = _state

    /**
     * Holds the removal for the current repository source, so a new URL unsubscribes the old one
     * before subscribing.
     */
    private var detachMedia: (() -> Unit)? = null

    init {
        // Starts from a non-null state; every later update uses _state.value?.copy, which would
        // otherwise give null.
        _state.value = MediaMessageState()
        _state.addSource(_fileUrl) { value ->
            val source = mediaRepository.getMedia(value)
            detachMedia?.invoke()
            // MediatorLiveData.addSource throws if the same LiveData is already added with another
            // observer, so the source is removed first in case the repository returns the same
            // instance.
            _state.removeSource(source)
            detachMedia = { _state.removeSource(source) }
            _state.addSource(source) { res ->
                ResourceHandler.of(res)
                    .progress { it -> _state.value = _state.value?.copy(inProgress = it) }
                    .result { it ->
                        _state.removeSource(source)
                        // Removing the source first means later emissions from this lookup no
                        // longer change the state once a result arrives.
                        _state.value = _state.value?.copy(inProgress = false, isAvailable = true, url = it.url, thumb = it.thumb(512))
                    }
                    .error {
                        // On error the URL is cleared but the thumbnail from an earlier result is
                        // kept.
                        _state.removeSource(source)
                        _state.value = _state.value?.copy(inProgress = false, isAvailable = false, url = "")
                    }
                    .handle()
            }
        }
    }

}
