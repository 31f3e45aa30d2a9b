/*
 * The view tells the presenter which content type to load and receives the resulting items or a
 * network error.
 */
package com.bralatro.analysis.content.view

import com.bralatro.content.data.ContentType
import com.bralatro.information.content.usecase.ContentData

interface IContentListView {
    fun contentType(): ContentType
    fun displayItems(items: List<ContentData>)
    fun displayNetworkError()
}
