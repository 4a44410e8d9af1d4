/*
 * Declares a Dagger module with no bindings, so including it adds nothing.
 */
package com.fensanix.mobile.di.fragments

import dagger.Module

@Module
class ChangePasswordFragmentModule
