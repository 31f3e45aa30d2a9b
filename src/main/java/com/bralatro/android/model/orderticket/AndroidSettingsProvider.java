/*
 * Supplies order-ticket defaults to the shared ticket code by reading the app's global settings
 * through AppModel.instance.settings and the build configuration. Most methods turn one stored
 * setting into a ticket enum or a BigDecimal, and several return fixed answers. Percentages stored
 * as whole numbers are turned into fractions by moving the decimal point two places left. For
 * child orders, getChildOrderValueForType first asks getChildOrderBaseForType for the base, which
 * comes from the private distance-type readers, and then chooses how to convert the stored
 * distance.
 */
package com.bralatro.android.model.orderticket;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ApplicationTradingType;
import com.bralatro.android.model.BoundaryType;
import com.bralatro.android.model.Designator;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.TriggerSideSelection;
import com.bralatro.android.model.product.FinancialConfigurationModel;
import com.bralatro.android.model.setting.BaseOrderSettingsModel;
import com.bralatro.android.model.setting.DefaultQuantitySettingsItemModel;
import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import java.math.BigDecimal;
import java.util.TimeZone;

public class AndroidSettingsProvider implements SettingsProvider {

    /**
     * Divisor used by getBoundaryValueForProduct to turn a percentage boundary into a fraction.
     */
    private final BigDecimal ONE_HUNDRED = new BigDecimal("100");

    /** {@inheritDoc} */
    @Override
    public boolean isPlaceOrderConfirmEnabled() {
        // Placing-order confirmation follows the user's preorder confirmation setting.
        return AppModel.instance.settings.order.getPreorderConfirmationPlacingOrder();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isSpeedBetPlaceOrderConfirmEnabled() {
        // Speed bet and binary tickets get fixed answers here: confirmation and remember-quantity
        // are off, and the remembered quantity is BigDecimal.ONE.
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isBinaryPlaceOrderConfirmEnabled() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isSpeedBetRememberQuantityEnabled() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public BigDecimal getSpeedBetRememberQuantityValue() {
        return BigDecimal.ONE;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isBinaryRememberQuantityEnabled() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public BigDecimal getBinaryRememberQuantityValue() {
        return BigDecimal.ONE;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isRememberQuantityEnabledForProduct(String productCode, QuantityBase quantityBase) {
        // Neither argument is used, so one global flag covers every product and quantity base.
        return AppModel.instance.settings.order.getRememberQuantity();
    }

    @Override
    public BigDecimal getRememberQuantityValueForProduct(String productCode, QuantityBase quantityBase) {
        // The encoded code is decoded once so that the settings lookup and the product lookup
        // below use the same key.
        final ProductCode decodeProductCode = ProductCodeUtil.decodeProductCode(productCode);
        DefaultQuantitySettingsItemModel model = AppModel.instance.settings.getQuantitySettingsForProductCode(decodeProductCode);

        // Null means no remembered quantity has been stored for this product.
        if(model==null) {
            return null;
        }

        // CFD builds pick between units and amount. Other builds always use the amount-per-point
        // value.
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()){
            ProductModel productModel = AppModel.instance.getProductModel(decodeProductCode);
            // quantityBase must not be null. When it is not UNITS, the product model is passed to
            // isCurrencyTrade, which reads it under a CFD trading type. For example, an AMOUNT
            // base on a product with a pair currency still yields units.
            if (quantityBase.equals(QuantityBase.UNITS) || isCurrencyTrade(productModel)) {
                return model.getUnits();
            } else {
                return model.getAmount();
            }
        }
        else {
            return model.getAmountPerPoint();
        }
    }

    /**
     * A product counts as a currency trade only when the app trading type is CFD and the product
     * configuration has a non-empty pair currency. This check is separate from the build-config
     * test in the caller.
     */
    private boolean isCurrencyTrade(ProductModel modelData) {
        if (AppModel.instance.getTradingType().equals(ApplicationTradingType.CFD)) {
            return modelData.getConfiguration() != null &&  modelData.getConfiguration().getPairCurrency() != null && modelData.getConfiguration().getPairCurrency().length() > 0;
        } else {
            return false;
        }
    }

    /** {@inheritDoc} */
    @Override
    public Integer getLimitOrderDefaultExpiryDays(String productCode) {
        // An expiry of 0 days means no default, which is reported as null. The comparison unboxes
        // the setting, so the setting must not be null.
        Integer defaultExpiryDays = AppModel.instance.settings.order.getLimitDefaultExpiry();
        if(defaultExpiryDays == 0) {
            return null;
        }
        return defaultExpiryDays;
    }

    /** {@inheritDoc} */
    @Override
    public BigDecimal getLimitOrderDefaultDistanceAsPercentageDecimal(String productCode) {
        // The distance is stored as a whole percent, so 5 becomes 0.05. A missing setting gives
        // zero.
        Integer defaultDistance = AppModel.instance.settings.order.getLimitDistanceNumber();
        if(defaultDistance!=null) {
            return new BigDecimal(defaultDistance) .movePointLeft(2);
        }
        else {
            return BigDecimal.ZERO;
        }
    }

    /** {@inheritDoc} */
    @Override
    public Integer getStopEntryOrderDefaultExpiryDays(String productCode) {
        // Same rule as the limit expiry: 0 means no default, so null is returned.
        Integer defaultExpiryDays = AppModel.instance.settings.order.getStopEntryDefaultExpiry();
        if(defaultExpiryDays.equals(0)){
            return null;
        }
        return defaultExpiryDays;
    }

    /** {@inheritDoc} */
    @Override
    public BigDecimal getStopEntryOrderDefaultDistanceAsPercentageDecimal(String productCode) {
        // Same whole-percent conversion as the limit distance; for example, 12 becomes 0.12.
        Integer defaultDistance = AppModel.instance.settings.order.getStopEntryDistanceNumber();
        if(defaultDistance != null) {
            return new BigDecimal(defaultDistance).movePointLeft(2);
        }
        else {
            return BigDecimal.ZERO;
        }
    }

    /** {@inheritDoc} */
    @Override
    public TriggeringSide getStopEntryOrderTriggeringSide(String productCode, Direction buySell) {
        // With stop triggering off, no side is chosen. Otherwise Standard triggers a buy on ASK
        // and a sell on BID, Cross Spread swaps them, and Mid uses MID for both directions.
        if (!AppModel.instance.settings.order.getStopOrderTriggeringEnabled()) {
            return TriggeringSide.NONE;
        } else {
            Integer defaultTriggeringSide = AppModel.instance.settings.order.getStopOrderTriggeringDefaultStopEntryTriggeringSide();
            if(defaultTriggeringSide.equals(TriggerSideSelection.TriggerSideSettingStandard)) {
                return (buySell.equals(Direction.BUY)  ? TriggeringSide.ASK : TriggeringSide.BID);
            } else if(defaultTriggeringSide.equals(TriggerSideSelection.TriggerSideSettingMid)) {
                return TriggeringSide.MID;
            } else if(defaultTriggeringSide.equals(TriggerSideSelection.TriggerSideSettingCrossSpread)) {
                return (buySell.equals(Direction.BUY)  ? TriggeringSide.BID : TriggeringSide.ASK);
            }
        }
        // Reached only when the stored triggering setting matches none of the three known values.
        return TriggeringSide.NONE;
    }

    /** {@inheritDoc} */
    @Override
    public BigDecimal getDefaultLeverageValue(String productCode) {
        // No default leverage is offered: the value is null and isDefaultLeverageEnabled returns
        // false.
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDefaultLeverageEnabled(String productCode){
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isBoundariesEnabled() {
        // Boundaries as a whole are switched on or off by a single order setting.
        return AppModel.instance.settings.order.getBoundariesEnabled();
    }

    /** {@inheritDoc} */
    @Override
    public BoundaryBase getBoundaryBaseForProduct(String productCode) {
        BoundaryType boundaryType = AppModel.instance.settings.order.getBoundaryType();
        // Switching on a null boundary type would throw. NoDefault and any unlisted type both give
        // NONE.
        switch (boundaryType) {
            case Percentage : return BoundaryBase.PERCENTAGE;
            case Points     : return BoundaryBase.POINTS;
            case NoDefault  : return BoundaryBase.NONE;
            default:          return BoundaryBase.NONE;
        }
    }

    /** {@inheritDoc} */
    @Override
    public BigDecimal getBoundaryValueForProduct(String productCode) {
        BoundaryType boundaryType = AppModel.instance.settings.order.getBoundaryType();
        BigDecimal boundariesDistance = AppModel.instance.settings.order.getBoundaryDistance();
        // No boundary is returned when the distance is missing or the type is NoDefault, which
        // matches the NONE base above.
        if(boundariesDistance == null || boundaryType == BoundaryType.NoDefault){
            return null;
        }

        if(boundaryType == BoundaryType.Percentage){
            // Dividing by 100 always gives a terminating decimal, so this exact divide cannot
            // throw. For example, 2.5 becomes 0.025.
            return boundariesDistance.divide(ONE_HUNDRED);
        }
        else {
            return boundariesDistance;
        }
    }

    /** {@inheritDoc} */
    @Override
    public LeverageBase getDefaultLeverageBase(String productCode) {
        // Every product uses LEVERAGE as its base. The strike-list priority below returns the same
        // value.
        return LeverageBase.LEVERAGE;
    }

    /** {@inheritDoc} */
    @Override
    public LeverageBase getDefaultStrikeListCurvePriority(String productCode) {
        return LeverageBase.LEVERAGE;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isForwardsAutoRollEnabled() {
        // Auto-roll is on only when the stored forwards expiry type is AUTO_ROLL.
        return AppModel.instance.settings.order.getForwardsExpiryType() == ForwardExpiryType.AUTO_ROLL;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAccountNettingEnabled() {
        // Netting is read from the account settings, not the order settings.
        return AppModel.instance.settings.account.getLocalAccountNettingEnabled();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isChildOrderEnabledForType(ChildOrderType type, String productCode) {
        boolean isEnabled;
        switch (type) {
            case CHILD_ORDER_TYPE_STOP_LOSS:
                // The three stop-loss kinds all compare against one stored stop-loss type, so at
                // most one of them is enabled at a time. Take profit has its own independent flag.
                isEnabled = AppModel.instance.settings.order.getStopLossByDefaultType()  == BaseOrderSettingsModel.StopLossTypeStandard;
                break;
            case CHILD_ORDER_TYPE_TRAILING_STOP_LOSS:
                isEnabled = AppModel.instance.settings.order.getStopLossByDefaultType()  == BaseOrderSettingsModel.StopLossTypeTrailing;
                break;
            case CHILD_ORDER_TYPE_GSLO:
                isEnabled = AppModel.instance.settings.order.getStopLossByDefaultType()  == BaseOrderSettingsModel.StopLossTypeGslo;
                break;
            case CHILD_ORDER_TYPE_TAKE_PROFIT:
                isEnabled = AppModel.instance.settings.order.getTakeProfitByDefault();
                break;
            default:
                isEnabled = false;
                break;
        }
        return isEnabled;
    }

    /** {@inheritDoc} */
    @Override
    public ChildOrderBaseID getChildOrderBaseForType(ChildOrderType type, String productCode) {
        // All stop-loss variants share the stop-loss distance type. Take profit uses its own, and
        // any other type gets NONE.
        switch (type) {
            case CHILD_ORDER_TYPE_STOP_LOSS: // Fall through
            case CHILD_ORDER_TYPE_TRAILING_STOP_LOSS: // Fall through
            case CHILD_ORDER_TYPE_GSLO:
                return getStopLossDistanceType();
            case CHILD_ORDER_TYPE_TAKE_PROFIT:
                return getTakeProfitDistanceType();
        }
        return ChildOrderBaseID.NONE;
    }

    /** {@inheritDoc} */
    @Override
    public BigDecimal getChildOrderValueForType(ChildOrderType type, String productCode) {
        switch (type) {
            case CHILD_ORDER_TYPE_STOP_LOSS: // Fall through
            case CHILD_ORDER_TYPE_TRAILING_STOP_LOSS:  // Fall through
            case CHILD_ORDER_TYPE_GSLO:
                // The stored default distance is the starting value. The base decides what happens
                // next: NONE means percent, so the value is converted to a fraction. MARGIN
                // replaces the value with product data. AMOUNT or POINTS return it unchanged.
                BigDecimal value = new BigDecimal(AppModel.instance.settings.order.getStopLossDefaultDistance());
                ChildOrderBaseID id =  getChildOrderBaseForType(type, productCode);
                if(id == ChildOrderBaseID.NONE) {
                    // Percent example: a stored 10 becomes 0.10.
                    return value.movePointLeft(2);
                }

                else if(id == ChildOrderBaseID.MARGIN) {
                    ProductModel modelData = AppModel.instance.getProductModel(productCode);
                    // A guaranteed stop under a MARGIN base uses the product's dynamic minimum
                    // guaranteed-stop distance. If the price or its configuration is unavailable,
                    // null is returned.
                    if(type.equals(ChildOrderType.CHILD_ORDER_TYPE_GSLO)) {
                        if (modelData != null && modelData.getPrice() != null && modelData.getPrice().getDynamicProductfinancialConfiguration() != null) {
                            value = modelData.getPrice().getDynamicProductfinancialConfiguration().getGsloMinDistance();
                            return value;
                        } else {
                            return null;
                        }
                    }
                    if (modelData != null) {
                        // For the other stop kinds, the first tiered margin rate replaces the
                        // value. This requires a non-null configuration and a non-empty rate list
                        // whenever the product model exists. If the model is missing, the stored
                        // distance is kept.
                        FinancialConfigurationModel.TieredMarginRate tieredMarginRate = modelData.getConfiguration().getTieredMarginRates().get(0);
                        if (tieredMarginRate != null) {
                            value = tieredMarginRate.marginRate;
                        }
                    }
                }
                return value;
            case CHILD_ORDER_TYPE_TAKE_PROFIT:
                // Take profit follows the same rule: a NONE base means percent, so 20 becomes
                // 0.20. Otherwise the stored distance is returned as is.
                ChildOrderBaseID type1 =  getChildOrderBaseForType(type, productCode);
                BigDecimal defaultValue = new BigDecimal(AppModel.instance.settings.order.getTakeProfitDefaultDistance());
                if(type1 == ChildOrderBaseID.NONE) {
                    return defaultValue.movePointLeft(2);
                }
                return defaultValue;
        }
        // Child-order types outside the four handled above get zero.
        return BigDecimal.ZERO;
    }

    /** {@inheritDoc} */
    @Override
    public TriggeringSide getStopLossOrderTriggeringSide(String productCode, Direction buySell) {
        // Stop-loss sides are the reverse of stop-entry: Standard triggers a buy on BID and a sell
        // on ASK, and Cross Spread triggers a buy on ASK and a sell on BID.
        if (!AppModel.instance.settings.order.getStopOrderTriggeringEnabled()) {
            return TriggeringSide.NONE;
        } else {
            Integer defaultTriggeringSide = AppModel.instance.settings.order.getStopOrderTriggeringDefaultStopLossTriggeringSide();
            if(defaultTriggeringSide.equals(TriggerSideSelection.TriggerSideSettingStandard)) {
                return (buySell.equals(Direction.BUY)  ? TriggeringSide.BID : TriggeringSide.ASK);
            } else if(defaultTriggeringSide.equals(TriggerSideSelection.TriggerSideSettingMid)) {
                return TriggeringSide.MID;
            } else if(defaultTriggeringSide.equals(TriggerSideSelection.TriggerSideSettingCrossSpread)) {
                return (buySell.equals(Direction.BUY)  ? TriggeringSide.ASK : TriggeringSide.BID);
            }
        }
        // Reached when the stored stop-loss triggering setting matches no known value.
        return TriggeringSide.NONE;
    }

    /** {@inheritDoc} */
    @Override
    public QuantityBase getQuantityBase() {
        // Designators 0, 1, SBAmountPerPoint and CFDUnits all map to UNITS. Only CFDAmount maps to
        // AMOUNT, and any unlisted value falls back to UNITS.
        int type = AppModel.instance.settings.order.getQuantityDesignator();
        switch (type) {
            case 0: // Fall through
            case 1: // Fall through
            case Designator.SBAmountPerPoint: return QuantityBase.UNITS;
            case Designator.CFDUnits: return QuantityBase.UNITS;
            case Designator.CFDAmount: return QuantityBase.AMOUNT;
        }
        return QuantityBase.UNITS;
    }

    /** {@inheritDoc} */
    @Override
    public String getTimeZone() {
        // The ID of the device's current default zone is returned, for example "Europe/London".
        return TimeZone.getDefault().getID();
    }

    /** {@inheritDoc} */
    @Override
    public boolean getStopTriggersEnabled() {
        // Custom stop triggers need both the app configuration switch and the user's triggering
        // setting to be on.
        return AppConfigurationUtil.instance.enableCustomStopOrderTriggeringBehaviours() && AppModel.instance.settings.order.getStopOrderTriggeringEnabled();
    }

    /**
     * The stop-loss distance type is stored as text and parsed here, so a non-numeric value throws
     * NumberFormatException. Percentage maps to NONE, which getChildOrderValueForType reads as a
     * percent to divide by 100. Unrecognised numbers also give NONE.
     */
    private ChildOrderBaseID getStopLossDistanceType() {
        String type = AppModel.instance.settings.order.getStopLossDistanceType();
        int type1 = Integer.parseInt(type);
        if(type1 == BaseOrderSettingsModel.DistanceTypeMargin) {
            return ChildOrderBaseID.MARGIN;
        }
        else if(type1 == BaseOrderSettingsModel.DistanceTypePercentage) {
            return ChildOrderBaseID.NONE;
        }
        else if(type1 == BaseOrderSettingsModel.DistanceTypeAmount) {
            return ChildOrderBaseID.AMOUNT;
        }
        else if(type1 == BaseOrderSettingsModel.DistanceTypePoints) {
            return ChildOrderBaseID.POINTS;
        }
        return ChildOrderBaseID.NONE;
    }

    /**
     * The take-profit type is stored as an int. Both 0 and Percentage give NONE. Only AMOUNT and
     * POINTS are recognised beyond that, so there is no MARGIN base for take profit.
     */
    private ChildOrderBaseID getTakeProfitDistanceType() {
        int type = AppModel.instance.settings.order.getTakeProfitDistanceType();
        if(type == 0) {
            return ChildOrderBaseID.NONE;
        }
        else if(type == BaseOrderSettingsModel.DistanceTypePercentage) {
            return ChildOrderBaseID.NONE;
        }
        else if(type == BaseOrderSettingsModel.DistanceTypeAmount) {
            return ChildOrderBaseID.AMOUNT;
        }
        else if(type == BaseOrderSettingsModel.DistanceTypePoints) {
            return ChildOrderBaseID.POINTS;
        }
        return ChildOrderBaseID.NONE;
    }

    @Override
    public Integer getStepDeltaMultiplier(String productCode) {
        // No step delta multiplier is supplied for any product.
        return null;
    }
}
