/*
 * Declares an empty Dagger module: including it adds no bindings to a component.
 */
package com.fensanix.mobile.di.fragments.chat;

import dagger.Module;

@Module
public class FragmentChatModule {
}
