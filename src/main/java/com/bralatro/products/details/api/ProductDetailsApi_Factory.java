/*
 * Builds ProductDetailsApi objects from a RequestHandler and the AppModel. get() passes both held
 * Providers to provideInstance(), which resolves them and calls the constructor; create() wraps
 * Providers, and newProductDetailsApi() takes resolved values.
 */
package com.bralatro.products.details.api;

import com.bralatro.android.model.AppModel;
import com.bralatro.network.RequestHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailsApi_Factory implements Factory<ProductDetailsApi> {
  private final Provider<RequestHandler> requestHandlerProvider;

  private final Provider<AppModel> appModelProvider;

  public ProductDetailsApi_Factory(Provider<RequestHandler> requestHandlerProvider,
      Provider<AppModel> appModelProvider) {
    this.requestHandlerProvider = requestHandlerProvider;
    this.appModelProvider = appModelProvider;
  }

  @Override
  public ProductDetailsApi get() {
    return provideInstance(requestHandlerProvider, appModelProvider);
  }

  public static ProductDetailsApi provideInstance(Provider<RequestHandler> requestHandlerProvider,
      Provider<AppModel> appModelProvider) {
    // Arguments are evaluated left to right, so the request handler is resolved before the app
    // model, and a new ProductDetailsApi is returned on each call.
    return new ProductDetailsApi(requestHandlerProvider.get(), appModelProvider.get());
  }

  public static ProductDetailsApi_Factory create(Provider<RequestHandler> requestHandlerProvider,
      Provider<AppModel> appModelProvider) {
    return new ProductDetailsApi_Factory(requestHandlerProvider, appModelProvider);
  }

  public static ProductDetailsApi newProductDetailsApi(RequestHandler requestHandler,
      AppModel appModel) {
    // Bypasses the Providers entirely; the caller supplies both dependencies already resolved.
    return new ProductDetailsApi(requestHandler, appModel);
  }
}
