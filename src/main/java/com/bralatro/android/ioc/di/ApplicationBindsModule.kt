/*
 * Maps each interface the app depends on to its concrete implementation, so the Dagger component
 * that installs this module can satisfy any request for the interface type. Every binding here is
 * @Singleton, so that component creates one implementation instance and reuses it for all
 * injections.
 */
package com.bralatro.android.ioc.di

import com.bralatro.analytics.IAnalyticsReporter
import com.bralatro.android.IPriceUpdateStateMachine
import com.bralatro.android.PriceUpdateStateMachine
import com.bralatro.android.analytics.CrashlyticsAnalyticsReporter
import com.bralatro.config.api.DocumentApi
import com.bralatro.config.api.IDocumentApi
import com.bralatro.content.api.IContentApi
import com.bralatro.details.api.IProductDetailsApi
import com.bralatro.information.api.ContentApi
import com.bralatro.network.cache.INetworkCacheFactory
import com.bralatro.network.cache.NetworkCacheFactory
import com.bralatro.product.search.IProductSearchProvider
import com.bralatro.product.search.ProductSearchProvider
import com.bralatro.products.details.api.ProductDetailsApi
import com.bralatro.products.search.api.ProductSearchApi
import com.bralatro.search.api.IProductSearchApi

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class ApplicationBindsModule {

    @Binds
    @Singleton
    abstract fun bindAnalyticsReporter(
        analyticsReporter: CrashlyticsAnalyticsReporter
    ): IAnalyticsReporter

    @Binds
    @Singleton
    abstract fun bindContentApi(
        contentApi: ContentApi
    ): IContentApi

    @Binds
    @Singleton
    abstract fun bindDocumentApi(
        documentApi: DocumentApi
    ): IDocumentApi

    @Binds
    @Singleton
    abstract fun bindNetworkCacheFactory(
        networkCacheFactory: NetworkCacheFactory
    ): INetworkCacheFactory

    /**
     * The price update state machine is shared across the whole app as a singleton, unlike the
     * price providers in AccountModule, which are per account.
     */
    @Binds
    @Singleton
    abstract fun bindPriceUpdateStateMachine(
        priceUpdateStateMachine: PriceUpdateStateMachine
    ): IPriceUpdateStateMachine

    @Binds
    @Singleton
    abstract fun bindProductDetailsApi(
        productDetailsApi: ProductDetailsApi
    ): IProductDetailsApi

    @Binds
    @Singleton
    abstract fun bindProductSearchApi(
        productSearchApi: ProductSearchApi
    ): IProductSearchApi

    @Binds
    @Singleton
    abstract fun bindProductSearchProvider(
        productSearchProvider: ProductSearchProvider
    ): IProductSearchProvider
}
