/*
 * Base fragment that combines Dagger injection, a lazily created ViewModel and layout inflation by
 * resource id, and adds two screen helpers. setTitle writes to the host activity's action bar, and
 * onCreateAnimation adds elevation handling only for the slide-from-right open animation.
 * Injection in onAttach must happen before viewModel is read, because its lazy initializer uses
 * the injected factory.
 */
package com.fensanix.mobile.ui.general

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.viewmodel.ViewModelFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class GeneralFragment<VM : ViewModel> : Fragment, HasAndroidInjector {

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
     * Cached after the first read; if provideStoreOwner is overridden, the owner it returns on
     * that first read decides the scope.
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
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return view ?: inflater.inflate(layoutResId, container, false)
    }

    /**
     * Does nothing when there is no activity or no support action bar; a non-null host that is not
     * an AppCompatActivity makes the cast throw.
     */
    fun setTitle(@StringRes resId: Int) {
        (activity as AppCompatActivity?)?.supportActionBar?.setTitle(resId)
    }

    protected open fun provideStoreOwner(): ViewModelStoreOwner {
        return this
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Any other animation returns null, which leaves the transition to the framework's default
        // handling of nextAnim.
        return if (nextAnim == R.anim.fragment_open_slide_from_right) {
            val animation = AnimationUtils.loadAnimation(context, nextAnim)
            // Lift the view above its siblings while it slides in, then restore its elevation
            animation.setAnimationListener(object : Animation.AnimationListener {

                // Holds the view's translationZ from the start of the animation so the end
                // callback can restore it; it stays 0 if there was no view at the start.
                private var startZ = 0f

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    view?.let {
                        // Restoring 100 ms after the end keeps the view raised through the last
                        // frame. For example, a view that starts at 0 sits at 1 during the slide
                        // and drops back to 0 shortly after it ends.
                        it.postDelayed({
                            ViewCompat.setTranslationZ(it, startZ)
                        }, 100)
                    }
                }

                override fun onAnimationStart(animation: Animation) {
                    view?.let {
                        startZ = ViewCompat.getTranslationZ(it)
                        ViewCompat.setTranslationZ(it, 1f)
                    }
                }
            })
            animation
        } else {
            null
        }
    }
}
