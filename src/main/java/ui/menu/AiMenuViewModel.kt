package ui.menu

import androidx.lifecycle.ViewModel
import com.fensanix.mobile.features.ai.impl.R
import repository.model.RephraseType
import ui.menu.items.AiMenuItem
import ui.menu.items.option.AiMenuOptionItem
import ui.menu.items.title.AiMenuTitleItem

internal class AiMenuViewModel : ViewModel() {

    /**
     * Built once per ViewModel instance and never changed; list order is display order.
     */
    val state = run {
        val items = mutableListOf<AiMenuItem>()

        items.add(AiMenuTitleItem(R.string.Menu_Ai_GenerateFromInput))

        // The first option under each title has no separator; the options after it set separator =
        // true.
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Rephrase,
                icon = R.drawable.jv_vic_ai_assistant_rephrase,
                value = R.string.Menu_Ai_Rephrase
            )
        )
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Simplify,
                icon = R.drawable.jv_vic_ai_assistant_expand,
                value = R.string.Menu_Ai_Simplify,
                separator = true
            )
        )
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Friendly,
                icon = R.drawable.jv_vic_ai_assistant_friendly,
                value = R.string.Menu_Ai_Friendly,
                separator = true
            )
        )
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Formal,
                icon = R.drawable.jv_vic_ai_assistant_formal,
                value = R.string.Menu_Ai_Formal,
                separator = true
            )
        )
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Explain,
                icon = R.drawable.jv_vic_ai_assistant_explain,
                value = R.string.Menu_Ai_Explain,
                separator = true
            )
        )
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Grammar,
                icon = R.drawable.jv_vic_ai_assistant_grammar,
                value = R.string.Menu_Ai_Grammar,
                separator = true
            )
        )

        // This title passes true, unlike the first title.
        items.add(AiMenuTitleItem(R.string.Menu_Ai_GenerateFromChat, true))

        // First and only option under the chat title, so it sets no separator.
        items.add(
            AiMenuOptionItem(
                type = RephraseType.Resume,
                icon = R.drawable.jv_vic_ai_assistant_resume,
                value = R.string.Menu_Ai_Summarize
            )
        )

        AiMenuState(items = items)
    }
}
