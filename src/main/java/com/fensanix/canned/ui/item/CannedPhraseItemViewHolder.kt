/*
 * Row view for one canned phrase. bind hands the phrase to the holder's view model, and the view
 * model's state flow, collected in the lifecycle scope, fills the score and text views. Tapping
 * the row takes the phrase text from the view model and passes it to the CannedPhrases listeners.
 * id reads the bound phrase's id and is empty before the first bind.
 */
package com.fensanix.canned.ui.item

import android.view.View

import androidx.lifecycle.LifecycleCoroutineScope

import com.fensanix.canned.CannedPhrases
import com.fensanix.canned.R
import com.fensanix.canned.databinding.DgItemCannedPhraseBinding
import com.fensanix.canned.model.CannedPhrase
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder

@Suppress("LeakingThis")
class CannedPhraseItemViewHolder(
    view: View,
    scope: LifecycleCoroutineScope,
    private val viewModel: CannedPhraseItemViewModel,
) : AdapterDelegateViewHolder<CannedPhrase>(view) {

    private val binding = DgItemCannedPhraseBinding.bind(view)

    val id: String
        get() = viewModel.id

    init {
        binding.root.setOnClickListener {
            CannedPhrases.notifyListeners(viewModel.getAndClear())
        }
        // Collection waits until the lifecycle is at least CREATED; the Init state leaves the
        // views untouched.
        scope.launchWhenCreated {
            viewModel.state.collect { state ->
                if (state is CannedPhraseItemViewModel.State.Phrase) {
                    binding.score.text = state.phrase.score.format()
                    binding.phrase.text = state.phrase.text
                }
            }
        }
    }

    /**
     * The comparisons are strict and the scaled values come from float division. For example,
     * 2_500_000 passes 2.5f to score_million_format, while exactly 1_000 prints as "1000".
     */
    private fun Long.format(): String = when {
        this > 1_000_000L -> resource.getString(R.string.score_million_format, this / 1_000_000f)
        this > 1_000L -> resource.getString(R.string.score_thousand_format, this / 1_000f)
        else -> toString()
    }

    override fun bind(item: AdapterDelegateItem<CannedPhrase>) {
        viewModel.bind(item.data)
    }
}
