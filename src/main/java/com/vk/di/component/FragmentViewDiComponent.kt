/*
 * Marker interface for fragment view components; it declares no members.
 */
package com.vk.di.component

public interface FragmentViewDiComponent : DiComponent
