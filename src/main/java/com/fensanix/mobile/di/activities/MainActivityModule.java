/*
 * Declares no bindings, so including it adds nothing to a component.
 */
package com.fensanix.mobile.di.activities;

@dagger.Module
public class MainActivityModule {
}
