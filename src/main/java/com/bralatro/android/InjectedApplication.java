/*
 * Runs process-wide startup for the app. In a ProcessPhoenix restart process it does nothing
 * beyond the base class. Otherwise it installs the main-thread Rx scheduler hook first, publishes
 * static application and context references, and then initializes, in a fixed order: connection
 * handling, the date-time backport, native charts, Fabric kits, build config, the app model,
 * activity-lifecycle monitoring and the RxJava error handler. Last, it builds the fingerprint
 * Dagger component and registers a listener that marks the user session inactive whenever the app
 * goes to the background.
 */
package com.bralatro.android;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import com.bralatro.android.authentication.fast.fingerprint.DaggerFingerprintComponent;
import com.bralatro.android.authentication.fast.fingerprint.FingerprintComponent;
import com.bralatro.android.authentication.fast.fingerprint.FingerprintModule;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.chart.ChartPresetManager;
import com.bralatro.android.chart.CompoundChartView;
import com.bralatro.android.connection.ConnectionStateHandler;
import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.TwitterApiKeys;
import com.bralatro.android.util.AssetFileLoader;
import com.bralatro.android.util.PhoneTabletDeterminator;
import com.bralatro.android.util.RxErrorHandler;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

public class InjectedApplication extends MultiDexApplication implements ApplicationComponentProvider {
    /**
     * Built near the end of onCreate, so it stays null before onCreate reaches it and in a
     * ProcessPhoenix process.
     */
    FingerprintComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // ProcessPhoenix starts a separate process to restart the app; returning here leaves that
        // process with no init, and the static fields stay null there.
        if (ProcessPhoenix.isPhoenixProcess(this)) return;
        // Runs before every other init step, so any of them that reach the main-thread scheduler
        // get the asynchronous one.
        initMainThreadSchedulerHandler();

        // Set before the init calls below, so code they run through getApplication or
        // getAppContext sees non-null values; context is reassigned at the end of onCreate.
        application = this;
        context = this;

        ConnectionStateHandler.INSTANCE.init();
        initJava8DateTimeBackport();
        initNativeCharts();
        initFabricKits();
        initNativeCharts();
        initBuildConfig();
        initAppModel();
        initAppStateDetector();
        initRxCrashHandler();
        // FingerprintModule gets this application as its context; the result is handed out by
        // getComponent.
        component = DaggerFingerprintComponent.builder()
                .fingerprintModule(new FingerprintModule(this))
                .build();
        context = getApplicationContext();

        // The callback interface requires a return value, hence return null; each background
        // transition emits false on the session subject.
        AppStateMonitor.INSTANCE.registerBackgroundListener(() -> {
            AppModel.instance.userSessionActivitySubject.onNext(false);
            return null;
        });
    }

    private void initJava8DateTimeBackport() {
        // Loads time-zone data for the ThreeTen backport; date-time code that needs zone rules has
        // to run after this.
        AndroidThreeTen.init(this);
    }

    private void initNativeCharts() {
        // Assigns the static preset manager on CompoundChartView, then loads the native library;
        // loadLibrary throws UnsatisfiedLinkError if it is not packaged, which aborts startup.
        CompoundChartView.sChartPresetManager = ChartPresetManager.instance;
        System.loadLibrary("cmc_android_app");
    }

    private void initFabricKits() {
        // Reads the keys stored at this moment; the Twitter kit is built with these values, while
        // observeTwitterKeys later updates only the stored copy.
        TwitterApiKeys twitterKeys = getApplicationComponent()
                .getGlobalStorage()
                .getTwitterKeys();
        // disabled(false) keeps crash reporting on; the NDK kit registered alongside reports
        // native crashes too.
        Crashlytics fabricKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(false).build())
                .build();
        Fabric.with(new Fabric.Builder(this)
                .kits(new Twitter(new TwitterAuthConfig(twitterKeys.getConsumerKey(), twitterKeys.getConsumerSecret())),
                        fabricKit, new CrashlyticsNdk())
                .build());
        observeTwitterKeys();
    }

    private void initRxCrashHandler() {
        // RxJava errors that cannot be delivered to a subscriber go to this handler from here on;
        // earlier ones get RxJava's default handling.
        RxJavaPlugins.setErrorHandler(RxErrorHandler.INSTANCE);
    }

    private void initBuildConfig() {
        ((BuildConfigProvider) BuildConfigProvider.instance).init(
                new AssetFileLoader(this),
                new PhoneTabletDeterminator(this)
        );
    }

    private void initAppModel() {
        AppModel.initInstance(this);
    }

    private void initAppStateDetector() {
        // Registering the monitor for lifecycle callbacks lets it see activity transitions, which
        // is what fires the background listener set in onCreate.
        registerActivityLifecycleCallbacks(AppStateMonitor.INSTANCE);
        NetworkServiceAwakenHandler.INSTANCE.init();
    }

    private void initMainThreadSchedulerHandler() {
        // Passing true makes main-thread work post as asynchronous messages on the main looper.
        // The callable passed in is ignored. Whenever the handler is consulted, it builds that
        // scheduler, so AndroidSchedulers is not loaded before the handler is registered.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(schedulerCallable -> {
            Scheduler scheduler = AndroidSchedulers.from(Looper.getMainLooper(), true);
            return scheduler;
        });
    }

    public FingerprintComponent getComponent() {
        return component;
    }

    private static Application application;

    /**
     * Null until onCreate runs past the ProcessPhoenix check.
     */
    public static Application getApplication() {
        return application;
    }

    private static Context context;

    public static Context getAppContext() {
        // Holds this object until the end of onCreate, then getApplicationContext(); null before
        // onCreate or in a ProcessPhoenix process.
        return context;
    }

    @Override
    public ApplicationComponent getApplicationComponent() {
        // Nothing is cached here; each call delegates to the top-level Kotlin function in
        // InjectorProvider.
        return InjectorProviderKt.getApplicationComponent();
    }

    /**
     * The Disposable from subscribe is not kept, so the subscription runs for as long as the
     * process does.
     */
    @SuppressLint("CheckResult")
    private void observeTwitterKeys() {
        AppConfigurationUtil.instance
                .getTwitterApiKeysObservable()
                .subscribe(twitterApiKeysOptional -> {
                    // An empty Optional stores a TwitterApiKeys built from two empty strings, so
                    // storage never receives null from this path.
                    getApplicationComponent().getGlobalStorage()
                            .setTwitterKeys(twitterApiKeysOptional.orElse(new TwitterApiKeys("", "")));
                });
    }
}
