// Stands in for by.kirich1409.viewbindingdelegate (ViewBindingPropertyDelegate, not served here): the
// do-nothing callback for a destroyed view.
package by.kirich1409.viewbindingdelegate.internal

import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> emptyVbCallback(): (T) -> Unit = {}
