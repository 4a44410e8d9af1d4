/*
 * Shows countries in a RecyclerView as CheckedTextView rows and passes a tapped one to the caller
 * as a WebCountry. The list is built once at construction, and selectedId decides which rows are
 * drawn checked when they are bound.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.countries.CountriesHelper
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.superapp.api.dto.identity.WebCountry
import com.vk.superapp.browser.internal.ui.identity.views.CheckedTextView

internal class IdentityCountryAdapter(context: Context,
                                      private val selectCountry: (country: WebCountry) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The country predicted from the SIM goes first; later entries with the same name are dropped
    private val countries = CountriesHelper.loadCountries(context)
        .toMutableList().apply {
            this.add(0, CountriesHelper.predictCountryBySim(context, this))
        }.distinctBy {
            // distinctBy keeps the first entry for each name, so the predicted country at index 0
            // wins over its duplicate further down.
            it.name
        }

    /**
     * Setting this does not redraw anything; only rows bound afterwards compare their id against
     * it.
     */
    var selectedId: Int? = null

    override fun getItemCount(): Int = countries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(CheckedTextView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as Holder).bind(countries[position])

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListenerWithLock {
                // The position is read at click time, so a recycled holder resolves to the row it
                // currently shows.
                val country = countries[adapterPosition]
                selectCountry(WebCountry(country.id, country.name, country.isoCode, country.phoneCode, false))
            }
        }

        fun bind(country: Country) {
            (itemView as CheckedTextView).setText(country.name, selectedId == country.id)
        }

    }
}
