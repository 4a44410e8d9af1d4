/*
 * Supplies the DebugAdapter for SignInFragment through Dagger set multibinding. Six providers each
 * put one AdapterDelegate<Int> into a shared set, and provideDebugAdapter registers every member
 * of that set on a new DebugAdapter. Three of those providers read viewLifecycleOwner and
 * viewModel from the injected SignInFragment, so the graph must be built only after the fragment's
 * view exists.
 */
package com.fensanix.mobile.di.fragments.auth

import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.ui.auth.signin.SignInFragment
import com.fensanix.mobile.ui.auth.signin.debug.DebugAdapter
import com.fensanix.mobile.ui.auth.signin.debug.clear.ClearDelegate
import com.fensanix.mobile.ui.auth.signin.debug.devserver.DevServerDelegate
import com.fensanix.mobile.ui.auth.signin.debug.endpoint.EndpointsDelegate
import com.fensanix.mobile.ui.auth.signin.debug.header.HeaderDelegate
import com.fensanix.mobile.ui.auth.signin.debug.history.HistoryDelegate
import com.fensanix.mobile.ui.auth.signin.debug.logs.LogsDelegate
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class SignInFragmentModule {
    @Provides
    @IntoSet
    fun provideHeaderDelegate(): AdapterDelegate<Int> {
        return HeaderDelegate()
    }

    @Provides
    @IntoSet
    fun provideLogsDelegate(): AdapterDelegate<Int> {
        return LogsDelegate()
    }

    @Provides
    @IntoSet
    fun provideClearDelegate(): AdapterDelegate<Int> {
        return ClearDelegate()
    }

    /**
     * viewLifecycleOwner throws until the fragment's view exists.
     */
    @Provides
    @IntoSet
    fun provideDevServerDelegate(fragment: SignInFragment): AdapterDelegate<Int> {
        return DevServerDelegate(fragment.viewLifecycleOwner, fragment.viewModel, fragment)
    }

    @Provides
    @IntoSet
    fun provideHistoryDelegate(fragment: SignInFragment): AdapterDelegate<Int> {
        return HistoryDelegate(fragment.viewLifecycleOwner, fragment.viewModel)
    }

    @Provides
    @IntoSet
    fun provideEndpointsDelegate(fragment: SignInFragment): AdapterDelegate<Int> {
        return EndpointsDelegate(fragment.viewLifecycleOwner, fragment.viewModel, fragment)
    }

    @Provides
    fun provideDebugAdapter(delegates: Set<@JvmSuppressWildcards AdapterDelegate<Int>>): DebugAdapter {
        val adapter = DebugAdapter()
        // Each call builds a fresh adapter, and delegates are added in the set's iteration order,
        // which this module does not fix.
        delegates.forEach { adapter.addDelegate(it) }
        return adapter
    }
}
