/*
 * Shows a list of TopicalItem entries in a RecyclerView, using a featured layout for Featured
 * items and a filter row layout for ListItem items. getItemViewType turns each item's subtype into
 * an integer. onCreateViewHolder turns that integer into the matching ViewHolder with its inflated
 * layout. onBindViewHolder casts the item back to that subtype to fill the views. TopicalDiff
 * drives change detection, and a tap on a row passes its item to the constructor callback.
 */
package com.bralatro.products.topical.view

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bralatro.android.R
import com.bralatro.android.util.recyclerview.RecyclerViewListAdapter

class TopicalAdapter(
    private val itemClickListener: (TopicalItem) -> Unit
) : RecyclerViewListAdapter<TopicalItem, TopicalAdapter.ViewHolder>(
    TopicalDiff()
) {

    /**
     * No else is needed because the when covers both item subtypes: a Featured item gives 0 and a
     * ListItem gives 1.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is TopicalItem.Featured -> FEATURED_ITEM_VIEW_TYPE
            is TopicalItem.ListItem -> LIST_ITEM_VIEW_TYPE
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the values from getItemViewType arrive here, and any other view type throws
        // IllegalStateException.
        return when (viewType) {
            FEATURED_ITEM_VIEW_TYPE -> ViewHolder.Featured(
                inflater.inflate(R.layout.products_topical_featured_item, parent, false)
            )
            LIST_ITEM_VIEW_TYPE -> ViewHolder.ListItem(
                inflater.inflate(R.layout.products_filter_row_item, parent, false)
            )
            else -> throw IllegalStateException("Topical item view type not found")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The casts hold because each holder was created for the view type of the item at this
        // position.
        when (holder) {
            is ViewHolder.Featured -> holder.bind(getItem(position) as TopicalItem.Featured)
            is ViewHolder.ListItem -> holder.bind(getItem(position) as TopicalItem.ListItem)
        }
        // The listener is set again on every bind because holders are reused for other items.
        holder.itemView.setOnClickListener {
            itemClickListener.invoke(getItem(position))
        }
    }

    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class Featured(itemView: View) : ViewHolder(itemView) {
            val topical_featured_background_view: AppCompatImageView =
                itemView.findViewById(R.id.topical_featured_background_view)
            val topical_featured_hero_view: AppCompatImageView =
                itemView.findViewById(R.id.topical_featured_hero_view)
            val topical_featured_title_view: TextView =
                itemView.findViewById(R.id.topical_featured_title_view)

            fun bind(item: TopicalItem.Featured) {
                // Horizontal padding is applied on every bind, and the top and bottom padding stay
                // zero.
                val padding = itemView.context.resources.getDimensionPixelSize(R.dimen.material_spacing_small)
                itemView.setPadding(padding, 0, padding, 0)

                topical_featured_background_view.setImageResource(item.backgroundId)
                topical_featured_hero_view.setImageResource(item.heroImageId)
                topical_featured_title_view.text = item.title
            }
        }

        class ListItem(itemView: View) : ViewHolder(itemView) {
            val product_filter_icon: AppCompatImageView =
                itemView.findViewById(R.id.product_filter_icon)
            val products_filter_name: TextView =
                itemView.findViewById(R.id.products_filter_name)
            val products_filter_count: TextView =
                itemView.findViewById(R.id.products_filter_count)

            fun bind(item: TopicalItem.ListItem) {
                product_filter_icon.setImageResource(item.iconId)
                products_filter_name.text = item.title
                // A count of 12 shows as "12", and a null count shows as empty text.
                products_filter_count.text = item.count?.toString() ?: ""
            }
        }
    }

    companion object {
        /**
         * The two values only need to differ from each other.
         */
        private const val FEATURED_ITEM_VIEW_TYPE = 0
        private const val LIST_ITEM_VIEW_TYPE = 1
    }
}
