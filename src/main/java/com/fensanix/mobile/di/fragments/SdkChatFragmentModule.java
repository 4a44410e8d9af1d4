/*
 * Empty Dagger module with no methods, so it contributes no bindings.
 */
package com.fensanix.mobile.di.fragments;

import dagger.Module;

@Module
public class SdkChatFragmentModule {
}
