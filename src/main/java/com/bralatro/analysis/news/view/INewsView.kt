/*
 * Content list view whose content type defaults to NEWS.
 */
package com.bralatro.analysis.news.view

import com.bralatro.analysis.content.view.IContentListView
import com.bralatro.content.data.ContentType

interface INewsView : IContentListView {
    override fun contentType(): ContentType = ContentType.NEWS
}
