/*
 * Supplies the agent status screen with a coroutine scope tied to the fragment's view lifecycle
 * and a diffing list adapter. The adapter registers every Status delegate from the multibound set,
 * to which this module adds StatusItemDelegate. It compares items with a shared callback that
 * matches them by view type and data id.
 */
package com.fensanix.mobile.di.fragments

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.adapter.SimpleDiffAdapter
import com.fensanix.status.model.Status
import com.fensanix.status.ui.AgentStatusFragment
import com.fensanix.status.ui.item.StatusItemDelegate
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module(
    includes = [
        AgentStatusFragmentModule.Delegates::class
    ]
)
class AgentStatusFragmentModule {

    @Provides
    fun provideLifecycleCoroutineScope(
        fragment: AgentStatusFragment
    ): LifecycleCoroutineScope {
        // viewLifecycleOwner throws when the fragment has no view, so this scope can only be
        // provided while the view exists. Its coroutines are cancelled when the view is destroyed.
        return fragment.viewLifecycleOwner.lifecycleScope
    }

    @Provides
    fun provideAdapter(
        delegates: Set<@JvmSuppressWildcards AdapterDelegate<Status>>
    ): SimpleDiffAdapter<Status> {
        return SimpleDiffAdapter<Status>(DIFF_CALLBACK)
            .apply {
                // Each delegate from the set is added to the adapter through its plusAssign
                // operator.
                delegates.forEach {
                    this += it
                }
            }
    }

    @Module
    interface Delegates {

        @Binds
        @IntoSet
        fun provideAgentStatusItemDelegate(
            delegate: StatusItemDelegate
        ): AdapterDelegate<Status>

    }

    companion object {
        /**
         * Example: an old and a new item with the same view type and data id 7 but one changed
         * field count as the same item with new contents, so the row is rebound rather than
         * removed and reinserted. Content equality relies on Status's equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AdapterDelegateItem<out Status>>() {
            override fun areItemsTheSame(
                oldItem: AdapterDelegateItem<out Status>,
                newItem: AdapterDelegateItem<out Status>
            ): Boolean {
                return oldItem.viewType == newItem.viewType &&
                        oldItem.data.id == newItem.data.id
            }

            override fun areContentsTheSame(
                oldItem: AdapterDelegateItem<out Status>,
                newItem: AdapterDelegateItem<out Status>
            ): Boolean {
                return oldItem.data == newItem.data
            }
        }
    }
}
