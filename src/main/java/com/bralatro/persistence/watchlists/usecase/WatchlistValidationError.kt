/*
 * Declares the watchlist validation failures as exceptions: an empty or duplicate name, grouped
 * under Name, or an exceeded limit.
 */
package com.bralatro.persistence.watchlists.usecase

sealed class WatchlistValidationError : Exception() {

    sealed class Name : WatchlistValidationError() {

        object Empty : Name()

        data class Duplicate(val name: String) : Name()
    }

    object LimitExceeded : WatchlistValidationError()
}
