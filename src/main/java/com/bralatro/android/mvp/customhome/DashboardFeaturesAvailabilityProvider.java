/*
 * Decides which watchlist modules the dashboard may show. It combines build-time feature flags
 * from the build config with runtime switches from the app configuration.
 */
package com.bralatro.android.mvp.customhome;

import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.buildfeatures.configs.ConfigKey;
import com.bralatro.android.model.AppConfigurationUtil;

public class DashboardFeaturesAvailabilityProvider {

    private final IBuildConfigProvider buildConfigProvider;
    private final AppConfigurationUtil configurationUtil;

    public DashboardFeaturesAvailabilityProvider(IBuildConfigProvider buildConfigProvider, AppConfigurationUtil configurationUtil) {
        this.buildConfigProvider = buildConfigProvider;
        this.configurationUtil = configurationUtil;
    }

    /**
     * News needs both the build flag and the configuration's news switch, so either one being
     * false hides it.
     */
    public boolean isWatchlistNewsAvailable() {
        return buildConfigProvider.getConfig().getSetting(ConfigKey.FeatureDashboardWatchlistNews) && configurationUtil.showNewsModule();
    }

    /**
     * Charts depend only on the build flag.
     */
    public boolean isWatchlistChartsAvaialble() {
        return buildConfigProvider.getConfig().getSetting(ConfigKey.FeatureDashboardWatchlistCharts);
    }

    /**
     * Sentiment depends only on the configuration switch and ignores build flags.
     */
    public boolean isWatchlistSentmentAvaialble() {
        return configurationUtil.showClientSentimentModule();
    }
}
