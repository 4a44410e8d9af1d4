/*
 * Marker joining FragmentRetainedDiComponent with PermanentDiComponent; adds no members.
 */
package com.vk.di.component

public interface FragmentRetainedPermanentDiComponent : FragmentRetainedDiComponent, PermanentDiComponent
