/*
 * Sealed branch of Dialog for client dialog states, which MessageClientDialog extends.
 */
package com.fensanix.mobile.ui.chat.input

sealed class ClientDialog : Dialog()
