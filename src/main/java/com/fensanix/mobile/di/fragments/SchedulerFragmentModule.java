/*
 * Empty Dagger module: it declares no bindings and provides nothing.
 */
package com.fensanix.mobile.di.fragments;

import dagger.Module;

@Module
public class SchedulerFragmentModule {
}
