/*
 * Adapts one ProductModel into the product data that the standard, speed-bet and binary order
 * tickets ask for. Each query is answered from one part of the held model: its price, static
 * configuration, speed-bet or binary configuration, or factsheet. Nothing is cached, so every call
 * reads the model as it stands at that moment. When a part is absent, many getters fall back to a
 * fixed value such as zero, null or a default range. Others read the configuration directly and
 * need it to be present. A few answers also consult app-wide singletons: the trading type, the
 * account's GSLO access level, the app configuration and the locale currency.
 */
package com.bralatro.android.model.orderticket;

import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ApplicationTradingType;
import com.bralatro.android.model.FeatureAccessLevel;
import com.bralatro.android.model.ForwardsConfigurationDetails;
import com.bralatro.android.model.ForwardsUtils;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.product.FinancialConfigurationModel;
import com.bralatro.iphone.api.protos.attributes.ValueTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.ticket.binary.providers.BinaryProductProvider;
import com.bralatro.ticket.common.model.enums.ClusterRangeUnit;
import com.bralatro.ticket.speedbet.model.OrderTicketTenorModel;
import com.bralatro.ticket.speedbet.providers.SpeedBetProductProvider;
import com.bralatro.ticket.standard.model.enums.CommissionCurrencyType;
import com.bralatro.ticket.standard.model.enums.CommissionType;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance can be passed wherever any of the three provider interfaces is expected, and the
 * same product backs all of them.
 */
public class AndroidProductProvider implements
        StandardProductProvider,
        SpeedBetProductProvider,
        BinaryProductProvider
{
    /**
     * The only state here; every getter reads through this reference, so later changes inside the
     * model show up in later calls.
     */
    private ProductModel product;

    /**
     * Most getters need a non-null product; only isMarketClosed tests for it.
     */
    public AndroidProductProvider(ProductModel product)
    {
        this.product = product;
    }

    public ProductModel getProduct() {
        return product;
    }

    @Override
    public String getProductKey()
    {
        // The key is the whole code in string form, while the instrument id below is just the
        // instrument part of that code.
        return product.getCode().toString();
    }

    @Override
    public String getInstrumentId()
    {
        return product.getCode().getInstrumentCode();
    }

    @Override
    public BigDecimal getStopLossMinDistance()
    {
        // Falls back to zero in three cases: no price yet, no dynamic configuration on the price,
        // or a null distance in that configuration.
        if (product.getPrice() == null || product.getPrice().getDynamicProductfinancialConfiguration() == null)
        {
            return BigDecimal.ZERO;
        }
        else
        {
            BigDecimal stopLossMinDistance = product.getPrice().getDynamicProductfinancialConfiguration().getStopLossMinDistance();
            if (stopLossMinDistance != null)
            {
                return stopLossMinDistance;
            }
            else
            {
                return BigDecimal.ZERO;
            }
        }
    }

    @Override
    public BigDecimal getGSLOMinDistance()
    {
        // Unlike the stop-loss distance, this returns null when the price or its dynamic
        // configuration is missing. It returns zero when the value is null or not positive, so -3
        // gives 0 and 4 gives 4.
        if (product.getPrice() == null || product.getPrice().getDynamicProductfinancialConfiguration() == null)
        {
            return null;
        }
        else
        {
            BigDecimal gsloMinDistance = product.getPrice().getDynamicProductfinancialConfiguration().getGsloMinDistance();
            if (gsloMinDistance != null && gsloMinDistance.compareTo(BigDecimal.ZERO) > 0)
            {
                return gsloMinDistance;
            }
            else
            {
                return BigDecimal.ZERO;
            }
        }
    }

    @Override
    public String getProductName() {
        return product.getName();
    }

    @Override
    public String getAbbreviatedName() { return product.getAbbreviatedName(); }

    /**
     * The forwards flags are read straight from the model, and the rollover check is handed to
     * ForwardsUtils with the whole product.
     */
    @Override
    public Boolean isForwardExpiry() {
        return product.getIsForwardsProduct();
    }

    @Override
    public boolean isLastRollOverPassed() {
        return ForwardsUtils.isLastRollOverPassed(product);
    }

    @Override
    public boolean isNoLongerTradable() {
        return product.getForwardsNoLongerTradable();
    }

    @Override
    public boolean isNotYetTradable() {
        return product.getForwardsNotYetTradable();
    }

    @Override
    public boolean isRollable() {
        return product.isRollable();
    }

    @Override
    public BigDecimal getPointMultiplier()
    {
        // Null, not a default, when the price or its multiplier is missing.
        return product.getPrice() != null && product.getPrice().getPointMultiplier() != null ? product.getPrice().getPointMultiplier() : null;
    }

    @Override
    public BigDecimal getFractionalPartRatio()
    {
        // Reads the configuration with no fallback, so a configuration must be loaded first.
        return product.getConfiguration().getFractionalPartRatio();
    }

    @Override
    public BigDecimal getMinimumQuantity()
    {
        // Without a configuration the bounds are 0 and Integer.MAX_VALUE (2147483647), so no
        // quantity limit applies. With a configuration, the values pass through as stored.
        return product.getConfiguration() == null ? BigDecimal.ZERO : product.getConfiguration().getMinQuantity();
    }

    @Override
    public BigDecimal getMaximumQuantity()
    {
        return product.getConfiguration() == null ? new BigDecimal(Integer.MAX_VALUE) : product.getConfiguration().getMaxQuantity();
    }

    @Override
    public Integer getPriceNumberOfDecimals()
    {
        // A product with no price yet is shown with 0 price decimals.
        return product.getPrice() != null ?
                product.getPrice().getDecimalPoints() :
                0;
    }

    @Override
    public Integer getQuantityNumberOfDecimals()
    {
        // In CFD mode quantity is counted in units, otherwise in stake, and each has its own
        // decimal count. Both give 0 without a configuration.
        if (AppModel.instance.getTradingType().equals(ApplicationTradingType.CFD))
        {
            return product.getConfiguration() != null ? product.getConfiguration().getUnitsDecimalPoints() : 0;
        }
        else
        {
            return product.getConfiguration() != null ? product.getConfiguration().getStakeDecimalPoints() : 0;
        }
    }

    @Override
    public Integer getAmountNumberOfDecimals()
    {
        // Without a configuration, amounts default to 2 decimals, points to 0 and leverage to 2.
        return product.getConfiguration() != null ? product.getConfiguration().getAmountNumberOfDecimals() : 2;
    }

    @Override
    public Integer getPointsNumberOfDecimals()
    {
        return product.getConfiguration() != null ? product.getConfiguration().getPointsNumberOfDecimals() : 0;
    }

    @Override
    public Integer getLeverageNumberOfDecimals()
    {
        return product.getConfiguration() != null ? product.getConfiguration().getLeverageNumberOfDecimals() : 2;
    }

    @Override
    public boolean isStopEntryAllowed()
    {
        return product.getConfiguration().isStopEntryAllowed();
    }

    @Override
    public boolean isMarketOrderAllowed() {
        return product.getConfiguration().isMarketOrderAllowed();
    }

    @Override
    public boolean isLimitOrderAllowed() {
        return product.getConfiguration().isLimitOrderAllowed();
    }

    @Override
    public boolean isTakeProfitOrderAllowed()
    {
        return product.getConfiguration().isTakeProfitOrderAllowed();
    }

    @Override
    public boolean isRegularStopLossOrderAllowed()
    {
        return product.getConfiguration().isRegularStopLossOrderAllowed();
    }

    @Override
    public boolean isTrailingStopLossOrderAllowed()
    {
        return product.getConfiguration().isTrailingStopLossOrderAllowed();
    }

    @Override
    public boolean isGuaranteedStopLossOrderAllowed()
    {
        // All three conditions must hold: the market allows GSLO, the account is not DISALLOWED,
        // and the app configuration enables it. For example, a market that allows it under a
        // MANDATED account still gives false when the app flag is off. The constant-first equals
        // treats a null access level as not disallowed.
        boolean marketIsAvailableForGSLO = product.getConfiguration().isGuaranteedStopLossOrderAllowed();

        boolean isDisallowedForUser = FeatureAccessLevel.DISALLOWED.equals(AppModel.instance.account.getGSLOFeatureAccess());

        boolean isGsloAvailable = AppConfigurationUtil.instance.isGsloAvailable();
        return marketIsAvailableForGSLO && !isDisallowedForUser && isGsloAvailable;
    }

    @Override
    public boolean isGuaranteedStopLossOrderMandatory()
    {
        // Only the account's access level decides this; the market and app flags are not
        // consulted. It can therefore be true while isGuaranteedStopLossOrderAllowed is false.
        FeatureAccessLevel featureAccess = AppModel.instance.account.getGSLOFeatureAccess();
        return featureAccess != null && featureAccess.equals(FeatureAccessLevel.MANDATED);
    }

    @Override
    public boolean isShortingAvailable()
    {
        return product.getConfiguration().isShortingAvailable();
    }

    @Override
    public boolean isBearTradingAvailable()
    {
        return product.getConfiguration().getIsBearTradingAvailable();
    }

    @Override
    public boolean isPositionIncreasingDisallowed()
    {
        return product.getConfiguration().isPositionIncreasingDisallowed();
    }

    @Override
    public CommissionType getCommissionType()
    {
        // Each commission getter needs a configuration. When it has no commission details they
        // answer NONE or zero.
        if (product.getConfiguration().getCommissionDetails() != null)
        {
            return product.getConfiguration().getCommissionDetails().getCommissionType();
        }
        else
        {
            return CommissionType.NONE;
        }
    }

    @Override
    public BigDecimal getCommissionThresholdAmount()
    {
        if (product.getConfiguration().getCommissionDetails() != null)
        {
            return product.getConfiguration().getCommissionDetails().getBipsThresholdAmount();
        }
        else
        {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public BigDecimal getCommission()
    {
        if (product.getConfiguration().getCommissionDetails() != null)
        {
            return product.getConfiguration().getCommissionDetails().getCommission();
        }
        else
        {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public BigDecimal getMinimumCommission()
    {
        if (product.getConfiguration().getCommissionDetails() != null)
        {
            return product.getConfiguration().getCommissionDetails().getMinimumCommission();
        }
        else
        {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public CommissionCurrencyType getCommissionCurrencyType()
    {
        // Falls to OTHER when the configuration, commission details or price is absent. The price
        // currency is compared first, ignoring case. So commission "usd" with price currency "USD"
        // gives PRODUCT even when the account currency is also USD.
        if (product.getConfiguration() != null &&
            product.getConfiguration().getCommissionDetails() != null &&
            product.getPrice() != null)
        {
            String commissionCurrency = product.getConfiguration().getCommissionDetails().getCommissionCurrency();
            String priceCurrency = product.getConfiguration().getPriceCurrency();
            String accountCurrency = LocaleUtils.instance.getCurrency().getCurrencyCode();

            if (commissionCurrency != null && commissionCurrency.equalsIgnoreCase(priceCurrency))
            {
                return CommissionCurrencyType.PRODUCT;
            }
            else if (commissionCurrency != null && commissionCurrency.equalsIgnoreCase(accountCurrency))
            {
                return CommissionCurrencyType.ACCOUNT;
            }
        }
        return CommissionCurrencyType.OTHER;
    }

    @Override
    public BigDecimal getGSLOPremium()
    {
        // Null when the price or its dynamic configuration is missing. Otherwise the premium is
        // returned as stored, which may itself be null.
        if (product.getPrice() == null || product.getPrice().getDynamicProductfinancialConfiguration() == null)
        {
            return null;
        }
        else
        {
            return product.getPrice().getDynamicProductfinancialConfiguration().getGsloPremium();
        }
    }

    @Override
    public Map<String, OrderTicketTenorModel> getTenors() {
        // A new empty map on each call, so no tenors are offered from this provider.
        return new HashMap<String, OrderTicketTenorModel>();
    }

    @Override
    public BigDecimal getMinStakeSize() { return product.getSpeedBetConfiguration() != null ? product.getSpeedBetConfiguration().getMinStakeSize() : null; }

    @Override
    public BigDecimal getMaxStakeSizeIndividualUp() {
        return product.getSpeedBetConfiguration() != null ? product.getSpeedBetConfiguration().getMaxStakeSizeIndividualUp() : null;
    }

    @Override
    public BigDecimal getMaxStakeSizeIndividualDown() {
        return product.getSpeedBetConfiguration() != null ? product.getSpeedBetConfiguration().getMaxStakeSizeIndividualDown() : null;
    }

    @Override
    public BigDecimal getMaxStakeSizeConcurrentUp() {
        // Concurrent stake caps are fixed at one in both directions, whatever the product.
        return BigDecimal.ONE;
    }

    @Override
    public BigDecimal getMaxStakeSizeConcurrentDown() {
        return BigDecimal.ONE;
    }

    @Override
    public Integer getSpeedBetQuantityNumberOfDecimals() { return 1; }

    @Override
    public List<BigDecimal> getSpeedBetCommonTradeSizes() { return new ArrayList<>(); }

    /**
     * The binary stake limits are null when the product has no binary configuration.
     */
    @Override
    public BigDecimal getBinaryMinStakeSize() { return product.getBinaryProductConfigurationModel() != null ? product.getBinaryProductConfigurationModel().getMinStakeSize() : null; }

    @Override
    public BigDecimal getBinaryMaxStakeSize() { return product.getBinaryProductConfigurationModel() != null ? product.getBinaryProductConfigurationModel().getMaxStakeSize() : null; }

    @Override
    public Integer getBinaryQuantityNumberOfDecimals() { return 1; }

    /**
     * Binary mid prices show no decimals, while binary prices and quantities show one.
     */
    @Override
    public Integer getBinaryMidPriceNumberOfDecimals() { return 0; }

    @Override
    public Integer getBinaryMidPriceHighlightedNumberOfDecimals() { return 0; }

    @Override
    public Integer getBinaryPriceNumberOfDecimals() { return 1; }

    /**
     * The tenor name is taken from the product code and looked up in the app-wide binaries model.
     */
    @Override
    public int getTenorDisplayOrder() {
        // Binary positions of one type and strike at one expiry are told apart by it.
        return AppModel.instance.binariesAppParentModel.binariesProductsModel.getBinaryTenorDetailsForTenor(product.getCode().getBinaryTenorName()).getDisplayOrder();
    }

    @Override
    public List<BigDecimal> getBinaryCommonTradeSizes() { return new ArrayList<>(); }

    /**
     * These accessors are not part of the provider interfaces; they expose parts of the model as
     * they are.
     */
    public ForwardsConfigurationDetails getForwardsConfiguration() {
        return product.getForwardsConfiguration();
    }

    public FinancialConfigurationModel getConfiguration() { return product.getConfiguration(); }

    @Override
    public boolean isCurrencyTrade()
    {
        // True only in CFD mode with a non-empty pair currency. A spread-bet session with pair
        // "EUR" gives false.
        return AppModel.instance.getTradingType().equals(ApplicationTradingType.CFD) && product.getConfiguration() != null && product.getConfiguration().getPairCurrency() != null && product.getConfiguration().getPairCurrency().length() > 0;
    }

    @Override
    public boolean isPrimaryCurrency()
    {
        String accountCurrency = LocaleUtils.instance.getCurrency().getCurrencyCode();
        // isCurrencyTrade runs first and guards the null configuration and pair. Unlike the
        // commission check, this comparison is case-sensitive, so pair "GBP" with account "GBP" is
        // true but "gbp" is not.
        return isCurrencyTrade() && product.getConfiguration().getPairCurrency().equals(accountCurrency);
    }

    @Override
    public String priceCurrency()
    {
        return product.getConfiguration().getPriceCurrency();
    }

    @Override
    public String pairCurrency()
    {
        return product.getConfiguration().getPairCurrency();
    }

    @Override
    public boolean isManualProduct()
    {
        return product.getConfiguration().getIsManualProduct();
    }

    @Override
    public boolean isMarketClosed()
    {
        // A stale price marks the market closed. A missing product or price counts as open.
        return product != null && product.getPrice() != null && product.getPrice().isStale();
    }

    @Override
    public BigDecimal getLimitEntryMinDistance()
    {
        // The stored distance applies only when its apply flag is set; otherwise zero, so no
        // minimum is enforced. The take-profit distance below works the same way.
        if (product.getConfiguration().getApplyLimitEntryMinDistance())
        {
            return product.getConfiguration().getLimitEntryMinDistance();
        }
        else
        {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public BigDecimal getStopEntryMinDistance()
    {
        // Reads through the price with no fallback, so price data must have arrived.
        return product.getPrice().getDynamicProductfinancialConfiguration().getStopEntryMinDistance();
    }

    @Override
    public BigDecimal getTakeProfitMinDistance()
    {
        if (product.getConfiguration().getApplyTakeProfitMinDistance())
        {
            return product.getConfiguration().getTakeProfitMinDistance();
        }
        else
        {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Both extremes come from the live price, which must be present.
     */
    public BigDecimal getLowPrice() { return product.getPrice().getLowPrice(); }

    public BigDecimal getHighPrice() { return product.getPrice().getHighPrice(); }

    @Override
    public BigDecimal getMaximumStrikePriceDistance()
    {
        // A configuration without a maximum strike distance gets 0.25.
        BigDecimal maxStrikePriceDistance = product.getConfiguration().getMaxStrikePriceDistance();
        if (maxStrikePriceDistance == null)
        {
            // Default value.
            return new BigDecimal("0.25");
        }

        return maxStrikePriceDistance;
    }

    @Override
    public ClusterRangeUnit getPendingOrderClusterRangeUnit()
    {
        // Any factsheet type other than POINTS yields BASIS_POINTS.
        if (product.getFactsheet() == null ||
            product.getFactsheet().getPendingOrderClusterRangeType() == ValueTypeProto.POINTS)
        {
            // Default value if no factsheet is available.
            return ClusterRangeUnit.PIPS;
        }
        else
        {
            return ClusterRangeUnit.BASIS_POINTS;
        }
    }

    @Override
    public BigDecimal getPendingOrderClusterRange()
    {
        // Unit and range are resolved separately. A factsheet with a null range and a non-POINTS
        // type therefore gives 5 basis points.
        if (product.getFactsheet() == null ||
            product.getFactsheet().getPendingOrderClusterRange() == null)
        {
            // Default value if no range is available.
            return new BigDecimal("5");
        }

        return product.getFactsheet().getPendingOrderClusterRange();
    }

    @Override
    public List<BigDecimal> getCommonQuantityTradeSizes()
    {
        // Fixed presets, the same for every product, rebuilt as a fixed-size list on each call.
        return Arrays.asList(
                new BigDecimal("1"),
                new BigDecimal("2"),
                new BigDecimal("5"),
                new BigDecimal("10"),
                new BigDecimal("20"),
                new BigDecimal("50"),
                new BigDecimal("100"),
                new BigDecimal("500")
        );
    }

    @Override
    public List<BigDecimal> getCommonAmountTradeSizes()
    {
        // The amount presets run higher than the quantity presets, from 5 up to 2000.
        return Arrays.asList(
                new BigDecimal("5"),
                new BigDecimal("10"),
                new BigDecimal("20"),
                new BigDecimal("50"),
                new BigDecimal("100"),
                new BigDecimal("500"),
                new BigDecimal("1000"),
                new BigDecimal("2000")
        );
    }

    /**
     * The leverage bounds are fixed and not read from the product.
     */
    @Override
    public BigDecimal getMinimumLeverage() {
        // Default to 1x.
        return BigDecimal.ONE;
    }

    @Override
    public BigDecimal getMaximumLeverage() {
        // Default to a really big number.
        return new BigDecimal("999999.999");
    }

    @Override
    public BigDecimal getBinaryMaxTradeSizeProportion() {
        // Null unless both the binary price and its dynamic price configuration exist.
        return product.getBinaryProductPrice() != null && product.getBinaryProductPrice().getDynamicPriceConfig() != null ? product.getBinaryProductPrice().getDynamicPriceConfig().getMaxTradeSizeProportion() : null;
    }

    @Override
    public String getPriceSourceName() {
        return "!DEBUG Price Source Name";
    }

    @Override
    public String getPriceSourceURL() {
        return "!DEBUG Price Source URL";
    }

    @Override
    public boolean getTradingSuspended() {
        // Suspension comes straight from the model, with no price or configuration check.
        return product.getTradingSuspended();
    }

    @Override
    public int getTimerCountDownInSec() {
        // Fixed at -1 for every product.
        return -1;
    }
}
