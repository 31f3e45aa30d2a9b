/*
 * Exposes the module's presenter method as a provider. get goes through provideInstance, which
 * pulls a mapper from the supplied provider and hands it to the proxy method. The proxy calls the
 * module and rejects a null presenter. No instance is kept here; the component gets a single
 * presenter only by wrapping this factory in DoubleCheck.
 */
package com.bralatro.android.fragments.multiaccount.ioc;

import com.bralatro.android.fragments.multiaccount.MultiAccountSelectionFragmentPresenter;
import com.bralatro.android.fragments.multiaccount.data.MultiAccountModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiAccountSelectionModule_ProvideMultiAccountSelectionFragmentPresenterFactory implements Factory<MultiAccountSelectionFragmentPresenter> {
  private final MultiAccountSelectionModule module;

  private final Provider<MultiAccountModelMapper> modelProvider;

  public MultiAccountSelectionModule_ProvideMultiAccountSelectionFragmentPresenterFactory(MultiAccountSelectionModule module, Provider<MultiAccountModelMapper> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MultiAccountSelectionFragmentPresenter get() {
    return provideInstance(module, modelProvider);
  }

  public static MultiAccountSelectionFragmentPresenter provideInstance(MultiAccountSelectionModule module, Provider<MultiAccountModelMapper> modelProvider) {
    // The mapper provider is queried on every call; when it is the component's cached provider,
    // every call receives the same mapper.
    return proxyProvideMultiAccountSelectionFragmentPresenter(module, modelProvider.get());
  }

  public static MultiAccountSelectionModule_ProvideMultiAccountSelectionFragmentPresenterFactory create(MultiAccountSelectionModule module, Provider<MultiAccountModelMapper> modelProvider) {
    return new MultiAccountSelectionModule_ProvideMultiAccountSelectionFragmentPresenterFactory(module, modelProvider);
  }

  public static MultiAccountSelectionFragmentPresenter proxyProvideMultiAccountSelectionFragmentPresenter(MultiAccountSelectionModule instance, MultiAccountModelMapper model) {
    // A null from the module method throws NullPointerException with this message, so callers
    // never receive a null presenter.
    return Preconditions.checkNotNull(instance.provideMultiAccountSelectionFragmentPresenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
