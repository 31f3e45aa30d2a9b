/*
 * Shows insights items as rows with a subtype label, a headline and a formatted publish time, and
 * passes a tapped row's item to the given callback. The list base class gets a diff callback for
 * content items. Each bind looks up the item by position, fills the holder and replaces the row's
 * click listener.
 */
package com.bralatro.analysis.insights.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralatro.analysis.NEWS_PUBLISHED_DATETIME_FORMATTER
import com.bralatro.analysis.news.view.ContentDataDiffCallback
import com.bralatro.android.R
import com.bralatro.android.util.recyclerview.RecyclerViewListAdapter
import com.bralatro.information.content.usecase.ContentData

class InsightsAdapter(private val clickListener: (ContentData) -> Unit) : RecyclerViewListAdapter<ContentData, InsightsAdapter.ViewHolder>(ContentDataDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.insights_item, parent, false))

    override fun onBindViewHolder(holder: InsightsAdapter.ViewHolder, index: Int) {
        val item = items[index]
        holder.bind(item)
        // The listener captures the item bound here, so a click opens the article the row shows.
        holder.itemView.setOnClickListener { clickListener(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * These three views are looked up once, when the holder is created, rather than on every
         * bind.
         */
        private val subtype_view = itemView.findViewById<TextView>(R.id.subtype_view)
        private val headline_view = itemView.findViewById<TextView>(R.id.headline_view)
        private val publish_datetime_view = itemView.findViewById<TextView>(R.id.publish_datetime_view)

        fun bind(item: ContentData) {
            subtype_view.text = item.metadata.contentSubType.toInsightsText()
            headline_view.text = item.headline

            // Uses the same date formatter as the article screen, so the list and the detail
            // screen show identical timestamps.
            publish_datetime_view.text = NEWS_PUBLISHED_DATETIME_FORMATTER.format(item.publishedDateTime)
        }
    }
}
