/*
 * Builds a DocumentProvider for dependency injection from two providers: one for the document API
 * and one for the network cache factory. get() resolves both providers and passes the results to
 * the constructor in that order. Each call therefore yields a new DocumentProvider built from
 * whatever the providers return at that moment.
 */
package com.bralatro.config.document.usecase;

import com.bralatro.config.api.IDocumentApi;
import com.bralatro.network.cache.INetworkCacheFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentProvider_Factory implements Factory<DocumentProvider> {
  private final Provider<IDocumentApi> apiProvider;

  private final Provider<INetworkCacheFactory> cacheFactoryProvider;

  public DocumentProvider_Factory(Provider<IDocumentApi> apiProvider, Provider<INetworkCacheFactory> cacheFactoryProvider) {
    this.apiProvider = apiProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
  }

  @Override
  public DocumentProvider get() {
    return provideInstance(apiProvider, cacheFactoryProvider);
  }

  public static DocumentProvider provideInstance(Provider<IDocumentApi> apiProvider,
      Provider<INetworkCacheFactory> cacheFactoryProvider) {
    // The API provider is resolved before the cache factory provider, and both are asked anew on
    // each call.
    return new DocumentProvider(apiProvider.get(), cacheFactoryProvider.get());
  }

  public static DocumentProvider_Factory create(Provider<IDocumentApi> apiProvider,
      Provider<INetworkCacheFactory> cacheFactoryProvider) {
    return new DocumentProvider_Factory(apiProvider, cacheFactoryProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static DocumentProvider newDocumentProvider(IDocumentApi api,
      INetworkCacheFactory cacheFactory) {
    return new DocumentProvider(api, cacheFactory);
  }
}
