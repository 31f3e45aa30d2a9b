package com.bralatro.android.buildfeatures;

import com.bralatro.android.buildfeatures.configs.ConfigKey;
import com.bralatro.iphone.api.model.enums.ClientAppBrand;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;

/**
 * Get a reference to this class from within the BuildConfigProvider.
 */
public class BuildConfig {
    protected MergableProperties properties;
    protected TradingTypeProto tradingType;
    protected ClientAppBrand appBrand;

    BuildConfig(final MergableProperties properties) {
        tradingType = translateTradingType(properties.getString(ConfigKey.TradingType));
        appBrand = translateAppBrand(properties.getString(ConfigKey.AppBrand));
        this.properties = properties;
    }

    public void updateFrom(MergableProperties overridingProperties) {
        properties.overrideWith(overridingProperties);
    }

    private TradingTypeProto translateTradingType(String tradingType) {
        TradingTypeProto result = null;
        if (tradingType != null) {
            if ("cfd".compareToIgnoreCase(tradingType) == 0) {
                result = TradingTypeProto.CFD;
            } else if ("spreadbet".compareToIgnoreCase(tradingType) == 0) {
                result = TradingTypeProto.SB;
            }
        }
        return result;
    }

    private ClientAppBrand translateAppBrand(String brand) {
        ClientAppBrand result = null;
        if (brand != null) {
            if ("cmc".compareToIgnoreCase(brand) == 0) {
                result = ClientAppBrand.CMC;
            } else if ("partners".compareToIgnoreCase(brand) == 0) {
                result = ClientAppBrand.PARTNERS;
            }
        }
        return result;
    }

    public TradingTypeProto getTradingType() {
        return tradingType;
    }

    public ClientAppBrand getBrand() {
        return appBrand;
    }

    /* Utility methods */

    public final boolean isTradingTypeCfd() {
        return getTradingType() == TradingTypeProto.CFD;
    }

    public final boolean isTradingTypeSpreadbet() {
        return getTradingType() == TradingTypeProto.SB;
    }

    public final boolean isBrandCMC() {
        return getBrand() == ClientAppBrand.CMC;
    }

    public final boolean isBrandPartners() {
        return getBrand() == ClientAppBrand.PARTNERS;
    }

    public final boolean isTradeTypeEqualCurrentBuildType(TradingTypeProto tradingType) {
        return getTradingType() == tradingType;
    }

    /**
     * Returns the setting for the passed-in key from the merged build config properties.
     */
    public boolean getSetting(ConfigKey key) {
        return properties.getBoolean(key);
    }
}
