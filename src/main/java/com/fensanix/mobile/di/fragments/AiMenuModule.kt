/*
 * Provides the AI menu screen's dependencies, mostly drawn from AiMenuFragment itself. The
 * fragment serves as the lifecycle owner, through its view lifecycle, and as the option click
 * listener. The adapter is filled with every AiMenuItemData delegate in the multibound set, to
 * which this module adds an option delegate and a title delegate.
 */
package com.fensanix.mobile.di.fragments

import androidx.lifecycle.LifecycleOwner
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import ui.menu.AiMenuFragment
import ui.menu.AiMenuViewModelFactory
import ui.menu.OnOptionClickListener
import ui.menu.items.AiMenuItemData
import ui.menu.items.option.AiMenuOptionItemDelegate
import ui.menu.items.title.AiMenuTitleItemDelegate

@Module(
    includes = [
        AiMenuModule.Delegates::class
    ]
)
class AiMenuModule {

    @Provides
    fun provideLifecycleOwner(fragment: AiMenuFragment): LifecycleOwner {
        // Returns the view lifecycle owner rather than the fragment, so observers bound to it stop
        // when the view is destroyed. Reading it before the view exists throws.
        return fragment.viewLifecycleOwner
    }

    @Provides
    fun provideOnOptionClickListener(fragment: AiMenuFragment): OnOptionClickListener {
        // The fragment itself implements OnOptionClickListener, so option clicks go straight back
        // to it.
        return fragment
    }

    @Provides
    fun provideViewModelFactory(): AiMenuViewModelFactory {
        return AiMenuViewModelFactory()
    }

    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<AiMenuItemData>>
    ): SimpleAdapter<AiMenuItemData> {
        return SimpleAdapter<AiMenuItemData>().apply {
            delegates.forEach { plusAssign(it) }
        }
    }

    @Module
    interface Delegates {

        @Binds
        @IntoSet
        fun provideAiMenuOptionItemDelegate(
            delegate: AiMenuOptionItemDelegate
        ): AdapterDelegate<AiMenuItemData>

        @Binds
        @IntoSet
        fun provideAiMenuTitleItemDelegate(
            delegate: AiMenuTitleItemDelegate
        ): AdapterDelegate<AiMenuItemData>
    }
}
