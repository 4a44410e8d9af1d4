// Stands in for by.kirich1409.viewbindingdelegate (ViewBindingPropertyDelegate, not served here): an
// activity property that binds the first view of the content view on first read and drops the binding
// when the activity is destroyed.
package by.kirich1409.viewbindingdelegate

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

inline fun <reified T : ViewBinding> ComponentActivity.viewBinding(
    createMethod: CreateMethod = CreateMethod.BIND,
): ReadOnlyProperty<ComponentActivity, T> = viewBinding(T::class.java, createMethod)

/**
 * The createMethod argument is ignored here.
 */
fun <T : ViewBinding> ComponentActivity.viewBinding(
    viewBindingClass: Class<T>,
    createMethod: CreateMethod = CreateMethod.BIND,
    onViewDestroyed: (T) -> Unit = {},
): ReadOnlyProperty<ComponentActivity, T> = ActivityViewBindingProperty(viewBindingClass, onViewDestroyed)

private class ActivityViewBindingProperty<T : ViewBinding>(
    private val viewBindingClass: Class<T>,
    private val onViewDestroyed: (T) -> Unit,
) : ReadOnlyProperty<ComponentActivity, T> {

    private var viewBinding: T? = null

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): T {
        viewBinding?.let { return it }
        val content = thisRef.findViewById<ViewGroup>(android.R.id.content)!!
        // The library throws unless the content view has exactly one child; this stub takes the
        // first child without checking the count.
        val binding = bindView(viewBindingClass, content.getChildAt(0))
        if (thisRef.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            viewBinding = binding
            thisRef.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        viewBinding = null
                        onViewDestroyed(binding)
                    }
                }
            })
        }
        return binding
    }
}
