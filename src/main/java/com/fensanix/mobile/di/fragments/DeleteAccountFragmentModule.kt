/*
 * Builds the account deletion Feature for Dagger. A reducer and an effect handler are combined
 * into a Feature that starts from a default DeleteAccountState. The Feature is fragment-scoped, so
 * one instance is kept per scoped component, while the reducer binding is unscoped.
 */
package com.fensanix.mobile.di.fragments

import android.content.Context
import com.fensanix.mobile.di.FragmentScope
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.ui.profile.api.AccountApi
import com.fensanix.mobile.ui.profile.delete.DeleteAccountEffect
import com.fensanix.mobile.ui.profile.delete.DeleteAccountEffectHandler
import com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment
import com.fensanix.mobile.ui.profile.delete.DeleteAccountMessage
import com.fensanix.mobile.ui.profile.delete.DeleteAccountReducer
import com.fensanix.mobile.ui.profile.delete.DeleteAccountState
import dagger.Module
import dagger.Provides
import tea.Feature
import tea.impl.DefaultFeatureInitializer

@Module
class DeleteAccountFragmentModule {

    /**
     * Unscoped, so each injection creates a new reducer; the Feature keeps only the one it was
     * built with.
     */
    @Provides
    fun provideDeleteAccountReducer(): DeleteAccountReducer = DeleteAccountReducer()

    @Provides
    @FragmentScope
    fun provideDeleteAccountFeature(
        fragment: DeleteAccountFragment,
        reducer: DeleteAccountReducer,
        context: Context,
        api: AccountApi,
        authRepository: AuthRepository
    ): Feature<DeleteAccountMessage, DeleteAccountState, DeleteAccountEffect> {
        // The effect handler is built from the context, the account API, the auth repository and
        // the fragment itself, next to an empty set.
        val initializer = DefaultFeatureInitializer<DeleteAccountMessage, DeleteAccountState, DeleteAccountEffect>(
            emptySet(),
            DeleteAccountEffectHandler(
                context,
                api,
                authRepository,
                fragment
            )
        )
        // Passing initialize as a function reference lets the Feature decide when initialization
        // runs; the module never calls it.
        return Feature(
            state = DeleteAccountState(),
            reducer = reducer,
            name = "DeleteAccountCore",
            initializer = initializer::initialize
        )
    }

}
