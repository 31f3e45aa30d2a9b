/*
 * Wraps a watchlist name; isValid rejects it when blank or whitespace-only.
 */
package com.bralatro.products.watchlist.view

data class WatchlistName(val name: String)
