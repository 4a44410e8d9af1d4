/*
 * Frame layout that passes selection only to children flagged to duplicate their parent's state.
 */
package ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

internal class AiFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Replaces the default propagation. Children without duplicateParentState keep their own
     * selected value.
     */
    override fun dispatchSetSelected(selected: Boolean) {
        for (i in 0 until childCount) {
            if (getChildAt(i).isDuplicateParentStateEnabled) {
                getChildAt(i).isSelected = selected
            }
        }
    }
}
