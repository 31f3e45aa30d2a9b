/*
 * Implements ChartTileItemControlComponent. A Builder collects the module and the
 * ApplicationComponent, build checks that both are present, and initialize wires the providers
 * once. The event dispatcher comes from ApplicationComponent and feeds the navigation command
 * factory. That command, together with a price performance interactor factory, feeds the presenter
 * factory, which is wrapped in DoubleCheck. inject then hands the single cached presenter to the
 * view's member injector.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstileitemcontrol;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.PricePerformanceInteractor_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.ChartFactsheetNavigationCommand_Factory;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartTileItemControlPresenter;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartsTileItemControl;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartsTileItemControl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChartTileItemControlComponent implements ChartTileItemControlComponent {
  /**
   * Reads the dispatcher from ApplicationComponent on every get instead of storing it.
   */
  private EventDispatcherProvider provideEventDispatcherProvider;

  private ChartFactsheetNavigationCommand_Factory chartFactsheetNavigationCommandProvider;

  private Provider<ChartTileItemControlPresenter>
      provideChartsTileItemControlPresenterProvider;

  /**
   * Private, so instances come only from Builder.build after both required inputs have been
   * checked.
   */
  private DaggerChartTileItemControlComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Order matters here: each provider must be assigned before the factory built from it, so the
    // dispatcher comes first, then the navigation command, then the presenter; reordering would
    // hand a factory a null field.
    this.provideEventDispatcherProvider = new EventDispatcherProvider(builder.applicationComponent);
    this.chartFactsheetNavigationCommandProvider =
        ChartFactsheetNavigationCommand_Factory.create(provideEventDispatcherProvider);
    // DoubleCheck keeps the first presenter and returns it on every later get, so repeated inject
    // calls on this component share one presenter; a new presenter needs a new component.
    this.provideChartsTileItemControlPresenterProvider =
        DoubleCheck.provider(
            ChartTileItemControlModule_ProvideChartsTileItemControlPresenterFactory.create(
                builder.chartTileItemControlModule,
                chartFactsheetNavigationCommandProvider,
                PricePerformanceInteractor_Factory.create()));
  }

  @Override
  public void inject(ChartsTileItemControl view) {
    injectChartsTileItemControl(view);
  }

  private ChartsTileItemControl injectChartsTileItemControl(ChartsTileItemControl instance) {
    // The presenter is created on the first injection, not at build time, since DoubleCheck builds
    // lazily.
    ChartsTileItemControl_MembersInjector.injectChartTileItemControlPresenter(
        instance, provideChartsTileItemControlPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChartTileItemControlModule chartTileItemControlModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ChartTileItemControlComponent build() {
      // Both inputs are required; a missing one fails here with IllegalStateException naming its
      // type, and the module is checked first.
      if (chartTileItemControlModule == null) {
        throw new IllegalStateException(
            ChartTileItemControlModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChartTileItemControlComponent(this);
    }

    public Builder chartTileItemControlModule(ChartTileItemControlModule chartTileItemControlModule) {
      // Rejects null at once, so a null module fails at this setter rather than at build.
      this.chartTileItemControlModule = Preconditions.checkNotNull(chartTileItemControlModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class EventDispatcherProvider implements Provider<IEventDispatcher> {
    private final ApplicationComponent applicationComponent;

    EventDispatcherProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IEventDispatcher get() {
      // A null dispatcher from ApplicationComponent raises NullPointerException at the moment a
      // navigation command is built.
      return Preconditions.checkNotNull(
          applicationComponent.provideEventDispatcher(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
