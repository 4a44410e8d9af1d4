/*
 * Declares a Dagger module with no provider methods, so it adds no bindings wherever it is
 * installed.
 */
package com.fensanix.mobile.di.fragments.auth;

import dagger.Module;

@Module
public class SplashFragmentModule {
}
