/*
 * Serves the account's watchlists from the persisted-data sync service and writes each change back
 * by posting a complete new watchlist list. Reads go through one shared, sorted stream. Each write
 * takes that stream's current value once, builds the new list and posts it. Create and update run
 * the injected validators first and fail with an error, without posting, when any validator
 * objects.
 */
package com.bralatro.persistence.watchlists.usecase

import com.bralatro.INDEX_NOT_FOUND
import com.bralatro.account.injection.AccountScope
import com.bralatro.collections.indexOfOrNull
import com.bralatro.collections.mutate
import com.bralatro.persistence.service.IPersistentDataSyncService
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.settings.data.WatchlistElementTO
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

@AccountScope
class WatchlistProvider @Inject constructor(
    private val syncService: IPersistentDataSyncService,
    private val validators: Set<@JvmSuppressWildcards IWatchlistValidator>
) : IWatchlistProvider {

    /**
     * Sorts by userOrder parsed as an integer. Null or non-numeric values sort last, and the
     * stable sort keeps their source order, so orders "2", null, "0" become "0", "2", null.
     * replay(1).refCount() shares one upstream subscription and gives the latest list to late
     * subscribers while any remain subscribed.
     */
    override val watchlistsObservable: Observable<List<WatchlistElementTO>> = syncService
        .dataObservable
        .map { persistentData ->
            // Watchlists without a user order are placed at the end
            persistentData
                .watchlists
                .sortedBy { it.userOrder?.toIntOrNull() ?: Int.MAX_VALUE }
        }
        .replay(1).refCount()

    override fun createOrUpdateWatchlist(
        id: String,
        name: String,
        products: List<ProductCodeTO>
    ): Completable = watchlistsObservable
        .firstOrError()
        .flatMapCompletable { watchlists ->

            /* check if watchlist exists */
            val existingWatchlistIndex = watchlists.indexOfFirst { it.watchlistId == id }
            val doesWatchlistExist = existingWatchlistIndex != INDEX_NOT_FOUND

            // userOrder and synced are carried over from the existing entry. A new watchlist
            // starts with both null and so sorts last.
            val oldWatchlist = if (doesWatchlistExist) watchlists[existingWatchlistIndex] else null

            val newWatchlist = WatchlistElementTO(
                watchlistId = id,
                name = name,
                userOrder = oldWatchlist?.userOrder,
                synced = oldWatchlist?.synced,
                productIds = products
            )

            // Every validator runs, but only the first error found is returned.
            val validationError = validators
                .mapNotNull { it.validate(watchlists, oldWatchlist, newWatchlist) }
                .firstOrNull()

            if (validationError != null) {
                return@flatMapCompletable Completable.error(validationError)
            }
            // Posting waits until the returned Completable is subscribed and happens only after
            // validation has passed.
            Completable.fromAction {
                val newWatchlists = if (doesWatchlistExist) {
                    // An update replaces the entry at its current index and keeps its position; a
                    // new watchlist is appended.
                    watchlists.mutate { this[existingWatchlistIndex] = newWatchlist }
                } else {
                    watchlists + newWatchlist
                }

                syncService.postWatchlists(newWatchlists)
            }
        }

    /**
     * If none of the ids is present, the filter leaves the result empty and nothing is posted; the
     * Completable still completes.
     */
    override fun deleteWatchlistsCompletable(
        watchlistIds: List<String>
    ): Completable = watchlistsObservable
        .firstOrError()
        .filter { watchlists ->
            watchlists.any { watchlistIds.contains(it.watchlistId) }
        }
        .map { watchlists ->
            watchlists.filterNot { watchlistIds.contains(it.watchlistId) }
        }
        .doOnSuccess { syncService.postWatchlists(it) }
        .ignoreElement()

    /**
     * @param watchlistIds the id order in which to sort the current watchlist
     */
    override fun updateWatchlistsOrder(watchlistIds: List<String>): Completable =
        watchlistsObservable.firstOrError().doOnSuccess { watchlists ->
            val oldOrder = watchlists.indices.toList()
            // Unknown ids are dropped. Watchlists whose ids are not listed follow, in their current order.
            val newOrder = watchlistIds.mapNotNull { watchlistId ->
                watchlists.indexOfOrNull { it.watchlistId == watchlistId }
            }.let { listed -> listed + oldOrder.filterNot { it in listed } }
            // For watchlists A, B, C and ids C, X, A, listed is [2, 0] and newOrder is [2, 0, 1].
            // That differs from [0, 1, 2], so C, A, B are posted with userOrder "0", "1", "2". An
            // unchanged order posts nothing.
            if (newOrder != oldOrder) {
                val sortedWatchlists = watchlists.slice(newOrder)
                val withUpdatedUserOrder = sortedWatchlists.mapIndexed { index, watchList ->
                    watchList.copy(userOrder = index.toString())
                }
                syncService.postWatchlists(withUpdatedUserOrder)
            }
        }.toCompletable()
}
