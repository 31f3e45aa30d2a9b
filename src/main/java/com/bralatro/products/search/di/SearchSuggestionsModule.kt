/*
 * Maps each interface used by the search component to its concrete class, so Dagger builds those
 * classes through their injectable constructors. Every binding is @Singleton, so within one
 * component instance the retry handler factory, connectivity monitor, search API and search
 * provider are each created once and shared by everything that injects them.
 */
package com.bralatro.products.search.di

import com.bralatro.network.INetworkConnectivityMonitor
import com.bralatro.network.NetworkConnectivityMonitor
import com.bralatro.product.search.IProductSearchProvider
import com.bralatro.product.search.ProductSearchProvider
import com.bralatro.products.search.api.ProductSearchApi
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.RetryHandlerFactory
import com.bralatro.search.api.IProductSearchApi
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class SearchSuggestionsModule {

    @Binds
    @Singleton
    abstract fun bindRetryHandlerFactory(impl: RetryHandlerFactory): IRetryHandlerFactory

    @Binds
    @Singleton
    abstract fun bindNetworkConnectivityMonitor(impl: NetworkConnectivityMonitor):
        INetworkConnectivityMonitor

    @Binds
    @Singleton
    abstract fun bindProductSearchApi(productSearchApi: ProductSearchApi): IProductSearchApi

    @Binds
    @Singleton
    abstract fun bindProductSearchProvider(impl: ProductSearchProvider): IProductSearchProvider
}
