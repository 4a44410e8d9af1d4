/*
 * Models UI text as empty, gone, a literal string or a string resource id, and resolves it to a
 * String only when Resources are supplied. The factories return the shared singletons or new
 * data-class instances. Empty and gone both render as "" and differ only through isEmpty and
 * isGone.
 */
package com.fensanix.mobile.support.resources

import android.content.res.Resources
import androidx.annotation.StringRes

sealed class TextResource : Resource() {
    val isEmpty: Boolean
        get() = this is EmptyTextResource

    val isGone: Boolean
        get() = this is GoneTextResource

    fun asString(resources: Resources): String {
        // The when must cover all four subclasses, so a new subclass needs a branch here before
        // this compiles.
        return when (this) {
            is EmptyTextResource -> ""
            is GoneTextResource -> ""
            is StringTextResource -> text
            is IdTextResource -> resources.getString(id)
        }
    }

    companion object {
        @JvmStatic
        fun empty(): TextResource = EmptyTextResource

        @JvmStatic
        fun fromId(@StringRes id: Int): TextResource = IdTextResource(id)

        @JvmStatic
        fun fromString(text: String): TextResource = StringTextResource(text)

        @JvmStatic
        fun gone(): TextResource = GoneTextResource
    }
}
