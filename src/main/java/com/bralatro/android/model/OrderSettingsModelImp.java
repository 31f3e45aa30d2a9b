/*
 * Supplies OrderSettingsModel's app-dependent hooks from global singletons: localised strings and
 * the account currency symbol from StringLiterals.instance, the trading type from
 * AppModel.instance, and the risk-management and GSLO flags from AppConfigurationUtil.instance.
 * Each call reads the singleton afresh; nothing is cached.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

public class OrderSettingsModelImp extends OrderSettingsModel {
    @Override
    protected MLString getMLString(String key) {
        return StringLiterals.instance.getMLStringForKey(key);
    }

    @Override
    protected ApplicationTradingType getTradingType() {
        return AppModel.instance.getTradingType();
    }

    @Override
    public boolean enhancedRiskManagementOptions() {
        return AppConfigurationUtil.instance.enhancedRiskManagementOptions();
    }

    @Override
    public String getAccountCCYSymbol() {
        return StringLiterals.instance.getAccountCurrencySymbol();
    }

    @Override
    public boolean isGsloAvailable() {
        return AppConfigurationUtil.instance.isGsloAvailable();
    }
}
