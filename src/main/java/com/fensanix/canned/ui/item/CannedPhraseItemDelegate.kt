/*
 * Adapter delegate that inflates dg_item_canned_phrase for items of view type 10 and builds a view
 * holder for each created row. Every holder receives the shared lifecycle scope and its own view
 * model taken from the provider.
 */
package com.fensanix.canned.ui.item

import android.view.View

import androidx.lifecycle.LifecycleCoroutineScope

import com.fensanix.canned.R
import com.fensanix.canned.model.CannedPhrase
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder

import javax.inject.Inject
import javax.inject.Provider

class CannedPhraseItemDelegate @Inject constructor(
    private val scope: LifecycleCoroutineScope,
    private val viewModelProvider: Provider<CannedPhraseItemViewModel>,
) : AdapterDelegate<CannedPhrase>(ViewType, R.layout.dg_item_canned_phrase) {

    companion object {
        /**
         * Must equal CannedPhraseItem.viewType so the adapter pairs phrase items with this
         * delegate.
         */
        const val ViewType = 10
    }

    override fun createViewHolder(view: View): AdapterDelegateViewHolder<CannedPhrase> {
        // The provider is queried once per created holder, and the holder keeps that view model
        // for its whole life.
        return CannedPhraseItemViewHolder(view, scope, viewModelProvider.get())
    }
}
