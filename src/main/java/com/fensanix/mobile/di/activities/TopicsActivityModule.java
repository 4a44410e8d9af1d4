/*
 * Wires the topics screen: TopicsActivity is bound as TopicsView, the group and search fragments
 * get their own injectors, and two Feature instances are built from an initial state, a reducer, a
 * name and an initializer whose effect handler works with TopicsRepository. The activity-scoped
 * topics Feature goes to its view-model factory and, as mainCore, to the search Feature's effect
 * handler. Within one activity scope, both therefore use the same main Feature object.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.FragmentScope;
import com.fensanix.mobile.di.fragments.TopicsGroupFragmentModule;
import com.fensanix.mobile.di.fragments.TopicsSearchFragmentModule;

import dagger.Binds;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

import java.util.Collections;

import repository.TopicsRepository;

import tea.EffectHandler;
import tea.Feature;
import tea.impl.DefaultFeatureInitializer;

import ui.topics.TopicsActivity;
import ui.topics.TopicsEffect;
import ui.topics.TopicsEffectHandler;
import ui.topics.TopicsMessage;
import ui.topics.TopicsReducer;
import ui.topics.TopicsState;
import ui.topics.TopicsView;
import ui.topics.TopicsViewModelFactory;
import ui.topics.group.TopicsGroupFragment;
import ui.topics.search.TopicsSearchEffect;
import ui.topics.search.TopicsSearchEffectHandler;
import ui.topics.search.TopicsSearchFragment;
import ui.topics.search.TopicsSearchMessage;
import ui.topics.search.TopicsSearchReducer;
import ui.topics.search.TopicsSearchState;
import ui.topics.search.TopicsSearchViewModelFactory;

@dagger.Module
abstract class TopicsActivityModule {
    /**
     * Binding the interface to the activity means provideTopicsFeature receives the TopicsActivity
     * itself as its view.
     */
    @Binds
    public abstract TopicsView provideTopicView(TopicsActivity topicsActivity);

    @FragmentScope
    @ContributesAndroidInjector(modules = TopicsGroupFragmentModule.class)
    abstract TopicsGroupFragment provideTopicsGroupFragment();

    /**
     * No scope is given here, so TopicsSearchFragmentModule cannot declare scoped bindings of its
     * own.
     */
    @ContributesAndroidInjector(modules = TopicsSearchFragmentModule.class)
    abstract TopicsSearchFragment provideTopicsSearchFragment();

    @Provides
    public static TopicsReducer provideTopicsReducer() {
        return new TopicsReducer();
    }

    /**
     * One Feature per topics screen: the activity, its group and search fragments share it.
     */
    @com.fensanix.mobile.di.ActivityScope
    @Provides
    public static Feature<TopicsMessage, TopicsState, TopicsEffect> provideTopicsFeature(
            TopicsReducer reducer,
            TopicsRepository topicsRepository,
            TopicsView view
    ) {
        // The only effect handler is built over the repository and the activity-backed view, so
        // effect handling reaches both the repository and TopicsActivity.
        DefaultFeatureInitializer initializer = new DefaultFeatureInitializer<>(
                Collections.emptySet(),
                new EffectHandler[]{new TopicsEffectHandler(topicsRepository, view)}
        );
        // initializer::initialize is only a method reference, so no initializer work runs while
        // the Feature is built here.
        return new Feature<>(
                new TopicsState(),
                reducer,
                "TopicsCore",
                initializer::initialize
        );
    }

    /**
     * This provider is unscoped, yet every factory made within one activity scope wraps the same
     * topics Feature.
     */
    @Provides
    public static TopicsViewModelFactory provideViewModelFactory(Feature<TopicsMessage, TopicsState, TopicsEffect> core) {
        return new TopicsViewModelFactory(core);
    }

    @Provides
    public static TopicsSearchReducer provideTopicsSearchReducer() {
        return new TopicsSearchReducer();
    }

    /**
     * The search feature depends on the screen's main topics Feature.
     */
    @Provides
    public static Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect> provideTopicSearchFeature(
            TopicsSearchReducer reducer,
            TopicsRepository repository,
            Feature<TopicsMessage, TopicsState, TopicsEffect> mainCore
    ) {
        // This provider is unscoped, so each request builds a new search Feature, while mainCore
        // stays the single activity-scoped topics Feature.
        DefaultFeatureInitializer initializer = new DefaultFeatureInitializer<>(
                Collections.emptySet(),
                new EffectHandler[]{new TopicsSearchEffectHandler(repository, mainCore)}
        );
        return new Feature<>(
                new TopicsSearchState(),
                reducer,
                "TopicsSearchCore",
                initializer::initialize
        );
    }

    @Provides
    public static TopicsSearchViewModelFactory provideSearchViewModelFactory(Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect> core) {
        // Two requests yield two factories over two distinct search Features, because the search
        // Feature binding above is unscoped.
        return new TopicsSearchViewModelFactory(core);
    }

}
