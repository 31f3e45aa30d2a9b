/*
 * Builds at most `limit` server query suggestions for the typed text, each with a search icon.
 * Server texts equal to an entry of exclude are dropped before the limit is applied, so fewer rows
 * can remain. With limit 4 and the recent query "gold" among four returned texts, three rows
 * result, with _IDs idStart to idStart + 2. A blank query yields no rows and no request.
 */
package com.bralatro.products.search.util

import android.app.SearchManager
import android.provider.BaseColumns
import com.bralatro.android.R
import com.bralatro.product.search.IProductSearchProvider
import com.bralatro.rx.retry.IRetryHandlerFactory
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class QuerySuggestionsCursor(
        private val idStart: Long,
        query: String,
        exclude: List<String>,
        private val searchProvider: IProductSearchProvider,
        private val limit: Int,
        retryHandlerFactory: IRetryHandlerFactory
) : ServerSuggestionsCursor(
        Column.values().map { it.cursorName }.toTypedArray(),
        query.takeIf { it.isNotBlank() }
                ?.let { searchQuery ->
                    searchProvider
                            .searchSuggestionsSingle(searchQuery, limit)
                            .observeOn(Schedulers.computation())
                            .map { list: Iterable<String> ->
                                list
                                        .filter { it !in exclude }
                                        .take(limit)
                                        .mapIndexed { index, value ->
                                            Column.values().map {
                                                when (it) {
                                                    Column.ID -> idStart + index
                                                    // The text shown and the query filled in are the
                                                    // same string.
                                                    Column.TEXT, Column.QUERY -> value
                                                    Column.ICON -> R.drawable.ic_search_white_24dp
                                                }
                                            }.toTypedArray()
                                        }
                            }
                } ?: Single.just(emptyList<Array<Any>>()),
        retryHandlerFactory
) {
    // Declaration order fixes the order of column names and row values alike; unlike product rows,
    // there is no intent action column.
    private enum class Column(val cursorName: String) {
        ID(BaseColumns._ID),
        TEXT(SearchManager.SUGGEST_COLUMN_TEXT_1),
        ICON(SearchManager.SUGGEST_COLUMN_ICON_1),
        QUERY(SearchManager.SUGGEST_COLUMN_QUERY)
    }
}
