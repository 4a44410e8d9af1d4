/*
 * An empty Dagger module that adds no bindings to any graph that includes it.
 */
package com.fensanix.mobile.di.fragments;

@dagger.Module
public class EditTaskFragmentModule {
}
