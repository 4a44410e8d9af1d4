/*
 * Builds the menu contents once, when the view model is constructed: a title row, six rephrase
 * options, a second title row and one summarize option. Nothing reassigns state afterwards, so it
 * can be read once by the fragment. Each option pairs a RephraseType with its icon and label
 * resources.
 */
package ui.menu

import androidx.lifecycle.ViewModel
import com.fensanix.mobile.features.ai.impl.R
import repository.model.RephraseType
import ui.menu.items.AiMenuItem
import ui.menu.items.option.AiMenuOptionItem
import ui.menu.items.title.AiMenuTitleItem

internal class AiMenuViewModel : ViewModel() {

    val state = run {
        val items = mutableListOf<AiMenuItem>()

        items.add(AiMenuTitleItem(R.string.Menu_Ai_GenerateFromInput))

        // The first option under each title leaves hasDivider at its default, while every later
        // option in the group sets it to true.
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Rephrase,
                iconResId = R.drawable.jv_vic_ai_assistant_rephrase,
                titleResId = R.string.Menu_Ai_Rephrase
            )
        )
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Simplify,
                iconResId = R.drawable.jv_vic_ai_assistant_expand,
                titleResId = R.string.Menu_Ai_Simplify,
                hasDivider = true
            )
        )
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Friendly,
                iconResId = R.drawable.jv_vic_ai_assistant_friendly,
                titleResId = R.string.Menu_Ai_Friendly,
                hasDivider = true
            )
        )
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Formal,
                iconResId = R.drawable.jv_vic_ai_assistant_formal,
                titleResId = R.string.Menu_Ai_Formal,
                hasDivider = true
            )
        )
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Explain,
                iconResId = R.drawable.jv_vic_ai_assistant_explain,
                titleResId = R.string.Menu_Ai_Explain,
                hasDivider = true
            )
        )
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Grammar,
                iconResId = R.drawable.jv_vic_ai_assistant_grammar,
                titleResId = R.string.Menu_Ai_Grammar,
                hasDivider = true
            )
        )

        // The positional true argument is passed only to this second title, not to the first one.
        items.add(AiMenuTitleItem(R.string.Menu_Ai_GenerateFromChat, true))

        // The Resume type is shown with the Summarize label.
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Resume,
                iconResId = R.drawable.jv_vic_ai_assistant_resume,
                titleResId = R.string.Menu_Ai_Summarize
            )
        )

        // The mutable list is stored under the read-only List type of the state.
        AiMenuState(items = items)
    }
}
