/*
 * Declares how a chat's messages are fetched as one string, given a length limit.
 */
package data

interface AiMessagesProvider {
    fun getMessagesForAi(chatId: Long, maxLength: Long): String
}
