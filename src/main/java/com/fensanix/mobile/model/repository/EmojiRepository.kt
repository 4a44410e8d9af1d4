/*
 * Contract for looking up emoji by name or code, listing emoji categories, and exposing a LiveData
 * flag named charged.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.model.pojo.emoji.EmojisCategory

interface EmojiRepository {

    val emojisCategories: LiveData<List<EmojisCategory>?>

    fun getEmojiByName(name: String): Emoji?

    fun getEmojiByCode(code: String): Emoji?

    fun getEmojiNameByCode(code: String): String?

    val charged: LiveData<Boolean?>
}
