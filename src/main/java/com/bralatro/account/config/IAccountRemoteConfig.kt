/*
 * Declares a single Int setting, maxProductsInWatchlist, for implementers to supply.
 */
package com.bralatro.account.config

interface IAccountRemoteConfig {
    val maxProductsInWatchlist: Int
}
