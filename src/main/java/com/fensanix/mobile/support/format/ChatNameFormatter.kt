/*
 * Builds a client's display name, falling back to the Client_Title string filled with the client
 * id when the name is null or blank. It then highlights every case-insensitive match of the query
 * passed in args under ARG_QUERY with white text on a chat_msg_count background.
 */
package com.fensanix.mobile.support.format

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.fensanix.mobile.R
import com.fensanix.mobile.model.business.ClientModel

class ChatNameFormatter(private val appContext: Context) : Formatter<ClientModel> {

    companion object {
        const val ARG_QUERY = "query"
    }

    override fun format(data: ClientModel?, args: Bundle?): CharSequence {
        // Null data gives an empty name, and the method then returns that empty string.
        val chatName = data
                ?.let { c ->
                    c.name.takeIf { !it.isNullOrBlank() }
                            ?: appContext.getString(R.string.Client_Title).format(c.id)
                }
                ?: ""

        val query = args?.getString(ARG_QUERY) ?: ""

        return if (chatName.isNotEmpty()) {
            if (query.isEmpty()) {
                chatName
            } else {
                SpannableString(chatName).apply {
                    val color = ContextCompat.getColor(appContext, R.color.chat_msg_count)
                    var startIndex = 0
                    // Scanning resumes right after each match, so hits never overlap. For example,
                    // name "Nana" with query "na" marks 0..2 and 2..4, while "Anna" with "an"
                    // marks only 0..2.
                    do {
                        // The query is non-empty here, so startIndex advances by at least one per
                        // hit and the loop ends.
                        val foundIndex = chatName.indexOf(query, startIndex, ignoreCase = true)
                        if (foundIndex >= 0) {
                            setSpan(ForegroundColorSpan(Color.WHITE), foundIndex, foundIndex + query.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            setSpan(BackgroundColorSpan(color), foundIndex, foundIndex + query.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            startIndex = foundIndex + query.length
                        }
                    } while (foundIndex >= 0)
                }
            }
        } else {
            chatName
        }
    }
}
