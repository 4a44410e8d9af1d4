package com.fensanix.mobile.db.entities

data class DbReactionHistory(
    val id: String,
    val lastUseTime: Long,
    val count: Int
) {

    /**
     * Returns a new copy with one more use counted and lastUseTime set to now in epoch
     * milliseconds.
     */
    fun update(): DbReactionHistory = DbReactionHistory(
        id = id,
        lastUseTime = System.currentTimeMillis(),
        count = count + 1)

    companion object {
        internal const val TABLE = "reaction_history"

        @JvmStatic
        fun create(id: String): DbReactionHistory = DbReactionHistory(
            id = id,
            lastUseTime = System.currentTimeMillis(),
            count = 1)
    }
}
