/*
 * Dagger module that builds the list adapter for TestSitesFragment, whose items are Site objects.
 * A site delegate is contributed into a set, and provideAdapter registers each delegate in that
 * set with a SimpleAdapterDeprecated<Site>. The delegate reads the fragment's viewLifecycleOwner,
 * so resolution must wait until the fragment's view exists.
 */
package com.fensanix.mobile.di.fragments.dialogs

import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.page.inbox.test.TestSitesFragment
import com.fensanix.mobile.ui.page.inbox.test.items.SiteItemDelegate
import com.fensanix.mobile.ui.page.inbox.test.items.SiteItemViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Provider

@Module
class TestSitesFragmentModule {

    /**
     * The fragment's viewModel property is read when this binding is resolved; per-item
     * SiteItemViewModel instances come through the Provider.
     */
    @Provides
    @IntoSet
    fun provideSiteItemDelegate(
        fragment: TestSitesFragment,
        viewModelProvider: Provider<SiteItemViewModel>
    ): AdapterDelegate<Site> =
        SiteItemDelegate(fragment.viewLifecycleOwner, fragment.viewModel, viewModelProvider)

    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<Site>>
    ): SimpleAdapterDeprecated<Site> =
        SimpleAdapterDeprecated<Site>().apply {
            delegates.forEach { delegate ->
                add(delegate)
            }
        }
}
