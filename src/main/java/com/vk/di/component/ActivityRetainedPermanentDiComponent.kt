/*
 * Marker joining ActivityRetainedDiComponent with PermanentDiComponent; adds no members.
 */
package com.vk.di.component

public interface ActivityRetainedPermanentDiComponent : ActivityRetainedDiComponent, PermanentDiComponent
