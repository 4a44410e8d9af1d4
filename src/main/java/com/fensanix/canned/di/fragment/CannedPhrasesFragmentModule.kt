/*
 * Supplies screen-level objects to the fragment. These are a coroutine scope tied to the view
 * lifecycle and a list adapter assembled from every delegate bound into a set.
 */
package com.fensanix.canned.di.fragment

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.fensanix.canned.model.CannedPhrase
import com.fensanix.canned.ui.CannedPhrasesFragment
import com.fensanix.canned.ui.item.CannedPhraseItemDelegate
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module(
    includes = [CannedPhrasesFragmentModule.Delegates::class]
)
class CannedPhrasesFragmentModule(private val fragment: CannedPhrasesFragment) {

    /**
     * This reads viewLifecycleOwner at injection time. Injection must therefore run while the
     * fragment's view exists, otherwise Android throws.
     */
    @Provides
    fun provideLifecycleCoroutineScope(): LifecycleCoroutineScope = fragment.viewLifecycleOwner.lifecycleScope

    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<CannedPhrase>>
    ) = SimpleAdapter<CannedPhrase>().apply {
        delegates.forEach { this += it }
    }

    @Module
    interface Delegates {

        @Binds
        @IntoSet
        fun provideCannedPhraseItemDelegate(delegate: CannedPhraseItemDelegate): AdapterDelegate<CannedPhrase>

    }

}
