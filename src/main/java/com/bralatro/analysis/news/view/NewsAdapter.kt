/*
 * Shows ContentData items as news rows of headline and formatted publish time, with
 * ContentDataDiffCallback deciding list changes. onCreateViewHolder inflates a news_item row.
 * onBindViewHolder fills it through ViewHolder.bind and wires a click that hands the bound item to
 * the listener given at construction.
 */
package com.bralatro.analysis.news.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bralatro.analysis.NEWS_PUBLISHED_DATETIME_FORMATTER
import com.bralatro.android.R
import com.bralatro.android.util.recyclerview.RecyclerViewListAdapter
import com.bralatro.information.content.usecase.ContentData

class NewsAdapter(
    private val clickListener: (ContentData) -> Unit
) : RecyclerViewListAdapter<ContentData, NewsAdapter.ViewHolder>(ContentDataDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.news_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        val item = items[index]
        holder.bind(item)
        // The listener is replaced on every bind and captures this item, so a recycled row reports
        // the item it now shows.
        holder.itemView.setOnClickListener { clickListener.invoke(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headline_view = itemView.findViewById<TextView>(R.id.headline_view)
        private val publish_datetime_view = itemView.findViewById<TextView>(R.id.publish_datetime_view)

        fun bind(item: ContentData) {
            headline_view.text = item.headline
            publish_datetime_view.text = NEWS_PUBLISHED_DATETIME_FORMATTER.format(item.publishedDateTime)
        }
    }
}
