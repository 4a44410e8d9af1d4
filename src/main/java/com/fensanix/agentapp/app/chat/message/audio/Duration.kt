/*
 * Carries a message's duration plus the player's position and duration, all defaulting to zero.
 */
package com.fensanix.agentapp.app.chat.message.audio

data class Duration(val messageDuration: Long = 0,
                    val playerPosition: Long = 0,
                    val playerDuration: Long = 0)
