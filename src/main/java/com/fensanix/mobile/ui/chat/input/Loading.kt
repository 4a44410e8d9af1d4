/*
 * Single stateless ChatInputState instance, so every use shares one object.
 */
package com.fensanix.mobile.ui.chat.input

object Loading : ChatInputState()
