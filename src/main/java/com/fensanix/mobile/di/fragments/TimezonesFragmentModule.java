/*
 * Declares an empty Dagger module, so it adds no bindings to the graph.
 */
package com.fensanix.mobile.di.fragments;

import dagger.Module;

@Module
public class TimezonesFragmentModule {
}
