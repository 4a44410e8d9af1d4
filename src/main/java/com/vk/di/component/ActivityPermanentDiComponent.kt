/*
 * Marker joining ActivityDiComponent with PermanentDiComponent; adds no members.
 */
package com.vk.di.component

public interface ActivityPermanentDiComponent : ActivityDiComponent, PermanentDiComponent
