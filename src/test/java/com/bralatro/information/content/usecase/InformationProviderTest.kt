/*
 * Checks that the provider turns one content fetch and a stream of news changes into a sequence of
 * lists. A fake content API answers the first request with two new stories, N1 and N2. It then
 * streams an update to N1, a new story N3 and a deletion of N2, each wrapped with its status name.
 * The test waits for four emitted lists and compares only the first and the last.
 */
package com.bralatro.information.content.usecase

import com.bralatro.analytics.IAnalyticsReporter
import com.bralatro.content.api.GetContentItemRequestTO
import com.bralatro.content.api.GetContentItemResponseTO
import com.bralatro.content.api.GetContentRequestTO
import com.bralatro.content.api.GetContentResponseTO
import com.bralatro.content.api.IContentApi
import com.bralatro.content.api.StreamingNewsUpdateTO
import com.bralatro.content.data.ContentDataTO
import com.bralatro.content.data.ContentFilterTO
import com.bralatro.content.data.ContentMetaDataTO
import com.bralatro.content.data.ContentStatusType
import com.bralatro.content.data.ContentType
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/** The news list is the first answer, then kept up to date by the streamed stories. */
class InformationProviderTest {

    /**
     * The headline defaults to the id, so a changed headline shows that an update was applied; the
     * other fields are fixed because only ids and headlines are compared.
     */
    private fun item(id: String, status: ContentStatusType, headline: String = id) =
        ContentDataTO(id, status, 1, headline, Date(0), ContentMetaDataTO(ContentType.NEWS))

    @Test
    fun streamedStoriesAddReplaceAndRemoveListedOnes() {
        val api = object : IContentApi {
            override fun getContent(request: GetContentRequestTO) =
                Single.just(GetContentResponseTO(listOf(item("N1", ContentStatusType.NEW), item("N2", ContentStatusType.NEW))))

            // Single.never() never emits, so no list can come from an item lookup.
            override fun getContentItem(request: GetContentItemRequestTO): Single<GetContentItemResponseTO> =
                Single.never()

            // The changes arrive in this order: N1 revised, N3 added, N2 deleted. After the first
            // answer of N1 and N2, the last list should therefore be N1 revised and N3.
            override fun stream(contentFilter: ContentFilterTO) = Observable.just(
                item("N1", ContentStatusType.UPDATE, "N1 revised"),
                item("N3", ContentStatusType.NEW),
                item("N2", ContentStatusType.DELETION)
            ).map { StreamingNewsUpdateTO(it, it.contentStatus.name) }
        }

        // awaitCount(4) waits for the first answer plus one list per streamed change before the
        // values are read.
        val lists = InformationProvider(api, IAnalyticsReporter.NULL)
            .getInformationObservable(ContentFilterTO(ContentType.NEWS))
            .test()
            .awaitCount(4)
            .assertNoErrors()
            .values()

        assertEquals(listOf("N1", "N2"), lists.first().map { it.contentId })
        assertEquals(listOf("N1 revised", "N3"), lists.last().map { it.headline })
    }
}
