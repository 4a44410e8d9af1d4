/*
 * Injects itself with Dagger, serves as the injector source for the components it hosts, and binds
 * its content view lazily through the given binding class.
 */
package com.fensanix.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

open class BaseActivity<T : ViewBinding>(
    @LayoutRes resId: Int,
    viewBindingClass: Class<T>
) : LocalizationActivity(resId), HasAndroidInjector {

    protected val binding: T by viewBinding(viewBindingClass)

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injector field is already set when restored
        // fragments ask for it during that call.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
    }
}
