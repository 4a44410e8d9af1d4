/*
 * Node key wrapping a DiContext; equality follows the context's own equals.
 */
package com.vk.di.core

import com.vk.di.context.DiContext

internal data class DiContextNodeKey(
    val diContext: DiContext
) : NodeKey
