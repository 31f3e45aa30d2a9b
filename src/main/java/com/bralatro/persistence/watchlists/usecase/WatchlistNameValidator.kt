/*
 * Checks that a saved watchlist's name is not blank and is not already used by another watchlist.
 * It returns the matching name error, or null when the name is valid.
 */
package com.bralatro.persistence.watchlists.usecase

import com.bralatro.settings.data.WatchlistElementTO
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class enforces watchlists names uniqueness.
 */
@Singleton
class WatchlistNameValidator @Inject constructor() : IWatchlistValidator {

    override fun validate(
        oldWatchlists: List<WatchlistElementTO>,
        oldWatchlist: WatchlistElementTO?,
        newWatchlist: WatchlistElementTO
    ): WatchlistValidationError? {
        // Excluding the watchlist with the same id lets an edit keep its own name without being
        // reported as a duplicate.
        val otherWatchlists = oldWatchlists.filterNot {
            it.watchlistId == newWatchlist.watchlistId
        }
        return validateWatchlist(otherWatchlists, newWatchlist.name)
    }

    private fun validateWatchlist(
        watchlists: List<WatchlistElementTO>,
        watchlistName: String
    ): WatchlistValidationError? = when {
        // Blank is checked first, so a blank name is reported as Empty even if another watchlist
        // has the same blank name.
        watchlistName.isBlank() -> WatchlistValidationError.Name.Empty
        isDuplicateName(watchlistName, watchlists) -> {
            WatchlistValidationError.Name.Duplicate(watchlistName)
        }
        else -> null
    }

    /**
     * Uses exact string equality, so names that differ only in case or spacing count as distinct.
     */
    private fun isDuplicateName(
        newWatchlistName: String,
        watchlist: List<WatchlistElementTO>
    ): Boolean = watchlist.map { it.name }.contains(newWatchlistName)
}
