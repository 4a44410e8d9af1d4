/*
 * Base fragment that pairs a data binding with a ViewModel whose type the subclass chooses. Dagger
 * injects it in onAttach. The binding exists from onCreateView until onDestroyView. The ViewModel
 * is built on first read with the injected factory and is scoped to whatever provideStoreOwner
 * returns.
 */
package com.fensanix.mobile.ui.general

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.fensanix.mobile.support.viewmodel.ViewModelFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class DataBindingFragment<B : ViewDataBinding, VM : ViewModel> : Fragment,
    HasAndroidInjector {

    private var _binding: B? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    protected val binding get() = _binding!!

    private val viewModelClass: Class<VM>

    private val layoutResId: Int

    constructor(@LayoutRes layoutResId: Int, viewModelClass: Class<VM>) : super() {
        this.layoutResId = layoutResId
        this.viewModelClass = viewModelClass
    }

    @Inject
    internal lateinit var androidInjector: @JvmSuppressWildcards DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VM>

    /**
     * Created on first access and then cached; reading it before onAttach fails because
     * viewModelFactory is not yet initialized.
     */
    open val viewModel: VM by lazy {
        ViewModelProvider(provideStoreOwner(), viewModelFactory).get(viewModelClass)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Defaults to this fragment; override it to return another owner, such as the activity, so
     * several fragments share one ViewModel instance.
     */
    protected open fun provideStoreOwner(): ViewModelStoreOwner {
        return this
    }
}
