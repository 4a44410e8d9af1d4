/*
 * Immutable UI state for one photo message: deletion and loading flags, width-height size, loaded
 * media and error text.
 */
package com.fensanix.mobile.ui.chat.reaction

import com.fensanix.mobile.model.repository.media.Media
import com.fensanix.mobile.support.resources.TextResource

data class PhotoItemState(
    val isDeleted: Boolean = false,
    val isLoading: Boolean = false,
    val size: Pair<Int, Int> = 0 to 0,
    val media: Media? = null,
    val error: TextResource = TextResource.empty()
)
