/*
 * Turns the typed text into at most `limit` product rows by asking the product search provider for
 * matching product details and mapping each result to one row. A blank query skips the request and
 * yields no rows. The take(limit) also trims the list if the server returns more items than were
 * asked for. Each row's values come from walking Column in declaration order, the same order used
 * for the column names given to ServerSuggestionsCursor, so names and values line up.
 */
package com.bralatro.products.search.util

import android.app.SearchManager
import android.content.Intent
import android.provider.BaseColumns
import android.support.annotation.DrawableRes
import com.bralatro.android.R
import com.bralatro.details.data.ProductDetailData
import com.bralatro.product.data.AssetDetailsType
import com.bralatro.product.search.IProductSearchProvider
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * A cursor that provides product suggestions matching the given search query.
 */
internal class ProductsMatchingCursor(
        private val idStart: Long,
        private val query: String,
        private val searchProvider: IProductSearchProvider,
        private val limit: Int,
        retryHandlerFactory: IRetryHandlerFactory
) : ServerSuggestionsCursor(
        Column.values().map { it.cursorName }.toTypedArray(),
        query.takeIf { it.isNotBlank() }
                ?.let { searchQuery ->
                    searchProvider
                            .searchProductDetailsSingle(searchQuery, limit)
                            .observeOn(Schedulers.computation())
                            .map { products: Iterable<ProductDetailData> ->

                                products
                                        .take(limit)
                                        .mapIndexed { index, value ->
                                            Column.values().map {
                                                // This when is the row's value, so it must cover
                                                // every Column; a new column needs a branch here
                                                // too.
                                                when (it) {
                                                    // With idStart 5000, the third product gets _ID
                                                    // 5002.
                                                    Column.ID -> idStart + index
                                                    Column.TEXT -> value.name
                                                    Column.ICON -> value.assetType.mapToIcon()
                                                    // Every row carries the typed text as its query, not
                                                    // the product name.
                                                    Column.QUERY -> query
                                                    Column.INTENT_ACTION -> Intent.ACTION_VIEW
                                                    // The product code is serialized as JSON and passed
                                                    // on as the intent's extra data.
                                                    Column.INTENT_EXTRA -> Gson().toJson(value.productCode)
                                                }
                                            }.toTypedArray()
                                        }
                            }
                } ?: Single.just(emptyList<Array<Any>>()),
        retryHandlerFactory
) {
    private enum class Column(val cursorName: String) {
        ID(BaseColumns._ID),
        TEXT(SearchManager.SUGGEST_COLUMN_TEXT_1),
        ICON(SearchManager.SUGGEST_COLUMN_ICON_1),
        QUERY(SearchManager.SUGGEST_COLUMN_QUERY),
        INTENT_ACTION(SearchManager.SUGGEST_COLUMN_INTENT_ACTION),
        INTENT_EXTRA(SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA)
    }
}

/**
 * Maps the product's asset type to a 24dp drawable; a missing type falls back to the global icon.
 */
@DrawableRes
private fun AssetDetailsType?.mapToIcon(): Int {
    return when (this) {
        null -> R.drawable.ic_global_24dp
        AssetDetailsType.INDICES -> R.drawable.ic_indices_24dp
        AssetDetailsType.CURRENCIES -> R.drawable.ic_currencies_24dp
        AssetDetailsType.SHARES -> R.drawable.ic_shares_24dp
        AssetDetailsType.COMMODITIES -> R.drawable.ic_commodities_24dp
        AssetDetailsType.TREASURIES -> R.drawable.ic_treasuries_24dp
        AssetDetailsType.CRYPTO -> R.drawable.ic_bitcoin_24dp
    }
}
