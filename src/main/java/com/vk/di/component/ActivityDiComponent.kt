/*
 * Marker type listed as an associated component of the activity DiContext.
 */
package com.vk.di.component

public interface ActivityDiComponent : DiComponent
