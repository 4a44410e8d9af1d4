package com.fensanix.mobile.support.bindings

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Child view with the given id, looked up on first read and kept afterwards. Throws if the view
 * has no such child.
 */
fun <V : View> View.bindView(@IdRes id: Int): ReadOnlyProperty<View, V> =
    LazyView { _: View -> requireView(findViewById(id), id) }

fun <V : View> RecyclerView.ViewHolder.bindView(@IdRes id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    LazyView { holder: RecyclerView.ViewHolder -> requireView(holder.itemView.findViewById(id), id) }

/**
 * A fragment's view is recreated with each onCreateView, so this looks the child up on every
 * read instead of keeping it.
 */
fun <V : View> Fragment.bindView(@IdRes id: Int): ReadOnlyProperty<Fragment, V> =
    ReadOnlyProperty { fragment, _ -> requireView(fragment.requireView().findViewById(id), id) }

/**
 * Like bindView, but reads null when the layout has no child with this id.
 */
fun <V : View> RecyclerView.ViewHolder.bindOptionalView(@IdRes id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V?> =
    LazyView { holder: RecyclerView.ViewHolder -> holder.itemView.findViewById<V>(id) }

private fun <V : View> requireView(view: V?, id: Int): V =
    view ?: throw IllegalStateException("View ID $id not found.")

private class LazyView<R, V>(private val finder: (R) -> V) : ReadOnlyProperty<R, V> {

    private var found = false
    private var value: V? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): V {
        if (!found) {
            value = finder(thisRef)
            found = true
        }
        return value as V
    }
}
