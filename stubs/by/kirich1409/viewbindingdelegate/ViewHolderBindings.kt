// Stands in for by.kirich1409.viewbindingdelegate (ViewBindingPropertyDelegate, not served here): a
// view-holder property that binds the item view once, on first read.
package by.kirich1409.viewbindingdelegate

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

inline fun <reified T : ViewBinding> RecyclerView.ViewHolder.viewBinding(): ReadOnlyProperty<RecyclerView.ViewHolder, T> =
    viewBinding(T::class.java)

fun <T : ViewBinding> RecyclerView.ViewHolder.viewBinding(viewBindingClass: Class<T>): ReadOnlyProperty<RecyclerView.ViewHolder, T> =
    ViewHolderBindingProperty(viewBindingClass)

fun <T : ViewBinding> RecyclerView.ViewHolder.viewBindingFragment(viewBindingClass: Class<T>): ReadOnlyProperty<RecyclerView.ViewHolder, T> =
    ViewHolderBindingProperty(viewBindingClass)

private class ViewHolderBindingProperty<T : ViewBinding>(
    private val viewBindingClass: Class<T>,
) : ReadOnlyProperty<RecyclerView.ViewHolder, T> {

    private var viewBinding: T? = null

    override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): T {
        return viewBinding ?: bindView(viewBindingClass, thisRef.itemView).also { viewBinding = it }
    }
}
