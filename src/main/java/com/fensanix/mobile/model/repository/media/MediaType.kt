/*
 * Closed set of media kinds: not yet known, image, video, unavailable.
 */
package com.fensanix.mobile.model.repository.media

sealed class MediaType {

    object Initial : MediaType()

    object Image : MediaType()

    object Video : MediaType()

    object Unavailable : MediaType()

}
