/*
 * Fixes the list view's content type to insights, so screens that implement it only handle
 * display.
 */
package com.bralatro.analysis.insights.view

import com.bralatro.analysis.content.view.IContentListView
import com.bralatro.content.data.ContentType

interface IInsightsView : IContentListView {
    override fun contentType() = ContentType.INSIGHTS
}
