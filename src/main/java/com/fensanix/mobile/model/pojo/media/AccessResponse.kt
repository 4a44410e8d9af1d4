/*
 * Wraps a server Response that carries one AccessCredential and turns it into the named parts of a
 * multipart upload: one RequestBody per credential field, plus a fixed image/jpeg content type.
 */
package com.fensanix.mobile.model.pojo.media

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.Response

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class AccessResponse(
        @SerializedName("access_credential") val accessCredential: AccessCredential
): Response() {

    /**
     * Each call builds a new map keyed by form field name, and every value gets the
     * MultipartBody.FORM media type. The url field is not one of the parts, and a HashMap keeps no
     * insertion order.
     */
    fun requestBody(): HashMap<String, RequestBody> {
        return hashMapOf(
            "X-Amz-Date" to accessCredential.date.toRequestBody(MultipartBody.FORM),
            "X-Amz-Signature" to accessCredential.signature.toRequestBody(MultipartBody.FORM),
            "X-Amz-Credential" to accessCredential.credential.toRequestBody(MultipartBody.FORM),
            "X-Amz-Algorithm" to accessCredential.algorithm.toRequestBody(MultipartBody.FORM),
            "Policy" to accessCredential.policy.toRequestBody(MultipartBody.FORM),
            "acl" to accessCredential.acl.toRequestBody(MultipartBody.FORM),
            "key" to accessCredential.key.toRequestBody(MultipartBody.FORM),
            "Content-Type" to "image/jpeg".toRequestBody(MultipartBody.FORM))
    }
}
