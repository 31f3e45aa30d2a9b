/*
 * Adapts CustomerHubModule's presenter method to a Factory: get() resolves the composer from its
 * provider, hands it to the module and rejects a null result. The static create and proxy methods
 * let the component build the factory and call the module directly.
 */
package com.bralatro.android.ioc.di.customerhub;

import com.bralatro.android.mvp.customerhub.interactors.CustomerHubJavascriptComposer;
import com.bralatro.android.mvp.customerhub.webfragment.CustomerHubWebFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerHubModule_ProvideCustomerHubWebFragmentPresenterFactory implements Factory<CustomerHubWebFragmentPresenter> {
  private final CustomerHubModule module;
  private final Provider<CustomerHubJavascriptComposer> javascriptComposerProvider;

  public CustomerHubModule_ProvideCustomerHubWebFragmentPresenterFactory(CustomerHubModule module, Provider<CustomerHubJavascriptComposer> javascriptComposerProvider) {
    this.module = module;
    this.javascriptComposerProvider = javascriptComposerProvider;
  }

  @Override
  public CustomerHubWebFragmentPresenter get() {
    return provideInstance(module, javascriptComposerProvider);
  }

  public static CustomerHubWebFragmentPresenter provideInstance(CustomerHubModule module, Provider<CustomerHubJavascriptComposer> javascriptComposerProvider) {
    // The composer provider is asked on every call, so one presenter is reused only if the caller
    // wraps this factory in a caching provider.
    return proxyProvideCustomerHubWebFragmentPresenter(module, javascriptComposerProvider.get());
  }

  public static CustomerHubModule_ProvideCustomerHubWebFragmentPresenterFactory create(CustomerHubModule module, Provider<CustomerHubJavascriptComposer> javascriptComposerProvider) {
    return new CustomerHubModule_ProvideCustomerHubWebFragmentPresenterFactory(module, javascriptComposerProvider);
  }

  public static CustomerHubWebFragmentPresenter proxyProvideCustomerHubWebFragmentPresenter(CustomerHubModule instance, CustomerHubJavascriptComposer javascriptComposer) {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // instead of reaching the fragment.
    return Preconditions.checkNotNull(instance.provideCustomerHubWebFragmentPresenter(javascriptComposer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
