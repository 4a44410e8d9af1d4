/*
 * Image button with a checked look. Changing isChecked refreshes the drawable state, and the state
 * builder appends state_checked so that selector drawables can react to it.
 */
package ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

class AiAssistantButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageButton(context, attrs) {

    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    var isChecked: Boolean = false
        set(value) {
            // Skips the refresh when the value is unchanged.
            if (field != value) {
                field = value
                refreshDrawableState()
            }
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so mergeDrawableStates has room to append state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }
}
