/*
 * A Fragment subclass with no members of its own; all its behavior is inherited.
 */
package com.fensanix.mobile.ui.chat.input

import androidx.fragment.app.Fragment

class ChatInputFragment : Fragment()
