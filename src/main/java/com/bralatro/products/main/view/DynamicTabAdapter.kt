/*
 * Shows a list of product filters under section headers, with sticky headers, and reports which
 * filter row the user taps. The adapter hands each position to a view holder, which fills its own
 * views through a shared bind method. Header rows show a section name. Filter rows show a name, a
 * count and an icon chosen from the item's icon type. Filter rows are the only source of click
 * callbacks, which receive the row's name, search descriptor and icon type.
 */
package com.bralatro.products.main.view

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bralatro.android.R
import com.bralatro.android.controls.stickyheaders.StickyHeaderAdapter
import com.bralatro.android.util.recyclerview.RecyclerViewListAdapter
import com.bralatro.product.data.ProductIconType
import com.bralatro.search.data.SearchFilterDescriptorTO

/**
 * The click callback is given to every filter row holder when it is created. Each row then calls
 * it with the values of the item it is bound to at that moment.
 */
internal class DynamicTabAdapter(
    private val itemClickListener: (String, SearchFilterDescriptorTO, ProductIconType?) -> Unit
) : RecyclerViewListAdapter<DynamicTabViewItem, DynamicTabAdapter.ViewHolder>(),
    StickyHeaderAdapter<DynamicTabAdapter.ViewHolder> {

    /**
     * Items with the same headerId share a header id here. For example, with three items, position
     * 1 whose headerId is 2 gives 2L.
     */
    override fun getHeaderId(position: Int): Long {
        // With the same three items, position 3 or any negative position gives -1L without calling
        // getItem, so an out-of-range index is never looked up.
        return if (position in 0 until items.size) {
            getItem(position).headerId.toLong()
        } else {
            -1L
        }
    }

    /**
     * Header views are inflated without being attached to the parent, because attaching is left to
     * the caller.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): ViewHolder.Header {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.products_filter_row_header, parent, false)
        return ViewHolder.Header(view)
    }

    /**
     * The header takes its text from the item at the given position, so it shows that item's
     * headerName.
     */
    override fun onBindHeaderViewHolder(holder: ViewHolder, position: Int) {
        val item: DynamicTabViewItem = getItem(position)
        holder.bind(item)
    }

    /**
     * viewType is ignored, so every normal row is a filter row. Header holders come only from
     * onCreateHeaderViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder.Item {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.products_filter_row_item, parent, false)
        return ViewHolder.Item(view, itemClickListener)
    }

    /**
     * Because holder has the sealed base type, this call runs the bind of whichever subclass the
     * holder is.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: DynamicTabViewItem = getItem(position)
        holder.bind(item)
    }

    /**
     * Both row kinds share this sealed base, so one adapter type parameter covers headers and
     * filter rows. A when over ViewHolder only has these two cases.
     */
    internal sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class Header(itemView: View) : ViewHolder(itemView) {
            val products_filter_section_name: TextView = itemView.findViewById(R.id.products_filter_section_name)

            /**
             * Only headerName is used, and the item's other fields are ignored for headers.
             */
            override fun bind(item: DynamicTabViewItem) {
                products_filter_section_name.setText(item.headerName)
            }
        }

        /**
         * The callback is stored per holder rather than read from the adapter, so holders can be
         * built without a reference to it.
         */
        class Item(itemView: View,
                   private val itemClick: (String, SearchFilterDescriptorTO, ProductIconType?) -> Unit
        ) : ViewHolder(itemView) {
            val products_filter_name: TextView = itemView.findViewById(R.id.products_filter_name)
            val products_filter_count: TextView = itemView.findViewById(R.id.products_filter_count)
            val product_filter_icon: AppCompatImageView = itemView.findViewById(R.id.product_filter_icon)

            /**
             * Every field is set again on each bind, so a recycled row keeps none of the values of
             * the item it showed before.
             */
            override fun bind(item: DynamicTabViewItem) {
                val tabViewItem = item.item
                products_filter_name.text = tabViewItem.localisedItemName
                // The count is shown as its plain toString form, for example 12 becomes "12".
                products_filter_count.text = tabViewItem.count.toString()
                product_filter_icon.setImageResource(tabViewItem.productIconType.id)

                // A new listener replaces the old one on each bind. This way a recycled row
                // reports the item it now shows, not the one it was first bound to.
                itemView.setOnClickListener {
                    itemClick(tabViewItem.localisedItemName,
                        tabViewItem.searchFilterDescriptorTO,
                        tabViewItem.productIconType)
                }
            }
        }

        /**
         * Each subclass must fill every view it owns from the given item, because holders are
         * reused across positions.
         */
        abstract fun bind(item: DynamicTabViewItem)
    }
}

// Drawable for the icon type; the global icon when there is none.
private val ProductIconType?.id: Int get() =
    when (this) {
        // This when is used as an expression over the enum and null, so it must cover every case.
        // A new ProductIconType constant stops compilation until it is given a drawable here.
        ProductIconType.AUSTRALIA -> R.drawable.ic_australia_24dp
        ProductIconType.AUSTRIA -> R.drawable.ic_austria_24dp
        ProductIconType.BELGIUM -> R.drawable.ic_belgium_24dp
        ProductIconType.CANADA -> R.drawable.ic_canada_24dp
        ProductIconType.DENMARK -> R.drawable.ic_denmark_24dp
        ProductIconType.FINLAND -> R.drawable.ic_finland_24dp
        ProductIconType.FRANCE -> R.drawable.ic_france_24dp
        ProductIconType.GERMANY -> R.drawable.ic_germany_24dp
        ProductIconType.GLOBAL -> R.drawable.ic_global_24dp
        ProductIconType.HONG_KONG -> R.drawable.ic__hong_kong_24dp
        ProductIconType.IRELAND -> R.drawable.ic_ireland_24dp
        ProductIconType.ITALY -> R.drawable.ic_italy_24dp
        ProductIconType.JAPAN -> R.drawable.ic_japan_24dp
        ProductIconType.NETHERLANDS -> R.drawable.ic_netherlands_24dp
        ProductIconType.NEWZEALAND -> R.drawable.ic_newzealand_24dp
        ProductIconType.NORWAY -> R.drawable.ic_norway_24dp
        ProductIconType.POLAND -> R.drawable.ic_poland_24dp
        ProductIconType.PORTUGAL -> R.drawable.ic_portugal_24dp
        ProductIconType.SINGAPORE -> R.drawable.ic_singapore_24dp
        ProductIconType.SPAIN -> R.drawable.ic_spain_24dp
        ProductIconType.SWEDEN -> R.drawable.ic_sweden_24dp
        ProductIconType.SWITZERLAND -> R.drawable.ic_switzerland_24dp
        ProductIconType.UK -> R.drawable.ic_uk_24dp
        ProductIconType.US -> R.drawable.ic_us_24dp
        ProductIconType.ENERGY -> R.drawable.ic_energy_24dp
        ProductIconType.LIVESTOCK -> R.drawable.ic_livestock_24dp
        ProductIconType.AGRICULTURE -> R.drawable.ic_agriculture_24dp
        ProductIconType.PRECIOUS_METALS -> R.drawable.ic_preciousmetals_24dp
        ProductIconType.INDUSTRIAL_METALS -> R.drawable.ic_industrial_24dp
        ProductIconType.AFRICA -> R.drawable.ic_africa_24dp
        ProductIconType.ASIA -> R.drawable.ic_asia_24dp
        ProductIconType.EUROPE -> R.drawable.ic_europe_24dp
        ProductIconType.AUSTRALASIA -> R.drawable.ic_australasia_24dp
        ProductIconType.AMERICA -> R.drawable.ic_america_24dp
        ProductIconType.USD_MAJOR_PAIR -> R.drawable.ic_usd_24dp
        ProductIconType.AUD_MAJOR_PAIR -> R.drawable.ic_aud_24dp
        ProductIconType.GBP_MAJOR_PAIR -> R.drawable.ic_gbp_24dp
        ProductIconType.EUR_MAJOR_PAIR -> R.drawable.ic_euro_24dp
        ProductIconType.GLOBAL_REGION -> R.drawable.ic_global_24dp
        // Several constants share one drawable, so they cannot be told apart by their icon.
        ProductIconType.POPULAR_CURRENCIES,
        ProductIconType.POPULAR_TREASURIES,
        ProductIconType.POPULAR_COMMODITIES,
        ProductIconType.POPULAR_INDICES -> R.drawable.ic_popular_24dp
        ProductIconType.ALL_CURRENCIES -> R.drawable.ic_currencies_24dp
        ProductIconType.CASH_CURRENCIES,
        ProductIconType.CASH_TREASURIES,
        ProductIconType.CASH_COMMODITIES,
        ProductIconType.CASH_INDICES -> R.drawable.ic_cash_24dp
        ProductIconType.FORWARDS_CURRENCIES,
        ProductIconType.FORWARDS_TREASURIES,
        ProductIconType.FORWARDS_COMMODITIES,
        ProductIconType.FORWARDS_INDICES -> R.drawable.ic_forwards_24dp
        ProductIconType.ALL_TREASURIES -> R.drawable.ic_treasuries_24dp
        ProductIconType.ALL_COMMODITIES -> R.drawable.ic_commodities_24dp
        ProductIconType.ALL_INDICES -> R.drawable.ic_indices_24dp
        ProductIconType.ALL_CRYPTOS -> R.drawable.ic_bitcoin_24dp

        // Both GLOBAL and GLOBAL_REGION use this same drawable.
        null -> R.drawable.ic_global_24dp
    }
