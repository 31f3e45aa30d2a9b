/*
 * Produces ProductSearchProvider instances around an IProductSearchApi: get() resolves the API
 * from the stored Provider, create() wraps a Provider, and newProductSearchProvider() takes an API
 * directly.
 */
package com.bralatro.product.search;

import com.bralatro.search.api.IProductSearchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSearchProvider_Factory implements Factory<ProductSearchProvider> {
  private final Provider<IProductSearchApi> apiProvider;

  public ProductSearchProvider_Factory(Provider<IProductSearchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProductSearchProvider get() {
    return provideInstance(apiProvider);
  }

  public static ProductSearchProvider provideInstance(Provider<IProductSearchApi> apiProvider) {
    // Each call both queries the Provider and constructs a new ProductSearchProvider, so no search
    // provider is cached here.
    return new ProductSearchProvider(apiProvider.get());
  }

  public static ProductSearchProvider_Factory create(Provider<IProductSearchApi> apiProvider) {
    return new ProductSearchProvider_Factory(apiProvider);
  }

  public static ProductSearchProvider newProductSearchProvider(IProductSearchApi api) {
    return new ProductSearchProvider(api);
  }
}
