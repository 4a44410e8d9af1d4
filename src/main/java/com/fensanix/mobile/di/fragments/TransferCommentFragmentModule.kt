/*
 * Empty Dagger module; it contributes no bindings to the graph.
 */
package com.fensanix.mobile.di.fragments

import dagger.Module

@Module
class TransferCommentFragmentModule {
}
