/*
 * Marker type listed as an associated component of the retained activity context.
 */
package com.vk.di.component

public interface ActivityRetainedDiComponent : DiComponent
