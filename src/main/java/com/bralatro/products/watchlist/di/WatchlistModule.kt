/*
 * Dagger module that binds watchlist persistence implementations to their interfaces within the
 * account scope. The provider becomes the single IWatchlistProvider, while both validators are
 * added to a multibound set of IWatchlistValidator.
 */
package com.bralatro.products.watchlist.di

import com.bralatro.account.injection.AccountScope
import com.bralatro.persistence.watchlists.usecase.IWatchlistProvider
import com.bralatro.persistence.watchlists.usecase.IWatchlistValidator
import com.bralatro.persistence.watchlists.usecase.WatchlistLimitValidator
import com.bralatro.persistence.watchlists.usecase.WatchlistNameValidator
import com.bralatro.persistence.watchlists.usecase.WatchlistProvider

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class WatchlistModule {

    @AccountScope
    @Binds
    abstract fun bindWatchlistProvider(watchlistProvider: WatchlistProvider): IWatchlistProvider

    @AccountScope
    @Binds
    @IntoSet
    abstract fun bindWatchlistNameValidator(watchlistNameValidator: WatchlistNameValidator): IWatchlistValidator

    @AccountScope
    @Binds
    @IntoSet
    abstract fun bindWatchlistLimitValidator(watchlistLimitValidator: WatchlistLimitValidator): IWatchlistValidator
}
