package com.bralatro.persistence.watchlists.usecase

import com.bralatro.settings.data.WatchlistElementTO

/**
 * Model validation logic should be defined in classes with this interface
 */
interface IWatchlistValidator {

    /** @return null if validation passes, a WatchlistValidationError otherwise */
    fun validate(
        oldWatchlists: List<WatchlistElementTO>,
        oldWatchlist: WatchlistElementTO?,
        newWatchlist: WatchlistElementTO
    ): WatchlistValidationError?
}
