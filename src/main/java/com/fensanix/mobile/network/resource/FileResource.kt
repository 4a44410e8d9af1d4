/*
 * Reads a JSON asset file, parses it with Gson into ResultType and publishes the outcome as
 * LiveData of Resource. The ui executor emits loading. The io executor then reads the asset named
 * by getFileName and parses it with the type from createType. It passes the parsed value to
 * handleContent before posting success. A failure in either reading or parsing calls onLoadFailed
 * and posts an error carrying the exception.
 */
package com.fensanix.mobile.network.resource

import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import async.Schedulers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

abstract class FileResource<ResultType>(
    private val appContext: Context,
    private val schedulers: Schedulers,
    private val gson: Gson
) {

    /**
     * Set directly with value on the ui executor, and with postValue from the io executor, since
     * value may only be set on the main thread.
     */
    private val result = MutableLiveData<Resource<ResultType>>()

    init {
        schedulers.ui.execute {
            result.value = Resource.loading()

            schedulers.io.execute {
                val content: String
                // Any exception while opening or reading calls onLoadFailed and posts an error.
                // That includes a missing asset or an unset getFileName lambda from Builder.
                // return@execute ends the io task so parsing never runs.
                try {
                    content = appContext.assets.open(getFileName())
                        .bufferedReader()
                        .use { reader ->
                            reader.readText()
                        }
                } catch (e: Exception) {
                    onLoadFailed()
                    result.postValue(
                        Resource.error(
                            "Loading file error",
                            e
                        )
                    )
                    return@execute
                }

                // Parsing, handleContent and posting share one try block. An exception thrown by
                // handleContent therefore also ends as an error after onLoadFailed.
                try {
                    val data = gson.fromJson<ResultType>(
                        content,
                        createType().type
                    )

                    handleContent(data)

                    // Success is posted only when parsing produced a non-null value; for example,
                    // Gson returns null for empty content.
                    data?.let {
                        result.postValue(Resource.success(it))
                    }
                } catch (e: Exception) {
                    onLoadFailed()
                    result.postValue(
                        Resource.error(
                            "Loading file error",
                            e
                        )
                    )
                }
            }
        }
    }

    /**
     * 1. From where file will be loaded
     */
    @WorkerThread
    protected abstract fun getFileName(): String

    /**
     * 2. Transform file content to [ResultType]
     */
    @WorkerThread
    protected abstract fun createType(): TypeToken<ResultType>

    /**
     * 3. Handles response.
     */
    @WorkerThread
    protected abstract fun handleContent(content: ResultType)

    /**
     * 4. Handles failed file loading.
     */
    @WorkerThread
    protected abstract fun onLoadFailed()


    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    private fun <T : Any> T?.requireNull(): T {
        if (this == null) {
            throw NullPointerException("Something wrong with value")
        }
        return this
    }

    class Builder<ResultType>(
        private val appContext: Context,
        private val schedulers: Schedulers,
        private val gson: Gson
    ) {

        private var createType: (() -> TypeToken<ResultType>)? = null
        private var getFileName: (() -> String)? = null
        private var handler: ((ResultType) -> Unit)? = null
        private var onFailed: (() -> Unit)? = null

        fun getFileName(producer: () -> String): Builder<ResultType> {
            getFileName = producer
            return this
        }

        fun createType(producer: () -> TypeToken<ResultType>): Builder<ResultType> {
            createType = producer
            return this
        }

        fun handle(handler: (ResultType) -> Unit): Builder<ResultType> {
            this.handler = handler
            return this
        }

        fun onFailed(onFailed: () -> Unit): Builder<ResultType> {
            this.onFailed = onFailed
            return this
        }

        /**
         * Missing getFileName, createType or handle lambdas throw IllegalArgumentException inside
         * the io task's try blocks, so they surface as an error Resource. onFailed is optional and
         * does nothing when unset.
         */
        fun build(): FileResource<ResultType> = object : FileResource<ResultType>(appContext, schedulers, gson) {

            override fun getFileName(): String {
                requireNotNull(getFileName) { "You need to declare getFileName method" }
                return getFileName!!()
            }

            override fun createType(): TypeToken<ResultType> {
                requireNotNull(createType) { "You need to declare createType method" }
                return createType!!()
            }

            override fun handleContent(content: ResultType) {
                requireNotNull(handler) { "You need to declare handle response method" }
                return handler!!(content)
            }

            override fun onLoadFailed() {
                onFailed?.invoke()
            }
        }
    }
}
