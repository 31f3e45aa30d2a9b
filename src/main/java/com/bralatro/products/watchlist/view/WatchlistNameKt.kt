/*
 * Validity check for WatchlistName: any name with a non-whitespace character passes.
 */
@file:JvmName("WatchlistNameKt")

package com.bralatro.products.watchlist.view

fun WatchlistName.isValid() = name.isNotBlank()
