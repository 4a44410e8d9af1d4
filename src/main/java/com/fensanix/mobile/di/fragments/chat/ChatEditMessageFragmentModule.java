/*
 * Declares a Dagger module for the chat edit message screen that contributes no bindings.
 */
package com.fensanix.mobile.di.fragments.chat;

@dagger.Module
public class ChatEditMessageFragmentModule {
}
