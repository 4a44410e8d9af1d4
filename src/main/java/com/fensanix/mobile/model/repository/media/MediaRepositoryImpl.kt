/*
 * Resolves media paths into Media values and caches the resulting LiveData per path. getMedia,
 * getReferralMedia and getInstagramMedia share one cache, so a path first stored by one of them is
 * returned as is by the contains checks in getMedia and getInstagramMedia. Audio previews use a
 * separate cache. Paths on the media host get a fetched signature, which is refetched once the
 * cached one has expired. Storing a result with setKey requires asLiveData to return a
 * MutableLiveData, or the cast throws.
 */
package com.fensanix.mobile.model.repository.media

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import async.Schedulers
import com.fensanix.mobile.model.cache.MemoryCache
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.api.MediaApi
import com.fensanix.mobile.network.resource.AudioPreviewResource
import com.fensanix.mobile.network.resource.HeadResource
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.UploadResource
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.Pair

class MediaRepositoryImpl @Inject constructor(
    private val appContext: Context,
    private val schedulers: Schedulers,
    private val authRepository: AuthRepository,
    private val api: MediaApi
) : MediaRepository {

    companion object {
        /**
         * matches() must cover the whole path; only matching paths go through signing.
         */
        val MEDIA_PATH_PATTERN: Pattern =
            Pattern.compile("https://media.*\\.jivo.*\\.[(com)(ru)].*")
    }

    private val cache = MemoryCache<String, Resource<Media>>()
    private val audioPreviewCache = MemoryCache<String, Resource<IntArray>>()

    override fun getMedia(path: String): LiveData<Resource<Media>> {
        return if (MEDIA_PATH_PATTERN.matcher(path).matches()) {
            if (cache.contains(path)) {
                val livaData = cache[path]
                // While the cached value has no Media yet, for example during loading, that same
                // LiveData is returned rather than starting a second request.
                val expired = livaData.value?.data?.isExpired ?: return livaData
                if (expired) {
                    val newData = getSign(path)
                    // The expired entry is replaced, so later calls share the new signature
                    // request.
                    cache.setKey(path, newData as MutableLiveData<Resource<Media>>)
                    return newData
                }
                return livaData
            } else {
                val newData = getSign(path)
                cache.setKey(path, newData as MutableLiveData<Resource<Media>>)
                return newData
            }
        } else {
            // Paths that need no signature resolve at once to a successful, unsigned Media.
            return cache.get(path, Resource.success(Media(path)))
        }
    }

    override fun getReferralMedia(path: String): LiveData<Resource<Media>> {
        return cache.get(path, Resource.success(Media(path, type = MediaType.Image)))
    }

    private fun getSign(path: String): LiveData<Resource<Media>> {
        return NetworkResource.Builder(schedulers)
            .createCall { api.getSign(path) }
            .handleResponse { Media(path, true, it.sign.orEmpty(), it.timestamp) }
            .build()
            .asLiveData()
    }

    override fun getInstagramMedia(path: String?): LiveData<Resource<Media>> {
        if (path == null) {
            // A null path is answered with a fresh Unavailable result that is never cached.
            return  MutableLiveData(Resource.success(Media(type = MediaType.Unavailable)))
        }
        return if (cache.contains(path)) {
            cache[path]
        } else {
            HeadResource.Builder(schedulers)
                .onStart { Resource.success(Media(path, type = MediaType.Initial)) }
                .apiCall { api.getInstagramStory(path) }
                .handleResponse {
                    val contentTypeHeaders = it["Content-Type"]
                    if (contentTypeHeaders.isNullOrEmpty()) {
                        return@handleResponse Media(path, type = MediaType.Unavailable)
                    }
                    // Only the first Content-Type value is used. For example, "video/mp4" gives
                    // Video, "image/jpeg" gives Image, and anything else gives Unavailable.
                    val contentType = contentTypeHeaders[0]
                    if (contentType.startsWith("video")) {
                        Media(path, type = MediaType.Video)
                    } else if (contentType.startsWith("image")) {
                        Media(path, type = MediaType.Image)
                    } else {
                        Media(path, type = MediaType.Unavailable)
                    }
                }
                .build()
                .asLiveData()
                .also {
                    // Caching happens before the request completes, so repeat calls share it; the
                    // entry is not refreshed later.
                    cache.setKey(path, it as MutableLiveData<Resource<Media>>)
                }
        }
    }

    override fun uploadAvatar(uri: Uri): LiveData<Resource<Pair<String, String>>> {
        // The builder gets upload access for the current site and agent, then sends the stream
        // opened from the URI.
        return UploadResource.Builder(schedulers)
            .getAccess { api.getAccessForAvatar(authRepository.siteId, authRepository.agentId) }
            .file { appContext.contentResolver.openInputStream(uri) }
            .upload { url, headers, file -> api.uploadFile(url, headers, file) }
            .build()
            .asLiveData()
    }

    override fun getAudioPreview(path: String): LiveData<Resource<IntArray>> {
        return if (audioPreviewCache.contains(path)) {
            audioPreviewCache[path]
        } else {
            AudioPreviewResource.Builder<IntArray>(schedulers)
                .onStart { Resource.success(intArrayOf()) }
                .apiCall { api.getAudioPreview(path) }
                .handleResponse { it }
                .build()
                .asLiveData()
                .also {
                    audioPreviewCache.setKey(path, it as MutableLiveData<Resource<IntArray>>)
                }
        }
    }

}
