/*
 * Declares the content calls: one-shot list and item fetches returned as Singles, and a filtered
 * stream of updates returned as an Observable.
 */
package com.bralatro.content.api

import com.bralatro.content.data.ContentFilterTO

import io.reactivex.Observable
import io.reactivex.Single

interface IContentApi {
    fun getContent(request: GetContentRequestTO): Single<GetContentResponseTO>
    fun getContentItem(request: GetContentItemRequestTO): Single<GetContentItemResponseTO>
    fun stream(contentFilter: ContentFilterTO): Observable<StreamingNewsUpdateTO>
}
