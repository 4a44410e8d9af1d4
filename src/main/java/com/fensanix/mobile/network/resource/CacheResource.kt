/*
 * Combines a local LiveData source with a network call and publishes the combined state as
 * LiveData of Resource. On the ui executor it emits loading, takes the first value from loadFromDb
 * and asks shouldFetch. If no fetch is needed it keeps forwarding database values as success;
 * otherwise createCall runs while database values are shown as loading. A successful response goes
 * to handleResponse on the io executor, and a fresh loadFromDb source then drives success values.
 * A failed or missing response goes to onFetchFailed, and database values are then emitted as
 * errors.
 */
package com.fensanix.mobile.network.resource

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import async.Schedulers
import com.fensanix.mobile.network.retrofit.ApiResponse

abstract class CacheResource<ResultType, RequestType>(private val schedulers: Schedulers) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        schedulers.ui.execute {
            result.value = Resource.loading()
            val dbSource: LiveData<ResultType> = loadFromDb()

            // The first database value is used only for the fetch decision. The source is removed
            // before it is added again, because MediatorLiveData rejects adding the same source a
            // second time with a different observer.
            result.addSource(dbSource) { data ->
                result.removeSource(dbSource)

                if (shouldFetch(data)) {
                    loadFromNetwork(dbSource)
                } else {
                    // Re-adding dbSource delivers its latest value again and then every later
                    // change. Null values are dropped, so an empty cache emits nothing after
                    // loading.
                    result.addSource(dbSource) { newData ->
                        if (newData != null) setValue(Resource.success(newData))
                    }
                }
            }
        }
    }

    @MainThread
    private fun setValue(newValue: Resource<ResultType>) {
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun loadFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse: LiveData<ApiResponse<RequestType>> = createCall()

        // While the request is pending, non-null database values are shown as loading with data,
        // so cached content stays visible.
        result.addSource(dbSource) { newData ->
            newData?.let { setValue(Resource.loading(it)) }
        }


        // Only the first network value is used. Both sources are detached so that the branches
        // below can attach their own observers to dbSource without a duplicate-source conflict.
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            result.removeSource(dbSource)

            if (response != null) {
                if (response.isSuccessful) {
                    // Work moves to the io executor because handleResponse is declared as a
                    // worker-thread step.
                    schedulers.io.execute {
                        // handleResponse runs on the io thread. A successful response with a null
                        // body is not handled, and the db is loaded again as below.
                        response.body?.let { handleResponse(it) }

                        // Returns to the ui executor because addSource must run on the main
                        // thread. loadFromDb is called again to obtain a source that reflects what
                        // handleResponse wrote.
                        schedulers.ui.execute {
                            result.addSource(loadFromDb()) { newData ->
                                if (newData != null) setValue(Resource.success(newData))
                            }
                        }
                    }

                } else {
                    // The failed response, including its throwable, is attached to each error
                    // emitted from the cache.
                    onFetchFailed(response)
                    // The error is emitted with whatever dbSource yields. With an empty
                    // cache it carries no data.
                    result.addSource(dbSource) { newData ->
                        setValue(Resource.error(null, response.throwable, newData))
                    }
                }
            } else {
                // A null response reaches onFetchFailed as null, and the error carries no
                // throwable, only database data.
                onFetchFailed(null)
                result.addSource(dbSource) { newData ->
                    setValue(Resource.error(null, newData))
                }
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    /**
     * 1. Load data from local database.
     */
    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    /**
     * 2. Decides whether there is a need to load data from remote or not.
     */
    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    /**
     * 4. Create network query.
     */
    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    /**
     * 5. Handle response.
     */
    @WorkerThread
    protected abstract fun handleResponse(response: RequestType)

    /**
     * 6. Handles failed fetch, with the failed response (null if there was none).
     */
    @MainThread
    protected abstract fun onFetchFailed(response: ApiResponse<RequestType>?)

    class Builder<ResultType, RequestType>(private val schedulers: Schedulers) {

        private var loadFromDb: (() -> LiveData<ResultType>)? = null
        private var shouldFetch: ((ResultType?) -> Boolean)? = null
        private var call: (() -> LiveData<ApiResponse<RequestType>>)? = null
        private var handler: ((RequestType) -> Unit)? = null
        private var onFailed: ((ApiResponse<RequestType>?) -> Unit)? = null

        fun loadFromDb(loadFromDb: () -> LiveData<ResultType>): Builder<ResultType, RequestType> {
            this.loadFromDb = loadFromDb
            return this
        }

        fun shouldFetch(shouldFetch: (ResultType?) -> Boolean): Builder<ResultType, RequestType> {
            this.shouldFetch = shouldFetch
            return this
        }

        fun call(call: () -> LiveData<ApiResponse<RequestType>>): Builder<ResultType, RequestType> {
            this.call = call
            return this
        }

        fun handle(handler: (RequestType) -> Unit): Builder<ResultType, RequestType> {
            this.handler = handler
            return this
        }

        fun onFailed(onFailed: (ApiResponse<RequestType>?) -> Unit): Builder<ResultType, RequestType> {
            this.onFailed = onFailed
            return this
        }

        // Required steps throw IllegalArgumentException from requireNotNull when first called, not
        // in build. onFetchFailed is optional, and it does nothing when no onFailed lambda was
        // set.
        fun build(): CacheResource<ResultType, RequestType> = object : CacheResource<ResultType, RequestType>(schedulers) {

            override fun loadFromDb(): LiveData<ResultType> {
                requireNotNull(loadFromDb) { "You need to declare loadFromDb method" }
                return loadFromDb!!()
            }

            override fun shouldFetch(data: ResultType?): Boolean {
                requireNotNull(shouldFetch) { "You need to declare shouldFetch method" }
                return shouldFetch!!(data)
            }

            override fun createCall(): LiveData<ApiResponse<RequestType>> {
                requireNotNull(call) { "You need to declare create call method" }
                return call!!()
            }

            override fun handleResponse(response: RequestType) {
                requireNotNull(handler) { "You need to declare handle response method" }
                return handler!!(response)
            }

            override fun onFetchFailed(response: ApiResponse<RequestType>?) {
                onFailed?.invoke(response)
            }
        }
    }

    private fun <T : Any> T?.requireNull(): T {
        if (this == null) {
            throw NullPointerException("Something wrong with value")
        }
        return this
    }
}
