/*
 * Holds one skin-tone variant of an emoji as Gson maps it from snake_case JSON keys. Emoji.code
 * reads only the unified field, and only from the first entry of the skins map.
 */
package com.fensanix.mobile.model.pojo.emoji

import com.google.gson.annotations.SerializedName

data class EmojiSkin(
    @SerializedName("added_in")
    val addedIn: String,
    @SerializedName("has_img_apple")
    val hasImgApple: Boolean,
    @SerializedName("has_img_facebook")
    val hasImgFacebook: Boolean,
    @SerializedName("has_img_google")
    val hasImgGoogle: Boolean,
    @SerializedName("has_img_twitter")
    val hasImgTwitter: Boolean,
    @SerializedName("image")
    val image: String,
    @SerializedName("non_qualified")
    val nonQualified: String,
    @SerializedName("sheet_x")
    val sheetX: Int,
    @SerializedName("sheet_y")
    val sheetY: Int,
    @SerializedName("unified")
    val unified: String
)
