/*
 * Adapts the emoji repository to EmojiProvider, returning the matched emoji's code text, or an
 * empty string when the lookup finds nothing.
 */
package com.fensanix.mobile.model.repository.agents

import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.status.ui.EmojiProvider
import javax.inject.Inject

class EmojiProviderImpl @Inject constructor(
        private val emojiRepository: EmojiRepository
): EmojiProvider {

    override fun getEmojiByCode(code: String): CharSequence {
        return emojiRepository.getEmojiByCode(code)?.code ?: ""
    }
}
