/*
 * Marker joining ApplicationDiComponent with PermanentDiComponent; adds no members.
 */
package com.vk.di.component

public interface ApplicationPermanentDiComponent : ApplicationDiComponent, PermanentDiComponent
