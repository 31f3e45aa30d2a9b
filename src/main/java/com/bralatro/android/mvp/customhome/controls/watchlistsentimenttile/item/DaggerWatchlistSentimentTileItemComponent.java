/*
 * Builds and wires the object graph for one sentiment tile item. The Builder takes the module,
 * initialize wraps each module factory in a DoubleCheck provider so each dependency is created at
 * most once per component, and inject hands the finished presenter to a control. The tile
 * presenter provider depends on the graph-presenter and info-utils providers, and the graph
 * presenter depends on the graph-control and utils providers, so the first get() on the tile
 * presenter provider creates the whole chain lazily.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import com.bralatro.android.mvp.factsheetsentiment.ClientSentimentUtils;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphControl;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWatchlistSentimentTileItemComponent implements WatchlistSentimentTileItemComponent {
  private Provider<ClientSentimentCombinedDonutGraphControl>
      provideClientSentimentCombinedDonutGraphControlProvider;

  private Provider<ClientSentimentUtils> provideClientSentimentUtilsProvider;

  private Provider<ClientSentimentCombinedDonutGraphPresenter>
      provideClientSentimentCombinedDonutGraphPresenterProvider;

  private Provider<ClientSentimentMainProductInfoUtils>
      provideClientSentimentMainProductInfoUtilsProvider;

  private Provider<WatchlistSentimentTileItemPresenter>
      provideWatchlistSentimentTileItemPresenterProvider;

  private DaggerWatchlistSentimentTileItemComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the current value of the earlier provider fields. The
   * control and utils providers must be assigned before the graph-presenter provider, and that one
   * plus the info-utils provider before the tile presenter provider; moving a line up would pass a
   * null provider to create.
   */
  private void initialize(final Builder builder) {
    this.provideClientSentimentCombinedDonutGraphControlProvider =
        DoubleCheck.provider(
            WatchlistSentimentTileItemModule_ProvideClientSentimentCombinedDonutGraphControlFactory
                .create(builder.watchlistSentimentTileItemModule));
    this.provideClientSentimentUtilsProvider =
        DoubleCheck.provider(
            WatchlistSentimentTileItemModule_ProvideClientSentimentUtilsFactory.create(
                builder.watchlistSentimentTileItemModule));
    this.provideClientSentimentCombinedDonutGraphPresenterProvider =
        DoubleCheck.provider(
            WatchlistSentimentTileItemModule_ProvideClientSentimentCombinedDonutGraphPresenterFactory
                .create(
                    builder.watchlistSentimentTileItemModule,
                    provideClientSentimentCombinedDonutGraphControlProvider,
                    provideClientSentimentUtilsProvider));
    this.provideClientSentimentMainProductInfoUtilsProvider =
        DoubleCheck.provider(
            WatchlistSentimentTileItemModule_ProvideClientSentimentMainProductInfoUtilsFactory
                .create(builder.watchlistSentimentTileItemModule));
    this.provideWatchlistSentimentTileItemPresenterProvider =
        DoubleCheck.provider(
            WatchlistSentimentTileItemModule_ProvideWatchlistSentimentTileItemPresenterFactory
                .create(
                    builder.watchlistSentimentTileItemModule,
                    provideClientSentimentCombinedDonutGraphPresenterProvider,
                    provideClientSentimentMainProductInfoUtilsProvider));
  }

  @Override
  public void inject(WatchlistSentimentTileItemControl watchlistSentimentTileItemControl) {
    injectWatchlistSentimentTileItemControl(watchlistSentimentTileItemControl);
  }

  /**
   * The first get() builds the chain: tile presenter, then graph presenter, then the graph control
   * fetched from the module's tile control. That control must already hold its graph view, or the
   * null check in the control factory throws. A later inject on the same component assigns the
   * cached presenter.
   */
  private WatchlistSentimentTileItemControl injectWatchlistSentimentTileItemControl(
      WatchlistSentimentTileItemControl instance) {
    WatchlistSentimentTileItemControl_MembersInjector.injectTileItemPresenter(
        instance, provideWatchlistSentimentTileItemPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private WatchlistSentimentTileItemModule watchlistSentimentTileItemModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the module class when the setter was never
     * called, because every factory needs the module.
     */
    public WatchlistSentimentTileItemComponent build() {
      if (watchlistSentimentTileItemModule == null) {
        throw new IllegalStateException(
            WatchlistSentimentTileItemModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerWatchlistSentimentTileItemComponent(this);
    }

    /**
     * A null module is rejected here by Preconditions.checkNotNull rather than later in build.
     */
    public Builder watchlistSentimentTileItemModule(
        WatchlistSentimentTileItemModule watchlistSentimentTileItemModule) {
      this.watchlistSentimentTileItemModule = Preconditions.checkNotNull(watchlistSentimentTileItemModule);
      return this;
    }
  }
}
