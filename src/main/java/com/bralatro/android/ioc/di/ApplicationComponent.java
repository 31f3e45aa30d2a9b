/*
 * Declares the application-wide Dagger object graph, built from ApplicationModule and
 * ApplicationBindsModule under @Singleton scope, so bindings marked @Singleton are created at most
 * once per component instance. Its no-argument methods let code that is not itself injected pull
 * shared objects straight from the graph. Its inject methods fill the @Inject members of objects
 * created elsewhere. One method hands out a builder for the account subcomponent.
 */
package com.bralatro.android.ioc.di;

import android.content.Context;

import com.bralatro.account.AccountSessionHandler;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.activities.ActivityLoggedInBehaviour;
import com.bralatro.android.authentication.fast.FastAuthenticationActivityBehavior;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.behaviors.activity.DialogDisplayerBehaviour;
import com.bralatro.android.fragments.pricealerts.PriceAlertsFragment;
import com.bralatro.android.ioc.di.account.AccountComponent;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.AppModelWrapper;
import com.bralatro.android.mvp.common.GlobalEventBus.EventCommunicator;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.TileDataProvider;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;
import com.bralatro.android.services.summarychart.serviceapi.ISummaryChartService;
import com.bralatro.android.util.IServerTimeProvider;
import com.bralatro.android.util.analytics.IAnalytics;
import com.bralatro.android.view.model.WatchlistsElementsModel;
import com.bralatro.persistence.settings.GlobalStorage;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Unscoped bindings in the listed modules are re-run on every request, for example the logged-in
 * behaviour and analytics.
 */
@Component(modules = {ApplicationModule.class, ApplicationBindsModule.class})
@Singleton
public interface ApplicationComponent {

    // Resolves to AppModel.instance, the same object provideAppModelWrapper returns, because the
    // module hands back that static field for both types.
    AppModel provideAppModel();

    ProductDetailsStateMachine provideProductDetailsStateMachine();

    // The module does not scope this binding, so each call builds a new behaviour around the
    // shared AppModel.
    ActivityLoggedInBehaviour activityLoggedInBehaviour();

    EventCommunicator provideEventCommunicator();

    AppConfigurationUtil provideAppConfigurationUtil();

    AppModelWrapper provideAppModelWrapper();

    ISchedulerHelper provideScheduler();

    // Resolves to the application-level context taken from the Application given to the module,
    // not to any activity.
    Context provideApplicationContext();

    IEventDispatcher provideEventDispatcher();

    // Unscoped, so every call asks Analytics.instance() again instead of reusing an earlier
    // result.
    IAnalytics analytics();

    // Built once, on top of the cached chart provider, the main-thread handler and the server time
    // provider.
    ISummaryChartService providesISummaryChartService();

    TileDataProvider provideTileDataProvider();

    IServerTimeProvider provideServerTimeProvider();

    GlobalStorage getGlobalStorage();

    AccountSessionHandler getAccountSessionHandler();

    // Returns a builder for the account subcomponent; components built from it can use this
    // component's bindings.
    AccountComponent.Builder createAccountComponentBuilder();

    WatchlistsElementsModel provideWatchlistsElementsModel();

    // Fills the @Inject members of an already-created object; it must run before those members are
    // read, or they stay unset.
    void inject(FastAuthenticationActivityBehavior activityBehavior);

    void inject(PriceAlertsFragment priceAlertsFragment);

    void inject(DialogDisplayerBehaviour dialogDisplayerBehaviour);
}
