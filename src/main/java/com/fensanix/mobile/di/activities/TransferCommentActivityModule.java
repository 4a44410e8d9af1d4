/*
 * Declares a Dagger module that contributes no bindings.
 */
package com.fensanix.mobile.di.activities;

@dagger.Module
public class TransferCommentActivityModule {
}
