/*
 * Builds and caches the two DiContexts tied to a ComponentActivity and stores both in a
 * DiContextViewModel, so they follow that ViewModel's lifetime across configuration changes. The
 * retained context has the application's diContext as its parent and is cleared through the view
 * model's onClearedCallback. The activity context has retainedDiContext as its parent and is
 * cleared on the activity's onDestroy.
 */
package com.vk.di.context

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.vk.di.component.ActivityDiComponent
import com.vk.di.component.ActivityRetainedDiComponent
import com.vk.di.component.DiComponent
import kotlin.reflect.KClass

private val activityComponents: List<KClass<out DiComponent>> = listOf(
    ActivityDiComponent::class
)

private val activityRetainedComponents: List<KClass<out DiComponent>> = listOf(
    ActivityRetainedDiComponent::class
)

internal fun ComponentActivity.diContextImpl(
    diContextFactory: DiContextImplFactory
): DiContext {
    val viewModelPd = ViewModelProvider(
        this,
        DiContextViewModelFactory.getInstance()
    ).get(DiContextViewModel::class.java)
    // Reuses the context already stored in the view model; otherwise it creates one whose parent
    // is retainedDiContext.
    return viewModelPd.ownerDiContext ?: run {
        diContextFactory.create(
            parentDiContexts = listOf(retainedDiContext),
            associatedComponents = activityComponents
        )
    }.also {
        // This block also runs when a stored context is reused, so every call stores the context
        // again and registers one more onDestroy observer.
        viewModelPd.ownerDiContext = it
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Clearing and nulling the stored context means the next call after recreation builds
            // a fresh activity context over the same retained one.
            override fun onDestroy(source: LifecycleOwner) {
                viewModelPd.ownerDiContext?.onCleared()
                viewModelPd.ownerDiContext = null
            }
        })
    }
}

internal fun ComponentActivity.retainedDiContextImpl(
    diContextFactory: DiContextImplFactory
): DiContext {
    val viewModelPd = ViewModelProvider(
        this,
        DiContextViewModelFactory.getInstance()
    ).get(DiContextViewModel::class.java)

    return viewModelPd.retainedDiContext ?: run {
        diContextFactory.create(
            parentDiContexts = listOf(application.diContext),
            associatedComponents = activityRetainedComponents
        )
    }.also {
        viewModelPd.retainedDiContext = it
        // The callback reads retainedDiContext when it runs, so it clears whichever context is
        // stored at that moment; each call replaces the previous callback.
        viewModelPd.onClearedCallback = {
            viewModelPd.retainedDiContext!!.onCleared()
        }
    }
}
