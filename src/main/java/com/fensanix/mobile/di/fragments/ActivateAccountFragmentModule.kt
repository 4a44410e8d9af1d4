/*
 * Provides the activate-account reducer and a fragment-scoped feature that starts from a default
 * ActivateAccountState. The feature pairs the reducer with an effect handler holding the fragment,
 * the account API, the auth repository and shared storage. It reaches its initializer through the
 * lambda passed at construction, handing itself in.
 */
package com.fensanix.mobile.di.fragments

import com.fensanix.mobile.di.FragmentScope
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.ui.profile.activate.ActivateAccountEffect
import com.fensanix.mobile.ui.profile.activate.ActivateAccountEffectHandler
import com.fensanix.mobile.ui.profile.activate.ActivateAccountFragment
import com.fensanix.mobile.ui.profile.activate.ActivateAccountMessage
import com.fensanix.mobile.ui.profile.activate.ActivateAccountReducer
import com.fensanix.mobile.ui.profile.activate.ActivateAccountState
import com.fensanix.mobile.ui.profile.api.AccountApi
import dagger.Module
import dagger.Provides
import tea.Feature
import tea.impl.DefaultFeatureInitializer

@Module
class ActivateAccountFragmentModule {

    @Provides
    fun provideActivateAccountReducer(): ActivateAccountReducer =
        ActivateAccountReducer()

    @Provides
    @FragmentScope
    fun provideActivateAccountFeature(
        fragment: ActivateAccountFragment,
        reducer: ActivateAccountReducer,
        api: AccountApi,
        authRepository: AuthRepository,
        storage: SharedStorage,
    ): Feature<ActivateAccountMessage, ActivateAccountState, ActivateAccountEffect> =
        DefaultFeatureInitializer<ActivateAccountMessage, ActivateAccountState, ActivateAccountEffect>(
            setOf(),
            ActivateAccountEffectHandler(fragment, api, authRepository, storage)
        ).let { Feature(ActivateAccountState(), reducer, "ActivateAccountCore") { feature -> it.initialize(feature) } }
}
