/*
 * Builds three DI contexts per fragment and caches each in the fragment's DiContextViewModel, so
 * repeated calls return the same object. The retained context hangs under the parent fragment's or
 * activity's retained context and lives as long as the ViewModel. The owner context combines the
 * parent's context with this fragment's retained context and ends when the fragment is destroyed.
 * The view context is parented to getDiContext(this) and ends with the fragment's view.
 */
package com.vk.di.context

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.vk.di.component.DiComponent
import com.vk.di.component.FragmentDiComponent
import com.vk.di.component.FragmentRetainedDiComponent
import com.vk.di.component.FragmentViewDiComponent
import kotlin.reflect.KClass

/**
 * These lists become associatedComponents, which getOwnerOf matches against when choosing the
 * context that owns a component.
 */
private val viewComponents = listOf<KClass<out DiComponent>>(
    FragmentViewDiComponent::class
)
private val fragmentComponents = listOf<KClass<out DiComponent>>(
    FragmentDiComponent::class
)
private val retainedComponents = listOf<KClass<out DiComponent>>(
    FragmentRetainedDiComponent::class
)

fun Fragment.viewDiContextImpl(diContextFactory: DiContextImplFactory): DiContext {
    val viewModel = androidx.lifecycle.ViewModelProvider(this, DiContextViewModelFactory.instance)
        .get(DiContextViewModel::class.java)
    // Only the first call per view creates a context and registers the observer; later calls reuse
    // the cached one.
    if (viewModel.viewDiContext == null) {
        viewModel.viewDiContext = diContextFactory.create(
            parentDiContexts = listOf(getDiContext(this)),
            associatedComponents = viewComponents
        )
        // Observes viewLifecycleOwner rather than the fragment, so this must run while a view
        // exists; nulling the field on destroy lets the next view of the same fragment get a fresh
        // context.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewModel.viewDiContext!!.onCleared()
                viewModel.viewDiContext = null
            }
        })
    }
    return viewModel.viewDiContext!!
}

fun Fragment.diContextImpl(diContextFactory: DiContextImplFactory): DiContext {
    val viewModel = androidx.lifecycle.ViewModelProvider(this, DiContextViewModelFactory.instance)
        .get(DiContextViewModel::class.java)
    if (viewModel.ownerDiContext == null) {
        // A nested fragment hangs under its parent fragment's context and a top-level one under
        // its activity's; requireActivity throws if the fragment is not attached.
        val parent = parentFragment?.let { getDiContext(it) } ?: getDiContext(requireActivity())
        viewModel.ownerDiContext = diContextFactory.create(
            parentDiContexts = listOf(parent, getRetainedDiContext(this)),
            associatedComponents = fragmentComponents
        )
        // The ViewModel outlives a fragment instance recreated on configuration change, so the
        // field is nulled here and the new instance builds its own context.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewModel.ownerDiContext!!.onCleared()
                viewModel.ownerDiContext = null
            }
        })
    }
    return viewModel.ownerDiContext!!
}

fun Fragment.retainedDiContextImpl(diContextFactory: DiContextImplFactory): DiContext {
    val viewModel = androidx.lifecycle.ViewModelProvider(this, DiContextViewModelFactory.instance)
        .get(DiContextViewModel::class.java)
    if (viewModel.retainedDiContext == null) {
        val parent =
            parentFragment?.let { getRetainedDiContext(it) } ?: getRetainedDiContext(requireActivity())
        viewModel.retainedDiContext = diContextFactory.create(
            parentDiContexts = listOf(parent),
            associatedComponents = retainedComponents
        )
        // No lifecycle observer here: ending this context is left to the callback stored on the
        // ViewModel, so it survives configuration changes.
        viewModel.onClearedCallback = {
            viewModel.retainedDiContext!!.onCleared()
        }
    }
    return viewModel.retainedDiContext!!
}
