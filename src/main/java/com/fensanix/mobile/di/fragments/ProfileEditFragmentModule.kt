/*
 * Empty Dagger module that adds no bindings to its component.
 */
package com.fensanix.mobile.di.fragments

import dagger.Module

@Module
class ProfileEditFragmentModule
