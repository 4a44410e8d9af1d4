// Stands in for by.kirich1409.viewbindingdelegate (ViewBindingPropertyDelegate, not served here): a
// fragment property that binds the fragment's view on first read, keeps the binding while that view
// lives and drops it when the view is destroyed.
package by.kirich1409.viewbindingdelegate

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

inline fun <reified T : ViewBinding> Fragment.viewBinding(
    createMethod: CreateMethod = CreateMethod.BIND,
): ReadOnlyProperty<Fragment, T> = viewBinding(T::class.java, createMethod)

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingClass: Class<T>,
    createMethod: CreateMethod = CreateMethod.BIND,
    onViewDestroyed: (T) -> Unit = {},
): ReadOnlyProperty<Fragment, T> = FragmentViewBindingProperty(viewBindingClass, onViewDestroyed)

private class FragmentViewBindingProperty<T : ViewBinding>(
    private val viewBindingClass: Class<T>,
    private val onViewDestroyed: (T) -> Unit,
) : ReadOnlyProperty<Fragment, T> {

    private var viewBinding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        viewBinding?.let { if (it.root === view) return it }
        val binding = bindView(viewBindingClass, view)
        viewBinding = binding
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    // Posted, so the binding can still be read in onDestroyView, which runs after this.
                    mainHandler.post {
                        if (viewBinding === binding) {
                            viewBinding = null
                        }
                        onViewDestroyed(binding)
                    }
                }
            }
        })
        return binding
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
