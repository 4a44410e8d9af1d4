/*
 * An Annotation key/value pair that also carries a mention's colour, id and broadcast flag,
 * written to and read back from a Parcel.
 */
package com.fensanix.mobile.support.message.span

import android.os.Parcel
import android.text.Annotation

class MentionSpan(type: String, arg: String, val color: Int, val id: Long, val isBroadcast: Boolean) : Annotation(type, arg) {

    /**
     * Reads in the same order writeToParcel writes; null strings become empty and any positive int
     * means broadcast.
     */
    constructor(src: Parcel) : this(src.readString() ?: "", src.readString() ?: "", src.readInt(), src.readLong(), src.readInt() > 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
        dest.writeInt(color)
        dest.writeLong(id)
        dest.writeInt(if (isBroadcast) 1 else 0)
    }

    companion object {
        const val KEY_BG_COLOR = "bg-color"
        const val KEY_FG_COLOR = "fg-color"
    }

}
