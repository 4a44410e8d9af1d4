/*
 * Carries one page of the reaction chooser (a category id, its position and the emoji names on it)
 * as a Parcelable, so it can travel inside a fragment's arguments Bundle.
 */
package com.fensanix.mobile.ui.dialogs.reactions.choose.page

import android.os.Parcel
import android.os.Parcelable

data class PageInfo(val categoryId: String, val position: Int, val emojis: List<String>) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. The !! throws if the string or
     * the list comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeInt(position)
        parcel.writeStringList(emojis)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageInfo> {
        override fun createFromParcel(parcel: Parcel): PageInfo {
            return PageInfo(parcel)
        }

        override fun newArray(size: Int): Array<PageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
