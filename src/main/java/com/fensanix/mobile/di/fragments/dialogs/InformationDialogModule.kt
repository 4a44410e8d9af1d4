/*
 * An empty Dagger module that provides no bindings.
 */
package com.fensanix.mobile.di.fragments.dialogs

import dagger.Module

@Module
class InformationDialogModule
