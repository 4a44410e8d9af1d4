/*
 * Provides the authentication dependencies: AuthRepositoryImpl bound as the singleton
 * AuthRepository, a singleton AuthStorage on the app context, and a Retrofit AuthApi on its own
 * OkHttp client. Calls made through AuthApi pass the interceptor chain below and use Moshi for
 * JSON. They return through LiveDataCallAdapterFactory, which is given the app's Schedulers and an
 * ApiResponseFactory.
 */
package com.fensanix.mobile.di.app

import android.content.Context

import async.Schedulers

import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.auth.AuthRepositoryImpl
import com.fensanix.mobile.model.storage.AuthStorage
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.network.api.AuthApi
import com.fensanix.mobile.network.retrofit.ApiResponseFactory
import com.fensanix.mobile.network.retrofit.AppInstanceInterceptor
import com.fensanix.mobile.network.retrofit.DevServerInterceptor
import com.fensanix.mobile.network.retrofit.DistrictInterceptor
import com.fensanix.mobile.network.retrofit.LiveDataCallAdapterFactory
import com.fensanix.mobile.network.retrofit.UserAgentInterceptor
import com.fensanix.mobile.support.log.Logs

import dagger.Binds
import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module(includes = [AuthModule.Bindings::class])
class AuthModule {

    @Module
    interface Bindings {
        @Binds
        @Singleton
        fun provideAuthRepository(repository: AuthRepositoryImpl): AuthRepository
    }

    @Provides
    @Singleton
    fun provideAuthStorage(appContext: Context): AuthStorage =
        AuthStorage(appContext)

    /**
     * HTTP log lines go to the auth log at info level.
     */
    @Provides
    fun provideHttpLogger(): HttpLoggingInterceptor.Logger =
        HttpLoggingInterceptor.Logger { message -> Logs.auth.i(message) }

    @Provides
    @Singleton
    fun provideAuthApi(
        schedulers: Schedulers,
        storage: SharedStorage,
        logger: HttpLoggingInterceptor.Logger
    ): AuthApi {
        // Read and connect timeouts are both 30 seconds. The user agent interceptor is a network
        // interceptor, so it sees each request actually sent, including redirects. The others are
        // application interceptors that run once per call in the order added. The logger comes
        // last, so it records the request as changed by the interceptors before it.
        val client = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addNetworkInterceptor(UserAgentInterceptor())
            .addInterceptor(AppInstanceInterceptor())
            .addInterceptor(DevServerInterceptor(storage))
            .addInterceptor(DistrictInterceptor(storage))
            .addInterceptor(HttpLoggingInterceptor(logger).apply {
                // Header values named password show as redacted; the BASIC level logs only request
                // and response lines, without headers or bodies.
                redactHeader("password")
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .build()

        // Relative paths in AuthApi resolve against this base URL, which ends in a slash as
        // Retrofit requires.
        return Retrofit.Builder()
            .baseUrl("https://api.chat-service.example/api/1.0/")
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory(schedulers, ApiResponseFactory()))
            .build()
            .create(AuthApi::class.java)
    }

}
