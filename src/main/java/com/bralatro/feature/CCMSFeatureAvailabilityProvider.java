/*
 * Answers which app features and modules are shown by reading flags from two injected
 * configuration sources. Most boolean checks forward to AppConfigurationUtil. Orders reads a
 * build-config setting, and legal info and contact-us depend on the build config's brand-partners
 * flag. Open-live-account reads the process-wide AppModel instance. The Observable variants hand
 * back AppConfigurationUtil streams, except the bottom bar, which is a fixed false. The class
 * keeps no state beyond its two injected references, so every check reads the current value when
 * it is called.
 */
package com.bralatro.feature;

import android.support.annotation.NonNull;

import com.bralatro.account.injection.AccountScope;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.buildfeatures.configs.ConfigKey;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.config.feature.IFeatureAvailabilityProvider;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * As a Dagger scope annotation, AccountScope gives one instance per component of that scope
 * instead of a new object per injection.
 */
@AccountScope
public class CCMSFeatureAvailabilityProvider implements IFeatureAvailabilityProvider {
    private final IBuildConfigProvider configProvider;
    private final AppConfigurationUtil configUtil;

    /**
     * Dagger calls this constructor through CCMSFeatureAvailabilityProvider_Factory, which
     * resolves both dependencies before construction.
     */
    @Inject
    public CCMSFeatureAvailabilityProvider(IBuildConfigProvider configProvider, AppConfigurationUtil configUtil) {
        this.configProvider = configProvider;
        this.configUtil = configUtil;
    }

    public boolean isDashboardAvailable() {
        return configUtil.getShowDashboard();
    }

    public boolean isOrdersAvailable() {
        // Orders is the one boolean feature read from the build config's settings map rather than
        // from configUtil, and getConfig() is called on each check rather than cached.
        return configProvider.getConfig().getSetting(ConfigKey.MainMenuShowOrders);
    }

    public boolean isPaymentsModuleAvailable() {
        return configUtil.showPaymentsModule();
    }

    public boolean isNewsAvailable() {
        return configUtil.showNewsModule();
    }

    public boolean isInsightsAvailable() {
        return configUtil.showInsightsModule();
    }

    public boolean isCalendarAvailable() {
        return configUtil.showCalendarModule();
    }

    public boolean isCmcTvAvailable() {
        return configUtil.showCmcTv();
    }

    public boolean isCmcTwitterAvailable() {
        return configUtil.showCmcTwitter();
    }

    public boolean isMarketAnalysisAvailable() {
        return configUtil.showMarketAnalysis();
    }

    public boolean isCmcPlatformToursAvailable() {
        return configUtil.showCmcPlatformTours();
    }

    public boolean isCmcTradingStrategyAvailable() {
        return configUtil.showCmcTradingStrategy();
    }

    public boolean isCmcEducationAvailable() {
        return configUtil.showCmcEducation();
    }

    public boolean isCmcTradingSmartSeriesAvailable() {
        return configUtil.showCmcTradingSmartSeries();
    }

    public boolean isNotificationsModuleAvailable() {
        return configUtil.showNotificationsModule();
    }

    public boolean isTermsOfUseAvailable() { return configUtil.showTermsOfUseModule(); }

    public boolean isLegalInfoAvailable() {
        // Legal info and contact-us share one rule: hidden when the build config reports brand
        // partners and shown otherwise, so changing one without the other splits their behaviour.
        return !configProvider.getConfig().isBrandPartners();
    }

    public boolean isContactUsAvailable() {
        return !configProvider.getConfig().isBrandPartners();
    }

    @Override
    public @NotNull Observable<Boolean> getBottomBarAvailable() {
        // The bottom bar is never available; just(false) emits one false to each subscriber and
        // then completes, so subscribers never see a later change.
        return Observable.just(false);
    }

    @Override
    @NonNull
    public Observable<Boolean> isDashboardAvailableObservable() {
        // Unlike isDashboardAvailable(), which returns a single snapshot, this hands back
        // configUtil's stream so callers can follow changes.
        return configUtil.showDashboardObservable();
    }

    @Override
    @NonNull
    public Observable<Boolean> isTwitterAvailableObservable() {
        return configUtil.showTwitterObservable();
    }

    @Override
    @NonNull
    public Observable<Boolean> isInsightsAvailableObservable() {
        return configUtil.showInsightsObservable();
    }

    @Override
    @NonNull
    public Observable<Boolean> isNewsAvailableObservable() {
        return configUtil.showNewsObservable();
    }

    @Override
    @NonNull
    public Observable<Boolean> isMarketCalendarAvailableObservable() {
        return configUtil.showMarketCalendarObservable();
    }

    @Override
    public @NotNull Observable<Boolean> isCmcTvAvailableObservable() {
        return configUtil.showCmcTvObservable();
    }

    public boolean isOpenLiveAccountAvailable() {
        // Bypasses the injected dependencies and reads the global AppModel singleton; the entry is
        // offered only while the user has no live account, so it flips to false once
        // getHasLiveAccount() turns true.
        return !AppModel.instance.getHasLiveAccount();
    }
}
