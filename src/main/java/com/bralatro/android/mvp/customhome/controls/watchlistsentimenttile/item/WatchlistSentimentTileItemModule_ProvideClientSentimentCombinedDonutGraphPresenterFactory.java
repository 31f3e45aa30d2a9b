/*
 * Dagger factory for the combined donut graph presenter. It holds the module and the providers for
 * the graph control and sentiment utilities. Each get resolves both providers, calls the module
 * method and checks the result for null. The component passes DoubleCheck-wrapped providers and
 * wraps this factory the same way, so the control and utils come from the component's cache and
 * the presenter is built only once per component.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import com.bralatro.android.mvp.factsheetsentiment.ClientSentimentUtils;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphControl;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WatchlistSentimentTileItemModule_ProvideClientSentimentCombinedDonutGraphPresenterFactory
    implements Factory<ClientSentimentCombinedDonutGraphPresenter> {
  private final WatchlistSentimentTileItemModule module;

  private final Provider<ClientSentimentCombinedDonutGraphControl> controlProvider;

  private final Provider<ClientSentimentUtils> utilsProvider;

  public WatchlistSentimentTileItemModule_ProvideClientSentimentCombinedDonutGraphPresenterFactory(
      WatchlistSentimentTileItemModule module,
      Provider<ClientSentimentCombinedDonutGraphControl> controlProvider,
      Provider<ClientSentimentUtils> utilsProvider) {
    this.module = module;
    this.controlProvider = controlProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public ClientSentimentCombinedDonutGraphPresenter get() {
    return provideInstance(module, controlProvider, utilsProvider);
  }

  public static ClientSentimentCombinedDonutGraphPresenter provideInstance(
      WatchlistSentimentTileItemModule module,
      Provider<ClientSentimentCombinedDonutGraphControl> controlProvider,
      Provider<ClientSentimentUtils> utilsProvider) {
    // Both dependencies are resolved here in argument order, control first and then utils; if the
    // control provider throws because the graph view is null, the utils provider is never called.
    return proxyProvideClientSentimentCombinedDonutGraphPresenter(
        module, controlProvider.get(), utilsProvider.get());
  }

  public static
      WatchlistSentimentTileItemModule_ProvideClientSentimentCombinedDonutGraphPresenterFactory
          create(
              WatchlistSentimentTileItemModule module,
              Provider<ClientSentimentCombinedDonutGraphControl> controlProvider,
              Provider<ClientSentimentUtils> utilsProvider) {
    return new WatchlistSentimentTileItemModule_ProvideClientSentimentCombinedDonutGraphPresenterFactory(
        module, controlProvider, utilsProvider);
  }

  /**
   * Static form used by provideInstance. Callers that pass their own control and utils skip the
   * providers entirely, and a null result from the module throws NullPointerException.
   */
  public static ClientSentimentCombinedDonutGraphPresenter
      proxyProvideClientSentimentCombinedDonutGraphPresenter(
          WatchlistSentimentTileItemModule instance,
          ClientSentimentCombinedDonutGraphControl control,
          ClientSentimentUtils utils) {
    return Preconditions.checkNotNull(
        instance.provideClientSentimentCombinedDonutGraphPresenter(control, utils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
