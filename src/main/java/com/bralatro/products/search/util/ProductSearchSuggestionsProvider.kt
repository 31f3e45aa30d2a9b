/*
 * Serves search suggestions as one merged list: up to three product matches from the server, then
 * the recent queries the superclass keeps in its local database, then up to four server query
 * suggestions that leave out texts already shown as recent. onCreate builds the dependency
 * component, whose messenger forwards requests to a bound NetworkService. query reads the product
 * search provider and retry handler factory from that component, so it relies on onCreate having
 * run first.
 */
package com.bralatro.products.search.util

import android.app.SearchManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SearchRecentSuggestionsProvider
import android.content.ServiceConnection
import android.database.Cursor
import android.database.MergeCursor
import android.net.Uri
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import com.bralatro.android.connection.NetworkService
import com.bralatro.network.INetworkServiceMessenger
import com.bralatro.network.NetworkServiceMessage
import com.bralatro.products.search.di.DaggerSearchSuggestionsComponent
import com.bralatro.products.search.di.SearchSuggestionsComponent

class ProductSearchSuggestionsProvider : SearchRecentSuggestionsProvider() {

    companion object {
        const val AUTHORITY = "com.bralatro.android.cfd.product.suggestions"
        const val MODE = DATABASE_MODE_QUERIES
        private const val MAX_PRODUCT_SUGGESTIONS = 3
        private const val MAX_QUERY_SUGGESTIONS = 4
        /**
         * First _ID for server rows: product matches take 5000 to 5002, and query suggestions
         * start at 5000 + 3 = 5003, so the two server cursors never share an id.
         */
        private const val ID_START = 5000L
    }

    private lateinit var component: SearchSuggestionsComponent
    /**
     * Null until the service binds and again after it disconnects; while it is null, send drops
     * the message without error.
     */
    private var messenger: Messenger? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            messenger = Messenger(service)
        }

        override fun onServiceDisconnected(className: ComponentName) {
            messenger = null
        }
    }

    private val serviceMessenger = object : INetworkServiceMessenger {
        @Throws(RemoteException::class)
        override fun send(message: NetworkServiceMessage) {
            messenger?.send(message.messageProxy.createAndroidMessage())
        }
    }

    init {
        // Authority and mode are set in the constructor because super.onCreate reads them.
        setupSuggestions(AUTHORITY, MODE)
    }

    override fun onCreate(): Boolean {
        component = DaggerSearchSuggestionsComponent.builder()
                .context(context)
                .serviceMessenger(serviceMessenger)
                .build()

        // The Messenger arrives later in onServiceConnected, not before this call returns.
        context.bindService(Intent(context, NetworkService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)

        return super.onCreate()
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {

        // Holds the recent saved queries for the typed text; it is also reused below as the
        // exclusion list for server suggestions.
        val super_cursor = super.query(uri, projection, selection, selectionArgs, sortOrder)

        // Array order is display order in the MergeCursor. A missing first selection argument
        // becomes an empty query, which both server cursors turn into zero rows without a request.
        val cursors = arrayOf(
                ProductsMatchingCursor(
                        ID_START,
                        selectionArgs?.getOrNull(0) ?: "",
                        component.productSearchProvider,
                        MAX_PRODUCT_SUGGESTIONS,
                        component.retryHandlerFactory),
                super_cursor,
                QuerySuggestionsCursor(
                        ID_START + MAX_PRODUCT_SUGGESTIONS,
                        selectionArgs?.getOrNull(0) ?: "",
                        super_cursor.getAllTexts(),
                        component.productSearchProvider,
                        MAX_QUERY_SUGGESTIONS,
                        component.retryHandlerFactory)
        )

        return MergeCursor(cursors
                .map { SearchCursorAdapter(it) }
                .toTypedArray()
        )
    }

    /**
     * Collects the text column of every row, restoring the cursor position afterwards.
     */
    private fun Cursor.getAllTexts(): List<String> {
        val result = mutableListOf<String>()
        val position = position

        // For an empty cursor moveToFirst fails, the body never runs and the list stays empty.
        if (moveToFirst()) do {
            result.add(getString(getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)))
        } while (moveToNext())

        // Restores the saved position, so the MergeCursor later reads this cursor from where it
        // started.
        moveToPosition(position)

        return result
    }
}
