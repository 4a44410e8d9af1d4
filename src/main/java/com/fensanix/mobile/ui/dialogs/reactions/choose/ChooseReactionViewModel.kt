package com.fensanix.mobile.ui.dialogs.reactions.choose

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.mobile.ui.dialogs.reactions.choose.page.PageInfo
import javax.inject.Inject

class ChooseReactionViewModel @Inject constructor(
    private val emojiRepository: EmojiRepository
) : ViewModel() {

    var chatId = 0L
    var msgId = 0L

    /**
     * One page per emoji category, in the order the repository gives them.
     */
    val pages: LiveData<List<PageInfo>> = emojiRepository.emojisCategories.map { categories ->
        categories.orEmpty().mapIndexed { index, category ->
            PageInfo(category.id, index, category.emojis)
        }
    }

    /**
     * The tab shows the first emoji of its page, or nothing for an empty page.
     */
    fun getTabTitle(page: PageInfo): CharSequence {
        val name = page.emojis.firstOrNull() ?: return ""
        return emojiRepository.getEmojiByName(name)?.code ?: ""
    }
}
