/*
 * Singleton Dagger component, configured by SearchSuggestionsModule, that gives callers a product
 * search provider and a retry handler factory.
 */
package com.bralatro.products.search.di

import android.content.Context
import com.bralatro.network.INetworkServiceMessenger
import com.bralatro.product.search.IProductSearchProvider
import com.bralatro.rx.retry.IRetryHandlerFactory
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(modules = [SearchSuggestionsModule::class])
@Singleton
interface SearchSuggestionsComponent {

    val productSearchProvider: IProductSearchProvider
    val retryHandlerFactory: IRetryHandlerFactory

    @Component.Builder
    interface Builder {

        fun build(): SearchSuggestionsComponent

        /**
         * Both setters must be called before build(), because Dagger's generated builder rejects a
         * missing non-nullable bound instance.
         */
        @BindsInstance fun context(context: Context): Builder
        @BindsInstance fun serviceMessenger(serviceMessenger: INetworkServiceMessenger): Builder
    }
}
