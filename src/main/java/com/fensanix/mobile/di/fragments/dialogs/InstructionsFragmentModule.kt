/*
 * Builds the adapter for the Site list in InstructionsFragment. InstructionItemDelegate receives
 * the fragment's view lifecycle, its viewModel and a Provider for per-item
 * InstructionItemViewModel instances, and is added to a multibound set. provideAdapter then adds
 * every set member to a new SimpleAdapterDeprecated<Site>.
 */
package com.fensanix.mobile.di.fragments.dialogs

import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.page.inbox.instructions.InstructionsFragment
import com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemDelegate
import com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
class InstructionsFragmentModule {
    @Provides
    @IntoSet
    fun provideInstructionItemDelegate(
        fragment: InstructionsFragment,
        viewModelProvider: Provider<InstructionItemViewModel>
    ): AdapterDelegate<Site> {
        // Both viewLifecycleOwner and viewModel are read here, so the fragment's view must exist
        // first.
        return InstructionItemDelegate(fragment.viewLifecycleOwner, fragment.viewModel, viewModelProvider)
    }

    @Provides
    fun provideAdapter(delegates: Set<@JvmSuppressWildcards AdapterDelegate<Site>>): SimpleAdapterDeprecated<Site> {
        return SimpleAdapterDeprecated<Site>().apply { delegates.forEach { add(it) } }
    }
}
