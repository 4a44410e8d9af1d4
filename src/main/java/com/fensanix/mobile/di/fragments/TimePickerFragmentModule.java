/*
 * Binds the time picker's adapter, built with one TimeItemDelegate as its only delegate rather
 * than from a multibound Set.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.ui.scheduler.picker.TimePickerAdapter;
import com.fensanix.mobile.ui.scheduler.picker.item.TimeItemDelegate;

import dagger.Module;
import dagger.Provides;

@Module
public class TimePickerFragmentModule {
    @Provides
    public TimePickerAdapter provideAdapter() {
        TimePickerAdapter adapter = new TimePickerAdapter();
        adapter.addDelegate(new TimeItemDelegate());
        return adapter;
    }
}
