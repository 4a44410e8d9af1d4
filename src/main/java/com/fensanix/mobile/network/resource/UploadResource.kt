/*
 * Runs a two-step image upload and reports it as one LiveData of Resource holding a pair of
 * strings. It first observes an access request whose AccessResponse supplies a URL, a key and form
 * fields, then reads the image stream on the io executor and sends it through upload as a
 * multipart JPEG part. The chain starts from the constructor on the ui executor, and each step
 * acts only on the first emission of its LiveData. handleApiResponse gates both steps: a null,
 * failed or not-ok response becomes an error value and ends the chain. On success the value holds
 * the photo URL and the key without its first path segment.
 */
package com.fensanix.mobile.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import async.Schedulers
import com.fensanix.mobile.model.pojo.Response
import com.fensanix.mobile.model.pojo.media.AccessResponse
import com.fensanix.mobile.network.retrofit.ApiResponse
import com.fensanix.mobile.network.retrofit.error.JivoApiException
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

abstract class UploadResource(schedulers: Schedulers) {
    private val result = MediatorLiveData<Resource<Pair<String, String>>>()

    init {
        schedulers.ui.execute {
            // Loading is published before any request is made, so observers see it first.
            setValue(Resource.loading())
            // access is a getter that may run a new call on each read, so it is read once and the
            // same LiveData is both added and removed.
            val access = this.access
            // The callback removes its own source, so only the first response is handled and later
            // emissions are ignored.
            result.addSource(access) { apiResponse ->
                result.removeSource(access)
                handleApiResponse(apiResponse)?.let {
                    // Reading the stream happens on the io executor so the ui executor is never
                    // blocked by file access.
                    schedulers.io.execute {
                        // use closes the stream. The whole file is held in memory as one byte
                        // array. A file that cannot be opened or read gives the error below.
                        val bytes = try {
                            file()?.use { it.readBytes() }
                        } catch (e: IOException) {
                            Timber.e(e)
                            null
                        }
                        if (bytes != null) {
                            // The form field is always named file, with the fixed name avatar.jpg
                            // and JPEG type, whatever the stream holds.
                            val filePart = MultipartBody.Part.createFormData("file", "avatar.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
                            val accessResponse = apiResponse.body as AccessResponse

                            // For a key "avatars/abc.jpg", fileKey is "abc.jpg"; a key with no
                            // slash gives indexOf -1, so start 0 keeps the whole key.
                            val key = accessResponse.accessCredential.key
                            // Key without its leading path segment
                            val fileKey = key.substring(key.indexOf('/') + 1)

                            // The middle item is dropped because fileKey is already held.
                            val (url, _, requestBody) = Triple(accessResponse.accessCredential.url, fileKey, accessResponse.requestBody())

                            // The photo URL uses the full key, so URL U and key "avatars/abc.jpg"
                            // give U + "/avatars/abc.jpg".
                            val photoUrl = url + "/" + accessResponse.accessCredential.key

                            // upload is called and observed on the ui executor, where result's
                            // sources and values are changed.
                            schedulers.ui.execute {
                                val uploadResponse = upload(url, requestBody, filePart)
                                result.addSource(uploadResponse) { response ->
                                    result.removeSource(uploadResponse)
                                    handleApiResponse(response)?.let {
                                        // Only the presence of a Location header is checked; its
                                        // value is not used in the result.
                                        val locationHeader = it.headers?.get("Location")?.get(0)
                                        if (locationHeader != null) {
                                            setValue(Resource.success(Pair(photoUrl, fileKey)))
                                        } else {
                                            val exception = JivoApiException(mapOf(Pair("empty_headers", "")))
                                            setValue(Resource.error("There is no location header in upload response", exception))
                                        }
                                    }
                                }
                            }
                        } else {
                            // This runs on the io executor, and LiveData.setValue is main-thread
                            // only, so postValue is used; it also skips the equality check in
                            // setValue.
                            result.postValue(Resource.error("Can not read image from file", JivoApiException(mapOf(Pair("can_not_read", "")))))
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the response when the chain may go on, or publishes an error and returns null.
     */
    private fun <T> handleApiResponse(apiResponse: ApiResponse<T>?): ApiResponse<T>? {
        return if (apiResponse != null) {
            if (apiResponse.isSuccessful) {
                val body = apiResponse.body
                if (body != null) {
                    if (body is Response) {
                        if (body.isOk) {
                            apiResponse
                        } else {
                            val errors = hashMapOf<String, String>()
                            // Each server error string becomes a key with an empty value; a null
                            // list gives an empty map.
                            body.errorList?.forEach { errors[it] = "" }
                            val exception = JivoApiException(errors)
                            setValue(Resource.error(exception.localizedMessage, exception))

                            null
                        }
                    } else {
                        val exception = JivoApiException(mapOf(Pair("wrong_body_class", "")))
                        setValue(Resource.error("Response body not instantiate Response class", exception))

                        null
                    }

                } else {
                    // A successful response with no body passes, which lets the Void upload
                    // response through.
                    apiResponse
                }
            } else {
                val throwable = apiResponse.throwable
                setValue(Resource.error(throwable?.localizedMessage, throwable))

                null
            }
        } else {
            Timber.e("There is something wrong in UploadResource")
            setValue(Resource.error(null as String?, null))

            null
        }
    }

    /**
     * Skips publishing when the new value equals the current one, so observers are not notified
     * again for the same value.
     */
    private fun setValue(newValue: Resource<Pair<String, String>>) {
        if (result.value != newValue) {
            result.setValue(newValue)
        }
    }

    protected abstract val access: LiveData<ApiResponse<AccessResponse>>

    protected abstract fun file(): InputStream?

    protected abstract fun upload(url: String, map: HashMap<String, RequestBody>, body: MultipartBody.Part): LiveData<ApiResponse<Void>>

    fun asLiveData(): LiveData<Resource<Pair<String, String>>> = result

    class Builder(private val schedulers: Schedulers) {
        private var getAccess: (() -> LiveData<ApiResponse<AccessResponse>>)? = null
        private var file: (() -> InputStream?)? = null
        private var upload: ((url: String, requestBody: HashMap<String, RequestBody>, filePart: MultipartBody.Part) -> LiveData<ApiResponse<Void>>)? = null

        fun getAccess(call: () -> LiveData<ApiResponse<AccessResponse>>): Builder {
            getAccess = call
            return this
        }

        fun file(call: () -> InputStream?): Builder {
            file = call
            return this
        }

        fun upload(call: (url: String, requestBody: HashMap<String, RequestBody>, filePart: MultipartBody.Part) -> LiveData<ApiResponse<Void>>): Builder {
            upload = call
            return this
        }

        fun build(): UploadResource = object : UploadResource(schedulers) {
            // The overrides read the Builder's lambdas, and a missing lambda throws
            // IllegalArgumentException only when that step runs, not in build.
            override fun file(): InputStream? = (this@Builder.file
                    ?: throw IllegalArgumentException("You need to declare file method".toString()))()

            override val access: LiveData<ApiResponse<AccessResponse>>
                get() = this@Builder.getAccess?.let { it() }
                        ?: throw IllegalArgumentException("You need to declare getAccess method".toString())

            override fun upload(url: String, map: HashMap<String, RequestBody>, body: MultipartBody.Part): LiveData<ApiResponse<Void>> = this@Builder.upload?.let { it(url, map, body) }
                    ?: throw IllegalArgumentException("You need to declare upload method".toString())
        }
    }
}
