/*
 * Wires the topic-group fragment: an adapter built from every contributed item delegate, and a
 * state feature made of a shared reducer plus an effect handler backed by the topics repository
 * and the parent topics feature. The view model factory wraps that feature, so the view model
 * drives the one instance held for the fragment scope.
 */
package com.fensanix.mobile.di.fragments

import androidx.lifecycle.LifecycleOwner
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter
import com.fensanix.mobile.di.FragmentScope
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import repository.TopicsRepository
import tea.Feature
import tea.impl.DefaultFeatureInitializer
import ui.topics.TopicsEffect
import ui.topics.TopicsMessage
import ui.topics.TopicsState
import ui.topics.group.TopicsGroup
import ui.topics.group.TopicsGroupEffect
import ui.topics.group.TopicsGroupEffectHandler
import ui.topics.group.TopicsGroupFragment
import ui.topics.group.TopicsGroupMessage
import ui.topics.group.TopicsGroupReducer
import ui.topics.group.TopicsGroupState
import ui.topics.group.TopicsGroupViewModelFactory
import ui.topics.group.items.topic.TopicItemDelegate

@Module(
    includes = [
        TopicsGroupFragmentModule.ItemDelegates::class
    ]
)
class TopicsGroupFragmentModule {

    /**
     * Reading viewLifecycleOwner throws unless the fragment currently has a view, so this binding
     * can only be resolved between view creation and destruction.
     */
    @Provides
    fun provideLifecycleOwner(
        fragment: TopicsGroupFragment
    ): LifecycleOwner = fragment.viewLifecycleOwner

    /**
     * Unscoped, so each injection point gets its own adapter holding every delegate from the
     * multibound set.
     */
    @Provides
    fun provideAdapter(delegates: Set<@JvmSuppressWildcards AdapterDelegate<TopicsGroup>>) =
        SimpleAdapter<TopicsGroup>().apply {
            for (delegate in delegates)
                this += delegate
        }

    /**
     * Scoped so the feature below and any other consumer in this fragment scope share one reducer.
     */
    @FragmentScope
    @Provides
    fun provideTopicsGroupReducer() = TopicsGroupReducer()

    @FragmentScope
    @Provides
    fun provideTopicsGroupFeature(
        reducer: TopicsGroupReducer,
        topicsRepository: TopicsRepository,
        mainCore: Feature<TopicsMessage, TopicsState, TopicsEffect>,
    ): Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect> {
        // Starts with no initial effects; the feature receives initialize as a method reference
        // and invokes it itself, which connects the effect handler.
        val initializer = DefaultFeatureInitializer<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect>(
            effects = emptySet(),
            TopicsGroupEffectHandler(
                topicsRepository = topicsRepository,
                mainCore = mainCore
            ),
        )
        return Feature(
            state = TopicsGroupState(),
            reducer = reducer,
            name = "TopicsGroupCore",
            initializer = initializer::initialize
        )
    }

    @Provides
    fun provideViewModelFactory(
        core: Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect>
    ) = TopicsGroupViewModelFactory(
        core = core
    )

    @Module
    interface ItemDelegates {
        @Binds
        @IntoSet
        fun provideTopicItemDelegate(delegate: TopicItemDelegate): AdapterDelegate<TopicsGroup>
    }
}
