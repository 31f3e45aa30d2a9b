/*
 * Rejects a watchlist save that adds products when the resulting product count exceeds a limit
 * taken from the account's remote configuration.
 */
package com.bralatro.persistence.watchlists.usecase

import com.bralatro.account.config.IAccountRemoteConfig
import com.bralatro.account.injection.AccountScope
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.settings.data.WatchlistElementTO
import javax.inject.Inject

@AccountScope
class WatchlistLimitValidator @Inject constructor(
    remoteConfig: IAccountRemoteConfig
) : IWatchlistValidator {

    /**
     * Read once at construction, so this instance does not see later changes to the config value.
     */
    private val limit = remoteConfig.maxProductsInWatchlist

    override fun validate(
        oldWatchlists: List<WatchlistElementTO>,
        oldWatchlist: WatchlistElementTO?,
        newWatchlist: WatchlistElementTO
    ): WatchlistValidationError? {
        // A new watchlist, or one gaining products, must stay within the limit
        val hasAddedProducts = oldWatchlist == null ||
            !oldWatchlist.productIds.containsAll(newWatchlist.productIds)
        // Edits that only remove products pass even above the limit. With a limit of 50, cutting
        // 60 products to 55 is allowed, but keeping 55 while swapping one product is rejected.
        return if (hasAddedProducts && !isWithinLimit(newWatchlist.productIds)) {
            WatchlistValidationError.LimitExceeded
        } else {
            null
        }
    }

    fun isWithinLimit(newWatchlistItems: List<ProductCodeTO>): Boolean {
        return newWatchlistItems.size <= limit
    }
}
