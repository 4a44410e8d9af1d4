/*
 * Base dialog fragment that inflates a layout by resource id and holds a ViewModel built lazily
 * from a Dagger-injected factory. onAttach performs injection first, and both the ViewModel and
 * androidInjector depend on it.
 */
package com.fensanix.mobile.ui.general

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.fensanix.mobile.support.viewmodel.ViewModelFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class GeneralDialogFragment<VM :ViewModel> : DialogFragment,HasAndroidInjector
{
    private val viewModelClass:Class<VM>

    private val layoutResId:Int

    constructor(@LayoutRes layoutResId: Int,viewModelClass: Class<VM>):super(){
        this.layoutResId = layoutResId
        this.viewModelClass = viewModelClass
    }

    @Inject
    internal lateinit var androidInjector:@JvmSuppressWildcards DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory:ViewModelFactory<VM>

    // Resolved once, on first read; the store owner returned at that moment fixes the ViewModel's
    // scope for the life of the fragment.
    open val viewModel:VM by lazy{
        ViewModelProvider(provideStoreOwner(),viewModelFactory).get(viewModelClass)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the current view if one exists instead of inflating again; attachToRoot is false,
        // so the container is not changed here.
        return view ?: inflater.inflate(layoutResId, container, false)
    }

    // Returning this scopes the ViewModel to the dialog; overriding it with a shared owner lets
    // other screens use the same instance.
    protected open fun provideStoreOwner():ViewModelStoreOwner{
        return this
    }
}
