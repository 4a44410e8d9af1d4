/*
 * Binds the fallback row by writing a formatted title that names the item's runtime class, so the
 * row shows which kind of item reached it.
 */
package com.fensanix.core.ui.delegates.fallback

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.core.ui.delegates.R
import com.fensanix.core.ui.delegates.databinding.DgItemFallbackBinding

internal class FallbackViewHolder<T>(
    view: View
) : AdapterDelegateViewHolder<T>(view) {
    private val binding by viewBinding<DgItemFallbackBinding>()

    override
    fun bind(item: AdapterDelegateItem<out T>) {
        // simpleName comes from the item object's own runtime class, not from T, and anonymous
        // classes give an empty name.
        binding.title.text = resource.getString(
            R.string.fallback_title,
            item::class.java.simpleName
        )
    }
}
