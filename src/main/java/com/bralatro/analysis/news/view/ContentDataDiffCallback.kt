/*
 * Tells list diffing when two ContentData items are the same entry (equal contentId) and when a
 * row must redraw (any difference by ==).
 */
package com.bralatro.analysis.news.view

import android.support.v7.util.DiffUtil

import com.bralatro.information.content.usecase.ContentData

class ContentDataDiffCallback : DiffUtil.ItemCallback<ContentData>() {

    override fun areItemsTheSame(item1: ContentData, item2: ContentData): Boolean {
        return item1.contentId == item2.contentId
    }

    override fun areContentsTheSame(item1: ContentData, item2: ContentData): Boolean {
        return item1 == item2
    }
}
