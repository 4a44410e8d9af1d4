/*
 * Base activity that sets a plain layout by resource id, is injected by Dagger, and acts as the
 * injector host for its fragments. Like the data binding variant, it reports onStart and onStop to
 * the IActivityMonitor provider.
 */
package com.fensanix.mobile.ui.general

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.util.IActivityMonitor
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class GeneralActivity(@LayoutRes private val layoutResId: Int) : LocalizationActivity(), HasAndroidInjector {

    @Inject
    internal lateinit var androidInjector: @JvmSuppressWildcards DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so androidInjector is set before restored fragments ask
        // this activity to inject them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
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
