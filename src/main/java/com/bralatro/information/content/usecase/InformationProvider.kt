/*
 * Loads the content list that matches a filter and keeps it current by folding streamed change
 * events into it, and fetches the body of a single item. getInformationObservable pairs the
 * one-off getContent load with the content stream through concatScanEager, using updateWith to
 * fold each event into the list. Each event builds a new list rather than changing the previous
 * one. Network calls subscribe on the io scheduler, while mapping and folding run on the
 * computation scheduler.
 */
package com.bralatro.information.content.usecase

import com.bralatro.account.injection.AccountScope
import com.bralatro.analytics.IAnalyticsReporter
import com.bralatro.content.api.GetContentItemRequestTO
import com.bralatro.content.api.GetContentRequestTO
import com.bralatro.content.api.IContentApi
import com.bralatro.content.data.ContentDataTO
import com.bralatro.content.data.ContentFilterTO
import com.bralatro.content.data.ContentStatusType
import com.bralatro.rx.concatScanEager
import com.bralatro.types.NotSupportedError
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@AccountScope
class InformationProvider @Inject constructor(
    private val contentApi: IContentApi,
    private val analyticsReporter: IAnalyticsReporter
) {

    /**
     * Returns an observable where contents matching the given [contentFilter] are loaded and kept up to date through the content stream.
     *
     * The latest known state of the content data is emitted through the returned observable.
     *
     * @param contentFilter the filters used to load the content.
     */
    fun getInformationObservable(contentFilter: ContentFilterTO): Observable<List<ContentData>> {
        // A null entry in the response contents throws inside the map, so the initial load fails.
        val init: Single<List<ContentData>> = contentApi.getContent(GetContentRequestTO(contentFilter))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { it.contents.map { it!!.toContentData() } }

        val onSSE: Observable<ContentDataTO> = contentApi.stream(contentFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { it.contents }

        // The accumulator folds each streamed ContentDataTO into the latest list.
        return concatScanEager(init, onSSE) { t1, t2 -> t1.updateWith(t2) }
    }

    /**
     * UPDATE drops every entry with the event's id and appends the new one, so the item moves to
     * the end: [a, b, c] updated with b gives [a, c, b']. NEW appends without checking ids, so an
     * id already in the list ends up there twice.
     */
    private fun List<ContentData>.updateWith(updateContent: ContentDataTO): List<ContentData> {
        return when (updateContent.contentStatus) {
            ContentStatusType.SYSTEM -> {
                // System updates are reported and leave the list unchanged.
                analyticsReporter.reportNonFatal(
                    NotSupportedError("System status is deprecated and not supported")
                )
                this
            }
            ContentStatusType.NEW -> {
                plus(updateContent.toContentData())
            }
            ContentStatusType.UPDATE -> {
                minus(updateContent.contentID).plus(updateContent.toContentData())
            }
            ContentStatusType.DELETION -> {
                // An id that is not in the list leaves the list as it was.
                minus(updateContent.contentID)
            }
        }
    }

    fun getContentItem(contentId: String): Single<ContentItem> {
        return contentApi.getContentItem(
            GetContentItemRequestTO(listOf(contentId))
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                // An empty contentBodies list gives an item with an empty body and no formatting
                // hints.
                val contentBody = it.contentBodies.getOrNull(0)
                ContentItem(
                    body = contentBody?.contentBody ?: "",
                    formattingHints = contentBody?.displayFormattingHints ?: emptyList()
                )
            }
    }

    private fun ContentDataTO.toContentData(): ContentData =
        ContentData(
            contentId = contentID,
            headline = headline,
            publishedDateTime = publishDate,
            metadata = contentMetaData
        )

    /**
     * Removes all entries with the id, not just the first.
     */
    private fun List<ContentData>.minus(id: String) = filter { it.contentId != id }
}
