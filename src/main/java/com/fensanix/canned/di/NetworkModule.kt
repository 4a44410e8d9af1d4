/*
 * Creates one Retrofit instance and one API proxy. They reuse the host's OkHttp client, so its
 * configuration applies to every request.
 */
package com.fensanix.canned.di

import com.fensanix.canned.api.CannedPhrasesApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetworkModule {
    /**
     * Retrofit rejects a base URL that does not end in a slash. The API's relative paths resolve
     * against this URL.
     */
    private val BASE_URL = "https://api.chat-service.example/api/1.0/"

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): CannedPhrasesApi = retrofit.create(CannedPhrasesApi::class.java)
}
