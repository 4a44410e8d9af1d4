/*
 * Graph node standing for a DiContext, stored under its DiContextNodeKey.
 */
package com.vk.di.core

import com.vk.di.context.DiContext

internal class DiContextNode(
    val nodeKey: DiContextNodeKey,
    val diContext: DiContext
) : Node()
