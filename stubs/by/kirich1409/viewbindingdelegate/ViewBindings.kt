// Stands in for by.kirich1409.viewbindingdelegate (ViewBindingPropertyDelegate, not served here): calls
// the static bind(View) of a generated view-binding class.
package by.kirich1409.viewbindingdelegate

import android.view.View
import androidx.viewbinding.ViewBinding

internal fun <T : ViewBinding> bindView(viewBindingClass: Class<T>, view: View): T {
    return viewBindingClass.cast(viewBindingClass.getMethod("bind", View::class.java).invoke(null, view))!!
}
