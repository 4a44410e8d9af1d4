/*
 * Injects itself with Dagger on attach, binds its view through the given binding class, and builds
 * its view model on first access with the injected factory.
 */
package com.fensanix.ui.base

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.core.vm.ViewModelFactory
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

open class BaseFragment<VB : ViewBinding, VM : ViewModel>(
    @LayoutRes contentLayoutId: Int,
    viewBindingClass: Class<VB>,
    private val viewModelClass: Class<VM>
) : Fragment(contentLayoutId), HasAndroidInjector {

    protected val binding: VB by viewBinding(viewBindingClass)

    /**
     * Built once from whichever store viewModelStoreOwner returns at first read. Reading it before
     * onAttach fails, because viewModelFactory is a lateinit filled by that injection.
     */
    val viewModel: VM by lazy { ViewModelProvider(this.viewModelStoreOwner, viewModelFactory).get(viewModelClass) }

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VM>

    // Owner whose store holds the view model; subclasses may share it with a parent
    protected open val viewModelStoreOwner: ViewModelStoreOwner
        get() = this

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so the factory and injector are set before anything later
        // in the attach path reads them.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }
}
