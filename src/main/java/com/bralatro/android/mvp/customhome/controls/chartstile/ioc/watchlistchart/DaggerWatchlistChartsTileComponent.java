/*
 * Implements WatchlistChartsTileComponent by wiring four values from ApplicationComponent into
 * interactor, navigation and presenter factories, then injecting the resulting presenter into a
 * WatchlistChartsTileView. The Builder must receive both the module and the ApplicationComponent;
 * build checks them and runs initialize once. The tile data provider feeds the settings-reading
 * interactor, the event dispatcher and watchlists model feed the navigation command, and the event
 * communicator feeds the settings-saving interactor. All three feed the module's presenter method,
 * whose provider is wrapped in DoubleCheck, so one component yields one presenter.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.watchlistchart;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.mvp.common.GlobalEventBus.EventCommunicator;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.TileDataProvider;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetWatchlistSettingModelInteractor_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.SaveWatchlistSettingsInteractor_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.WatchlistSelectedNavigationCommand_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.WatchlistChartTilePresenter;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.WatchlistChartsTileView;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.WatchlistChartsTileView_MembersInjector;
import com.bralatro.android.view.model.WatchlistsElementsModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWatchlistChartsTileComponent implements WatchlistChartsTileComponent {
  private WatchlistsElementsModelProvider provideWatchlistsElementsModelProvider;

  private EventDispatcherProvider provideEventDispatcherProvider;

  private WatchlistSelectedNavigationCommand_Factory watchlistSelectedNavigationCommandProvider;

  /**
   * Despite its name, this holds a TileDataSourceProvider adapter that yields the
   * TileDataProvider.
   */
  private TileDataSourceProvider provideTileDataProvider;

  private GetWatchlistSettingModelInteractor_Factory getWatchlistSettingModelInteractorProvider;

  private EventCommunicatorProvider provideEventCommunicatorProvider;

  private SaveWatchlistSettingsInteractor_Factory saveWatchlistSettingsInteractorProvider;

  /**
   * The only cached binding; the interactors and navigation command behind it are created when the
   * presenter factory runs.
   */
  private Provider<WatchlistChartTilePresenter>
      providesWatchlistChartTilePresenterProvider;

  private DaggerWatchlistChartsTileComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory is assigned after the providers it takes, so the order of these steps matters;
   * moving one above its inputs would pass it a field that is still null.
   */
  private void initialize(final Builder builder) {
    this.provideTileDataProvider = new TileDataSourceProvider(builder.applicationComponent);
    this.getWatchlistSettingModelInteractorProvider =
        GetWatchlistSettingModelInteractor_Factory.create(provideTileDataProvider);
    this.provideEventDispatcherProvider = new EventDispatcherProvider(builder.applicationComponent);
    this.provideWatchlistsElementsModelProvider =
        new WatchlistsElementsModelProvider(builder.applicationComponent);
    this.watchlistSelectedNavigationCommandProvider =
        WatchlistSelectedNavigationCommand_Factory.create(
            provideEventDispatcherProvider, provideWatchlistsElementsModelProvider);
    this.provideEventCommunicatorProvider = new EventCommunicatorProvider(builder.applicationComponent);
    this.saveWatchlistSettingsInteractorProvider =
        SaveWatchlistSettingsInteractor_Factory.create(
            provideEventCommunicatorProvider);
    // With DoubleCheck, the presenter factory runs once per component, so its three collaborators
    // are also built once for that presenter.
    this.providesWatchlistChartTilePresenterProvider =
        DoubleCheck.provider(
            WatchlistChartsTileModule_ProvidesWatchlistChartTilePresenterFactory.create(
                builder.watchlistChartsTileModule,
                getWatchlistSettingModelInteractorProvider,
                watchlistSelectedNavigationCommandProvider,
                saveWatchlistSettingsInteractorProvider));
  }

  @Override
  public void inject(WatchlistChartsTileView view) {
    injectWatchlistChartsTileView(view);
  }

  private WatchlistChartsTileView injectWatchlistChartsTileView(
      WatchlistChartsTileView instance) {
    // Every inject call receives the same cached presenter, so two views injected through one
    // component share a presenter bound to the view held by the module.
    WatchlistChartsTileView_MembersInjector.injectPresenter(
        instance, providesWatchlistChartTilePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private WatchlistChartsTileModule watchlistChartsTileModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public WatchlistChartsTileComponent build() {
      // Fails with IllegalStateException naming the missing type; when both inputs are missing,
      // only the module is reported, because it is checked first.
      if (watchlistChartsTileModule == null) {
        throw new IllegalStateException(
            WatchlistChartsTileModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWatchlistChartsTileComponent(this);
    }

    public Builder watchlistChartsTileModule(
        WatchlistChartsTileModule watchlistChartsTileModule) {
      // Null is rejected here with NullPointerException, before build is ever called.
      this.watchlistChartsTileModule = Preconditions.checkNotNull(watchlistChartsTileModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts ApplicationComponent.provideWatchlistsElementsModel to a Provider, looking the model up
   * on each get rather than caching it.
   */
  private static class WatchlistsElementsModelProvider implements Provider<WatchlistsElementsModel> {
    private final ApplicationComponent applicationComponent;

    WatchlistsElementsModelProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public WatchlistsElementsModel get() {
      return Preconditions.checkNotNull(
          applicationComponent.provideWatchlistsElementsModel(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the dispatcher to the navigation command factory, rejecting a null from
   * ApplicationComponent with NullPointerException.
   */
  private static class EventDispatcherProvider implements Provider<IEventDispatcher> {
    private final ApplicationComponent applicationComponent;

    EventDispatcherProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IEventDispatcher get() {
      return Preconditions.checkNotNull(
          applicationComponent.provideEventDispatcher(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Throws NullPointerException when ApplicationComponent returns null, which surfaces when the
   * settings-reading interactor is built.
   */
  private static class TileDataSourceProvider implements Provider<TileDataProvider> {
    private final ApplicationComponent applicationComponent;

    TileDataSourceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public TileDataProvider get() {
      return Preconditions.checkNotNull(
          applicationComponent.provideTileDataProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the event communicator to the settings-saving interactor; a null from
   * ApplicationComponent raises NullPointerException.
   */
  private static class EventCommunicatorProvider implements Provider<EventCommunicator> {
    private final ApplicationComponent applicationComponent;

    EventCommunicatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventCommunicator get() {
      return Preconditions.checkNotNull(
          applicationComponent.provideEventCommunicator(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
