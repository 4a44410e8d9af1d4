/*
 * Contract for resolving media paths, Instagram and referral media, avatar upload and audio
 * previews, each returned as LiveData of Resource.
 */
package com.fensanix.mobile.model.repository.media

import android.net.Uri
import androidx.lifecycle.LiveData
import com.fensanix.mobile.network.resource.Resource
import kotlin.Pair

interface MediaRepository {

    fun getMedia(path: String): LiveData<Resource<Media>>

    fun getInstagramMedia(path: String?): LiveData<Resource<Media>>

    fun getReferralMedia(path: String): LiveData<Resource<Media>>

    fun uploadAvatar(uri: Uri): LiveData<Resource<Pair<String, String>>>

    fun getAudioPreview(path: String): LiveData<Resource<IntArray>>

}
