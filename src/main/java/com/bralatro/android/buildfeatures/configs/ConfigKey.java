/*
 * Lists chart and app configuration flags; each constant carries the string key returned by key(),
 * which can differ in word order from the constant's name, as with
 * SettingsOrdersShowQuantityDesignator and settingsShowOrdersQuantityDesignator.
 */
package com.bralatro.android.buildfeatures.configs;

public enum ConfigKey {
    TradingType("tradingType"),
    AppBrand("appBrand"),
    UseDefaultLanguageFiles("useDefaultLanguageFiles"),
    midPriceShowExtraPrecision("midPriceShowExtraPrecision"),
    SettingsOrdersShowQuantityDesignator("settingsShowOrdersQuantityDesignator"),
    SettingsOrdersShowLimitAndStopEntry("settingsShowOrdersLimitAndStopEntry"),
    SettingsAccountShowStandardSettings("settingsShowAccountStandardSettings"),
    MainMenuShowOrders("mainMenuShowOrders"),
    FeatureDashboardWatchlistNews("featureDashboardWatchlistNews"),
    FeatureDashboardWatchlistCharts("featureDashboardWatchlistCharts");

    private String key;

    ConfigKey(String key) {
        this.key = key;
    }

    public String key() {
        return key;
    }
}
