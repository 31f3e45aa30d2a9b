/*
 * Wires the search suggestions graph from two caller-supplied objects, a Context and an
 * INetworkServiceMessenger. The Builder checks that both are set, then initialize chains the
 * providers: the messenger feeds RequestHandler, then ProductSearchApi, then
 * ProductSearchProvider, and the Context feeds NetworkConnectivityMonitor, then
 * RetryHandlerFactory. Each derived provider is wrapped in DoubleCheck, so a component hands out
 * one instance of each for its lifetime. The two getters expose the search provider and the retry
 * handler factory.
 */
package com.bralatro.products.search.di;

import android.content.Context;

import com.bralatro.network.INetworkServiceMessenger;
import com.bralatro.network.NetworkConnectivityMonitor;
import com.bralatro.network.NetworkConnectivityMonitor_Factory;
import com.bralatro.network.RequestHandler;
import com.bralatro.network.RequestHandler_Factory;
import com.bralatro.product.search.IProductSearchProvider;
import com.bralatro.product.search.ProductSearchProvider;
import com.bralatro.product.search.ProductSearchProvider_Factory;
import com.bralatro.products.search.api.ProductSearchApi;
import com.bralatro.products.search.api.ProductSearchApi_Factory;
import com.bralatro.rx.retry.IRetryHandlerFactory;
import com.bralatro.rx.retry.RetryHandlerFactory;
import com.bralatro.rx.retry.RetryHandlerFactory_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchSuggestionsComponent implements SearchSuggestionsComponent {
  private Provider<INetworkServiceMessenger> serviceMessengerProvider;

  private Provider<RequestHandler> requestHandlerProvider;

  private Provider<ProductSearchApi> productSearchApiProvider;

  private Provider<ProductSearchProvider> productSearchProvider;

  private Provider<Context> contextProvider;

  private Provider<NetworkConnectivityMonitor> networkConnectivityMonitorProvider;

  private Provider<RetryHandlerFactory> retryHandlerFactoryProvider;

  private DaggerSearchSuggestionsComponent(Builder builder) {
    initialize(builder);
  }

  public static SearchSuggestionsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The statements must run in this order because each factory takes a provider assigned on an
   * earlier line. Moving one up would hand a still-null field to its factory.
   */
  private void initialize(final Builder builder) {
    this.serviceMessengerProvider = InstanceFactory.create(builder.serviceMessenger);
    // DoubleCheck.provider memoizes the wrapped factory, so every get, including the calls made
    // while building the search API, reuses this one RequestHandler.
    this.requestHandlerProvider = DoubleCheck.provider(RequestHandler_Factory.create(serviceMessengerProvider));
    this.productSearchApiProvider = DoubleCheck.provider(ProductSearchApi_Factory.create(requestHandlerProvider));
    this.productSearchProvider = DoubleCheck.provider(ProductSearchProvider_Factory.create((Provider) productSearchApiProvider));
    this.contextProvider = InstanceFactory.create(builder.context);
    this.networkConnectivityMonitorProvider = DoubleCheck.provider(NetworkConnectivityMonitor_Factory.create(contextProvider));
    this.retryHandlerFactoryProvider = DoubleCheck.provider(RetryHandlerFactory_Factory.create((Provider) networkConnectivityMonitorProvider));
  }

  @Override
  public IProductSearchProvider getProductSearchProvider() {
    return productSearchProvider.get();
  }

  @Override
  public IRetryHandlerFactory getRetryHandlerFactory() {
    return retryHandlerFactoryProvider.get();
  }

  private static final class Builder implements SearchSuggestionsComponent.Builder {
    private Context context;

    private INetworkServiceMessenger serviceMessenger;

    @Override
    public SearchSuggestionsComponent build() {
      // Both inputs are required. A missing one fails here with an IllegalStateException naming
      // its type, before any provider is built.
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      if (serviceMessenger == null) {
        throw new IllegalStateException(INetworkServiceMessenger.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchSuggestionsComponent(this);
    }

    @Override
    public Builder context(Context context) {
      // A null value is rejected at once with a NullPointerException, so build only has to catch
      // setters that were never called.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder serviceMessenger(INetworkServiceMessenger serviceMessenger) {
      this.serviceMessenger = Preconditions.checkNotNull(serviceMessenger);
      return this;
    }
  }
}
