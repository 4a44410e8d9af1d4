/*
 * Exposes TimePickerFragmentModule.provideAdapter to the Dagger graph; it needs only the module
 * and yields a new adapter with one TimeItemDelegate on each get call.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.ui.scheduler.picker.TimePickerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimePickerFragmentModule_ProvideAdapterFactory implements Factory<TimePickerAdapter> {
  private final TimePickerFragmentModule module;

  public TimePickerFragmentModule_ProvideAdapterFactory(TimePickerFragmentModule module) {
    this.module = module;
  }

  @Override
  public TimePickerAdapter get() {
    return provideAdapter(module);
  }

  public static TimePickerFragmentModule_ProvideAdapterFactory create(
      TimePickerFragmentModule module) {
    return new TimePickerFragmentModule_ProvideAdapterFactory(module);
  }

  public static TimePickerAdapter provideAdapter(TimePickerFragmentModule instance) {
    // checkNotNullFromProvides throws an exception if the module returns null, instead of passing
    // null on to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter());
  }
}
