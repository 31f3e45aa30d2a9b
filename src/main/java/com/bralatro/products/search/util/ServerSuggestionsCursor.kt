package com.bralatro.products.search.util

import android.database.MatrixCursor
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import io.reactivex.Single

/**
 * A cursor whose rows come from the server: the search provider asks on its own thread, so the
 * rows are awaited here, with the app's retry rules. A request that still fails gives no rows.
 */
internal abstract class ServerSuggestionsCursor(
        columnNames: Array<String>,
        rows: Single<List<Array<Any>>>,
        retryHandlerFactory: IRetryHandlerFactory
) : MatrixCursor(columnNames) {

    init {
        rows.retryWhen { retryHandlerFactory.handle(it) }
                .onErrorReturnItem(emptyList())
                .blockingGet()
                .forEach { addRow(it) }
    }
}
