/*
 * Callback for a tap on a menu option, receiving the tapped view.
 */
package ui.menu

import android.view.View

interface OnOptionClickListener {

    fun onOptionClicked(view: View)
}
