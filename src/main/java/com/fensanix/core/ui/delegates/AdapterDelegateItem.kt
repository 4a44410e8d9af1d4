/*
 * An adapter row carrying its data together with its view type.
 */
package com.fensanix.core.ui.delegates

interface AdapterDelegateItem<out T> : ViewTypeProvider {

    val data: T
}
