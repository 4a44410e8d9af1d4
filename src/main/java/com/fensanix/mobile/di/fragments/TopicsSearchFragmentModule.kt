/*
 * Wires the topic-search fragment's list: a lifecycle owner taken from the fragment's view, and an
 * adapter built from the multibound delegate set, whose only contribution here is the topic item
 * delegate.
 */
package com.fensanix.mobile.di.fragments

import androidx.lifecycle.LifecycleOwner
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import ui.topics.search.TopicInfo
import ui.topics.search.TopicsSearchFragment
import ui.topics.search.items.topic.TopicItemDelegate

@Module(
    includes = [
        TopicsSearchFragmentModule.ItemDelegates::class
    ]
)
class TopicsSearchFragmentModule {

    @Provides
    fun provideLifecycleOwner(
        fragment: TopicsSearchFragment
    ): LifecycleOwner = fragment.viewLifecycleOwner

    @Provides
    fun provideAdapter(delegates: Set<@JvmSuppressWildcards AdapterDelegate<TopicInfo>>) =
        SimpleAdapter<TopicInfo>().apply {
            for (delegate in delegates)
                this += delegate
        }

    @Module
    interface ItemDelegates {
        @Binds
        @IntoSet
        fun provideTopicItemDelegate(delegate: TopicItemDelegate): AdapterDelegate<TopicInfo>
    }
}
