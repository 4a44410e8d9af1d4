/*
 * Holds one emoji record as Gson reads it from JSON with short keys, and turns its hex code-point
 * strings into displayable text through the code property. The when block first picks which
 * code-point string to use, and then each dash-separated hex piece is parsed and appended as
 * UTF-16 chars.
 */
package com.fensanix.mobile.model.pojo.emoji

import com.google.gson.annotations.SerializedName

data class Emoji(
    @SerializedName("skin_variations")
    val skins: Map<String, EmojiSkin>?,
    @SerializedName("obsoletes")
    val obsoletes: String?,
    @SerializedName("a")
    val a: String?,
    @SerializedName("b")
    val b: String,
    @SerializedName("c")
    val c: String?,
    @SerializedName("d")
    val d: Boolean?,
    @SerializedName("e")
    val e: Boolean?,
    @SerializedName("f")
    val f: Boolean?,
    @SerializedName("h")
    val h: Boolean?,
    @SerializedName("j")
    val j: List<String>?,
    @SerializedName("k")
    val k: List<Int>?,
    @SerializedName("l")
    val l: List<String>?,
    @SerializedName("m")
    val m: String?,
    @SerializedName("n")
    val n: List<String>?,
    @SerializedName("o")
    val o: Int?
) {

    // Short keys of the compressed emoji data: a is the name, b the unified code points.
    val name: String?
        get() = a

    val unified: String
        get() = b

    // Builds the emoji text from its dash-separated hex code points.
    val code: CharSequence get() {
        // Order matters: a c of exactly four characters selects b before anything else. Otherwise
        // the first skin entry's unified value is used, then a non-blank obsoletes, and else c or,
        // if it is null, b.
        val variant = when {
            c?.length == 4 -> b
            skins?.isNotEmpty() == true -> skins.entries.first().value.unified
            obsoletes?.isNotBlank() == true -> obsoletes
            else -> c ?: b
        }
        val builder = StringBuilder()
        variant
            .lowercase()
            .split("-")
            .forEach {
                // Each piece is parsed as base 16, so "1f600-fe0f" gives the code points 0x1F600
                // and 0xFE0F. toChars returns a surrogate pair for values above 0xFFFF, and a
                // non-hex piece throws NumberFormatException.
                for (char in Character.toChars(it.toInt(16))) {
                    builder.append(char)
                }
            }
        // The builder itself is returned as the CharSequence, with no String copy.
        return builder
    }
}
