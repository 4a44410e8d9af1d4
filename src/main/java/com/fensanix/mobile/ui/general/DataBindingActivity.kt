/*
 * Base activity that inflates its layout through data binding, has its fields injected by Dagger,
 * and gives its child components a dispatching injector. Each onStart and onStop is passed on to
 * the IActivityMonitor provider obtained from JivoApplication, so a subclass only has to supply a
 * binding type and a layout id.
 */
package com.fensanix.mobile.ui.general

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.util.IActivityMonitor
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class DataBindingActivity<T : ViewDataBinding>(@LayoutRes private val layoutResId: Int) : LocalizationActivity(),
    HasAndroidInjector {

    @Inject
    internal lateinit var androidInjector: @JvmSuppressWildcards DispatchingAndroidInjector<Any>

    protected lateinit var binding: T

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        // Injection runs before super.onCreate because fragments restored during that call may ask
        // this activity's androidInjector to inject them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,layoutResId)
    }

    override fun onStart() {
        super.onStart()
        JivoApplication.get().getProvider(IActivityMonitor::class.java).onStart()
    }

    override fun onStop() {
        super.onStop()
        JivoApplication.get().getProvider(IActivityMonitor::class.java).onStop()
    }

}
