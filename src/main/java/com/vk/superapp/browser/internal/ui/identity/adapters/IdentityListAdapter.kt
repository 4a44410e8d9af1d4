/*
 * Renders the identity screen as a flat list of items, using each item's own type value as its
 * view type. Type 0 gives an 8dp transparent spacer, type 4 gives a limit notice, and TYPE_TITLE
 * gives a section header built in code; all other types are inflated as layout resources. A tap on
 * a card row passes its WebIdentityCard to editIdentity, and a tap on a button row passes its
 * identity type to addIdentity; both look up the item in list at click time. Block types for card
 * decoration come from a CardDecorationHelper that reads this adapter.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vk.api.sdk.VKHost
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.util.Screen
import com.vk.core.view.VkClickableLinkSpan
import com.vk.core.view.VkLinkParser
import com.vk.core.view.VkLinkedTextView
import com.vk.lists.BlockTypeProvider
import com.vk.lists.SimpleAdapter
import com.vk.lists.decoration.CardDecorationHelper
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.ui.identity.WebIdentityHelper
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItem
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemButton
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemCard
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterItemTitle
import com.vk.superapp.browser.internal.ui.identity.items.IdentityAdapterLimitText
import com.vk.superapp.browser.internal.ui.identity.views.Transparent8DpView
import com.vk.superapp.browser.links.DefaultSuperappLinksHandler
import com.vk.typography.FontFamily
import com.vk.typography.setFont
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class IdentityListAdapter(
    private val addIdentity: (type: String) -> Unit,
    private val editIdentity: (identity: WebIdentityCard) -> Unit
) : SimpleAdapter<IdentityAdapterItem, RecyclerView.ViewHolder>(), BlockTypeProvider, CardDecorationHelper.SimpleCardProvider {

    /**
     * Built with this adapter as its SimpleCardProvider, and getBlockType delegates to it.
     */
    private val cardDecorationHelper = CardDecorationHelper(this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0 is the spacer row, and shouldDrawDivider returns true only for this type.
            0 -> {
                Transparent8DpView.createViewHolder(parent.context)
            }

            4 -> {
                LimitTextHolder(TextView(parent.context))
            }

            IdentityAdapterItem.TYPE_TITLE -> {
                val view = TextView(parent.context).apply {
                    setTextColor(ContextCompat.getColor(parent.context, R.color.vk_gray_400))
                    setPadding(Screen.dp(16), 0, Screen.dp(16), 0)
                    setSingleLine()
                    gravity = Gravity.CENTER_VERTICAL
                    maxLines = 1
                    setLines(1)
                    setFont(FontFamily.MEDIUM, 14f)

                    // Fixed 42dp height with a single centred line, so a long title is cut to one
                    // line.
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Screen.dp(42))

                }
                TitleHolder(view)
            }

            else -> {
                // Remaining view types are layout resource ids
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                // Any inflated view type other than these three throws IllegalStateException.
                return when (viewType) {
                    IdentityAdapterItem.TYPE_BLUE_BUTTON -> ButtonHolder(view)
                    IdentityAdapterItem.TYPE_CARD -> CardHolder(view)
                    IdentityAdapterItem.TYPE_DESC -> DescHolder(view)
                    else -> error("unsupported this viewType")
                }
            }
        }
    }

    override fun getBlockType(position: Int): Int = cardDecorationHelper.getBlockType(position)

    /**
     * The when has only an else branch, so each item's type is returned unchanged; for inflated
     * rows that value also serves as the layout id.
     */
    override fun getItemViewType(position: Int): Int = when (val baseItem = list[position]) {
        else -> baseItem.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemPosition = list[position]
        // Each cast assumes the item at this position matches the holder created for its type.
        // Spacer and DescHolder rows have no branch, because their content is fixed when the
        // holder is created.
        when (holder) {
            is ButtonHolder -> {
                val item = itemPosition as IdentityAdapterItemButton
                (holder.itemView as TextView).text = WebIdentityHelper.getEmptyTextByType(holder.itemView.context, item.identityType)
            }

            is TitleHolder -> {
                holder.bindTitle((itemPosition as IdentityAdapterItemTitle).title)
            }

            is CardHolder -> {
                holder.bindCard(itemPosition as IdentityAdapterItemCard)
            }

            is LimitTextHolder -> {
                holder.bindLimitText((itemPosition as IdentityAdapterLimitText).identityType)
            }
        }
    }

    /**
     * Returns the base adapter's count of items in list.
     */
    fun itemCount(): Int = super.getItemCount()

    fun shouldDrawDivider(position: Int): Boolean {
        return getItemViewType(position) == 0
    }

    private class TitleHolder(view: TextView) : RecyclerView.ViewHolder(view) {

        /**
         * Kotlin's uppercase() applies root-locale rules, so the result does not depend on the
         * device locale.
         */
        fun bindTitle(title: String) {
            (itemView as TextView).text = title.uppercase()
        }

    }

    private class LimitTextHolder(view: TextView) : RecyclerView.ViewHolder(view) {
        init {
            (itemView as TextView).apply {
                setPadding(Screen.dp(16), Screen.dp(16), Screen.dp(16), Screen.dp(16))
                VkThemeHelperBase.setDynamicTextColor(this, R.attr.vk_text_secondary)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }

        /**
         * The identity type's title, lower-cased, is inserted into the vk_identity_limit_text
         * format string.
         */
        fun bindLimitText(type: String) {
            (itemView as TextView).text = itemView.context.getString(
                R.string.vk_identity_limit_text,
                WebIdentityHelper.getTitleDatByType(itemView.context, type).lowercase()
            )
        }
    }

    private inner class CardHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = view.findViewById(R.id.title)
        private val subtitleView: TextView = view.findViewById(R.id.subtitle)

        init {
            view.setOnClickListenerWithLock {
                // The item is read at click time, so it follows the holder's current adapter
                // position rather than the position it was bound at.
                val identity = list[adapterPosition] as IdentityAdapterItemCard
                editIdentity(
                    identity.identityCard
                )
            }
        }

        fun bindCard(identityItem: IdentityAdapterItemCard) {
            titleView.text = identityItem.identityCard.title
            subtitleView.text = identityItem.identityCard.subTitle
        }
    }

    private inner class ButtonHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            (itemView as TextView).setFont(FontFamily.REGULAR)
            itemView.setOnClickListenerWithLock {
                val identity = list[adapterPosition] as IdentityAdapterItemButton
                addIdentity(identity.identityType)
            }
            // Adds 16dp of horizontal padding and a 1dp bottom inset, with no top padding.
            itemView.setPadding(Screen.dp(16), 0, Screen.dp(16), Screen.dp(1))
        }
    }

    private class DescHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The wiki-style description is parsed once when the holder is created, recognising
            // links for the hosts in VKHost.allHosts(); later bindings never change it.
            itemView.findViewById<VkLinkedTextView>(R.id.identity_desc_text).text =
                VkLinkParser(VKHost.allHosts()).parseWiki(
                    itemView.context,
                    itemView.context.getString(R.string.vk_identity_desc),
                    object : VkClickableLinkSpan.OnLinkClickListener {
                        override fun onClick(link: String?) {
                            // Null links are ignored.
                            link ?: return
                            // Each click builds a new links handler and passes it a fresh
                            // CompositeDisposable.
                            DefaultSuperappLinksHandler()
                                .handleLink(itemView.context, link, CompositeDisposable())
                        }
                    }
                )
        }
    }
}
