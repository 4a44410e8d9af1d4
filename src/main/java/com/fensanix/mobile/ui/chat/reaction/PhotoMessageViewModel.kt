/*
 * Turns each ChatMessage posted to chatMessage into a PhotoItemState published on state. For a
 * live message the state is reset to the photo's size, and a media LiveData from MediaRepository
 * is attached as a source whose progress, result and error update that state. At most one media
 * source stays attached. It is detached when a new message arrives, when the message is deleted,
 * or once a result comes in. Reaction handling is inherited from TextMessageViewModel.
 */
package com.fensanix.mobile.ui.chat.reaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage
import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.mobile.model.repository.ReactionsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.media.Media
import com.fensanix.mobile.model.repository.media.MediaRepository
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.resources.TextResource

import javax.inject.Inject

class PhotoMessageViewModel @Inject constructor(
    authRepository: AuthRepository,
    reactionsRepository: ReactionsRepository,
    emojiRepository: EmojiRepository,
    private val mediaRepository: MediaRepository
) : TextMessageViewModel(authRepository, reactionsRepository, emojiRepository) {

    /**
     * Media source currently attached to _state, or null; kept so the next message or a deletion
     * can detach it.
     */
    private var mediaSource: LiveData<Resource<Media>>? = null

    val chatMessage = MutableLiveData<ChatMessage>()
    private val _state = MediatorLiveData<PhotoItemState>().apply {
        value = PhotoItemState()
    }

    init {
        // Like any MediatorLiveData source, this runs only while state has an active observer.
        _state.addSource(chatMessage) { message -> handleNewChatMessage(message!!) }
    }

    val state: LiveData<PhotoItemState> = _state

    val photoUrl: String
        get() = state.value?.media?.url.orEmpty()

    val fileName: String
        get() = chatMessage.value?.media?.file_name.orEmpty()

    private fun handleNewChatMessage(message: ChatMessage) {
        if (message.isDeleted) {
            // Remove all handlers for previous source
            if (mediaSource != null) {
                _state.removeSource(mediaSource!!)
                mediaSource = null
            }
            // Keeps the other fields and only sets the flag, so an already loaded photo stays in
            // the state.
            updateState { it.copy(isDeleted = true) }
        } else {
            // A missing dimension counts as 0, e.g. width 800 with null height gives 800 to 0.
            val size = message.media?.let { media ->
                (media.width ?: 0) to (media.height ?: 0)
            } ?: (0 to 0)

            // Replaces the whole state, clearing media, error and loading left over from the
            // previous message.
            updateState { PhotoItemState(size = size) }

            if (mediaSource != null) {
                _state.removeSource(mediaSource!!)
            }

            val messageMedia = message.media
            if (messageMedia == null) {
                mediaSource = null
                return
            }

            val media = mediaRepository.getMedia(messageMedia.fileUrl)
            // Progress sets isLoading only when it reports true; result or error then sets it back
            // to false.
            _state.addSource(media) { resource ->
                ResourceHandler.of(resource)
                    .progress { loading ->
                        if (loading) updateState { it.copy(isLoading = true) }
                    }
                    .result { resultState ->
                        // Remove all handlers after completion
                        _state.removeSource(media)
                        mediaSource = null
                        updateState {
                            it.copy(isLoading = false, media = resultState)
                        }
                    }
                    .error { error ->
                        updateState {
                            // The error text from the resource is shown as-is through
                            // TextResource.
                            it.copy(isLoading = false, error = TextResource.fromString(error!!))
                        }
                    }.handle()
            }

            mediaSource = media
        }
    }

    /**
     * Applies updater to the current value, or to a default state when there is none; assigning
     * value must happen on the main thread.
     */
    private fun updateState(updater: (PhotoItemState) -> PhotoItemState) {
        val state = _state.value ?: PhotoItemState()
        _state.value = updater(state)
    }
}
