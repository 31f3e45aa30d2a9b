/*
 * Produces ProductDetailsProvider instances around an IProductDetailsApi, resolving the API
 * through the held Provider on each get(), or taking a ready API in newProductDetailsProvider().
 */
package com.bralatro.product.details.usecase;

import com.bralatro.details.api.IProductDetailsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailsProvider_Factory implements Factory<ProductDetailsProvider> {
  private final Provider<IProductDetailsApi> apiProvider;

  public ProductDetailsProvider_Factory(Provider<IProductDetailsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProductDetailsProvider get() {
    return provideInstance(apiProvider);
  }

  public static ProductDetailsProvider provideInstance(Provider<IProductDetailsApi> apiProvider) {
    // The API is fetched from the Provider at construction time, so each new
    // ProductDetailsProvider gets whatever instance that Provider returns at that moment.
    return new ProductDetailsProvider(apiProvider.get());
  }

  public static ProductDetailsProvider_Factory create(Provider<IProductDetailsApi> apiProvider) {
    return new ProductDetailsProvider_Factory(apiProvider);
  }

  public static ProductDetailsProvider newProductDetailsProvider(IProductDetailsApi api) {
    return new ProductDetailsProvider(api);
  }
}
