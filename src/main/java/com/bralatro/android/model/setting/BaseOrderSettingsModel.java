/*
 * Exposes order-placement preferences as typed getters and chainable setters. These cover stop
 * loss, take profit, limit and stop-entry distances and expiries, boundaries, forwards expiry,
 * triggering sides and confirmation flags. Apart from quantityDesignator, each value is kept in
 * SettingsStore rather than on the instance: every accessor fetches SettingsStore.getInstance()
 * and reads or writes one key in either the ACCOUNT_LEVEL or the DEFAULT group, so all instances
 * see and change the same stored values. quantityDesignator is copied in from a SettingsV2Proto by
 * updateFrom and written back by buildSettingsProto, together with the stored transaction-based
 * stop-loss flag. Several settings are stored as strings or integer codes and converted on the way
 * in and out.
 */
package com.bralatro.android.model.setting;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.BoundaryType;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto;
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto;
import com.bralatro.persistence.settings.types.SettingKey;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;

import java.math.BigDecimal;

public class BaseOrderSettingsModel extends AModelObject
{
    /**
     * Integer codes stored under the forwards-expiry key: 0 means auto roll and 1 cash settle.
     * getForwardsExpiryType maps any other stored number to NONE.
     */
    public static final int AUTO_ROLL_INT = 0;
    public static final int CASH_SETTLE_INT = AUTO_ROLL_INT + 1;
    /**
     * String forms stored for the remember-quantity flag. getRememberQuantity reads true only for
     * an exact match with "1", so a missing or any other value reads as false.
     */
    public static final String REMEMBER_QUANTITY_TRUE = "1";
    public static final String REMEMBER_QUANTITY_FALSE = "0";
    /**
     * Distance-type codes 0 to 3. getTakeProfitDistanceType falls back to 1, the percentage code,
     * when nothing is stored.
     */
    public static final int DistanceTypeMargin = 0;
    public static final int DistanceTypePercentage = 1;
    public static final int DistanceTypeAmount = 2;
    public static final int DistanceTypePoints = 3;

    /**
     * Expiry choices numbered in sequence: OpenEnded 1, OneDay 2, ThreeDays 3, FiveDays 4, OneWeek
     * 5, TwoWeeks 6, ThreeWeeks 7. FourWeeks is derived as ThreeDays + 5 = 8, which places it
     * after ThreeWeeks even though it is declared earlier.
     */
    public static final int OpenEnded = 1;
    public static final int OneDay = OpenEnded + 1;
    public static final int ThreeDays = OneDay + 1;
    public static final int FourWeeks = ThreeDays + 5;
    public static final int FiveDays = ThreeDays + 1;
    public static final int OneWeek = FiveDays + 1;
    public static final int TwoWeeks = OneWeek + 1;
    public static final int ThreeWeeks = TwoWeeks + 1;

    /**
     * Stop-loss type codes, stored in string form under the stop-loss-by-default-type key.
     * getStopLossByDefaultType treats an empty value as StopLossTypeNone and downgrades
     * StopLossTypeGslo when isGsloAvailable is false.
     */
    public static final int StopLossTypeNone = 0;
    public static final int StopLossTypeStandard = 1;
    public static final int StopLossTypeTrailing = 2;
    public static final int StopLossTypeGslo = 3;

    protected static final int MIN_STOP_LOSS_DISTANCE = 1;
    protected static final int MAX_STOP_LOSS_DISTANCE = 99;
    protected static final int MIN_TAKE_PROFIT_DISTANCE = 1;
    protected static final int MAX_TAKE_PROFIT_DISTANCE = 99;
    /**
     * Store keys resolved once, at class initialisation, from the SettingKey enum. The string
     * returned by getKey, not the constant's name, decides which stored record each accessor pair
     * below reads and writes.
     */
    protected static final String KEY_PLACING_AN_ORDER = SettingKey.PLACING_AN_ORDER.getKey();
    protected static final String KEY_DEFAULT_EXPIRY_LIMIT = SettingKey.DEFAULT_EXPIRY_LIMIT.getKey();
    protected static final String KEY_DEFAULT_EXPIRY_SE = SettingKey.DEFAULT_EXPIRY_SE.getKey();
    protected static final String KEY_LIMIT_DISTANCE_IN_POINTS = SettingKey.LIMIT_DISTANCE_IN_POINTS.getKey();
    protected static final String KEY_SE_DISTANCE_IN_POINTS = SettingKey.SE_DISTANCE_IN_POINTS.getKey();
    protected static final String KEY_STOP_DISTANCE = SettingKey.STOP_DISTANCE.getKey();
    protected static final String KEY_TRANSACTION_BASED_STOPLOSS = SettingKey.TRANSACTION_BASED_STOPLOSS.getKey();
    protected static final String KEY_MARGIN_STOP_LOSS_DISTANCE = SettingKey.MARGIN_STOP_LOSS_DISTANCE.getKey();
    protected static final String KEY_STOP_LOSS_DISTANCE_TYPE = SettingKey.STOP_LOSS_DISTANCE_TYPE.getKey();
    protected static final String KEY_STOP_LOSS_BY_DEFAULT = SettingKey.STOP_LOSS_BY_DEFAULT.getKey();
    protected static final String KEY_STOP_LOSS_BY_DEFAULT_TYPE = SettingKey.STOP_LOSS_BY_DEFAULT_TYPE.getKey();
    protected static final String KEY_TAKE_PROFIT_BY_DEFAULT = SettingKey.TAKE_PROFIT_BY_DEFAULT.getKey();
    protected static final String KEY_TAKE_PROFIT_DISTANCE_TYPE = SettingKey.TAKE_PROFIT_DISTANCE_TYPE.getKey();
    protected static final String KEY_TAKE_PROFIT_DISTANCE_IN_POINTS = SettingKey.TAKE_PROFIT_DISTANCE_IN_POINTS.getKey();
    protected static final String KEY_REMEMBER_QUANTITY = SettingKey.REMEMBER_QUANTITY.getKey();
    protected static final String KEY_BOUNDARIES_ENABLED = SettingKey.BOUNDARIES_ENABLED.getKey();
    protected static final String KEY_BOUNDARY_DISTANCE = SettingKey.BOUNDARY_DISTANCE.getKey();
    protected static final String KEY_BOUNDARY_DISTANCE_TYPE = SettingKey.BOUNDARY_DISTANCE_TYPE.getKey();
    protected static final String KEY_STOP_ORDER_TRIGGERING_ENABLED = SettingKey.STOP_ORDER_TRIGGERING_ENABLED.getKey();
    protected static final String KEY_DEFAULT_SE_TRIGGERING_SIDE = SettingKey.DEFAULT_SE_TRIGGERING_SIDE.getKey();
    protected static final String KEY_DEFAULT_STOP_LOSS_TRIGGERING_SIDE = SettingKey.DEFAULT_STOP_LOSS_TRIGGERING_SIDE.getKey();
    protected static final String KEY_FORWARDS_EXPIRY_TYPE = SettingKey.FORWARDS_EXPIRY_TYPE.getKey();
    protected static final String KEY_CLIENT_SENTIMENT_ACTIVATED = SettingKey.CLIENT_SENTIMENT_ACTIVATED.getKey();
    protected static final String KEY_STOP_LOSS_LIMIT_24 = SettingKey.STOP_LOSS_LIMIT_24.getKey();

    /**
     * Public, unlike the protected keys above, so code outside this package and its subclasses can
     * look these settings up by key.
     */
    public static final String MIN_LIMIT_ORDER_DISTANCE = SettingKey.MIN_LIMIT_ORDER_DISTANCE.getKey();
    public static final String MAX_LIMIT_ORDER_DISTANCE = SettingKey.MAX_LIMIT_ORDER_DISTANCE.getKey();
    public static final String KEY_STOP_LOSS_DEFAULT_DISTANCE = SettingKey.STOP_LOSS_DEFAULT_DISTANCE.getKey();

    protected boolean stopEntryDefaultExpiryExists = false;
    protected boolean stopEntryDistanceInPointsExists = false;
    
    /**
     * Kept on the instance rather than in SettingsStore, so each instance can hold its own value,
     * unlike the store-backed settings.
     */
    private Integer quantityDesignator;


    /**
     * Sets the id inherited from AModelObject and returns this so calls can be chained.
     */
    public BaseOrderSettingsModel setId(final String id)
    {
        this.id = id;
        return this;
    }

    /**
     * Builds a fresh model and fills it from the proto. Only quantityDesignator is taken, since
     * every other setting is read from SettingsStore on demand.
     */
    public static BaseOrderSettingsModel createFrom(final SettingsV2Proto proto)
    {
        return new BaseOrderSettingsModel().updateFrom(proto);
    }

    /**
     * Copies the proto's quantityDesignator over the current one without any check; the store is
     * not touched.
     */
    public BaseOrderSettingsModel updateFrom(final SettingsV2Proto proto)
    {
        quantityDesignator = proto.quantityDesignator;
        return this;
    }

    /**
     * Fills the caller's builder and returns it. quantityDesignator comes from this instance, but
     * transactionalBasedStopLoss is read from the account-level store at the moment of the call,
     * so that flag must be set before building if the new value is to be included.
     */
    public SettingsV2Proto.Builder buildSettingsProto(final SettingsV2Proto.Builder builder)
    {
        builder.quantityDesignator = quantityDesignator;
        builder.transactionalBasedStopLoss = getTransactionBasedStopLossEnabled();
        return builder;
    }

    public Integer getQuantityDesignator()
    {
        return quantityDesignator;
    }

    public BaseOrderSettingsModel setQuantityDesignator(Integer quantityDesignator)
    {
        this.quantityDesignator = quantityDesignator;
        return this;
    }

    /**
     * Account-level flag that buildSettingsProto also reads, so changing its key or group changes
     * what goes into the settings proto.
     */
    public boolean getTransactionBasedStopLossEnabled()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getBooleanValueForKey(KEY_TRANSACTION_BASED_STOPLOSS, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseOrderSettingsModel setTransactionBasedStopLossEnabled(final boolean enabled)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_TRANSACTION_BASED_STOPLOSS, enabled, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    public boolean getBoundariesEnabled()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getBooleanValueForKey(KEY_BOUNDARIES_ENABLED, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseOrderSettingsModel setBoundariesEnabled(final boolean enabled)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_BOUNDARIES_ENABLED, enabled, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    public boolean getPreorderConfirmationPlacingOrder()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getBooleanValueForKey(KEY_PLACING_AN_ORDER, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseOrderSettingsModel setPreorderConfirmationPlacingOrder(final boolean enabled)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_PLACING_AN_ORDER, enabled, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    /**
     * Maps the stored integer code back to the enum: 0 gives AUTO_ROLL, 1 gives CASH_SETTLE, and
     * any other number, such as 5, gives NONE.
     */
    public ForwardExpiryType getForwardsExpiryType()
    {
        SettingsStore store = SettingsStore.getInstance();
        switch (store.getIntegerValueForKey(KEY_FORWARDS_EXPIRY_TYPE, GroupedSettingsTypeProto.ACCOUNT_LEVEL))
        {
            case AUTO_ROLL_INT:
                return ForwardExpiryType.AUTO_ROLL;
            case CASH_SETTLE_INT:
                return ForwardExpiryType.CASH_SETTLE;
            default:
                return ForwardExpiryType.NONE;
        }
    }

    public BaseOrderSettingsModel setForwardsExpiryType(final ForwardExpiryType forwardExpiryType)
    {
        // Every value other than AUTO_ROLL, NONE included, is stored as 1, so writing NONE and
        // reading it back yields CASH_SETTLE.
        Integer practiceFlagState = (forwardExpiryType == ForwardExpiryType.AUTO_ROLL) ? AUTO_ROLL_INT : CASH_SETTLE_INT;
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_FORWARDS_EXPIRY_TYPE, practiceFlagState.intValue(), GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    public boolean getStopOrderTriggeringEnabled()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getBooleanValueForKey(KEY_STOP_ORDER_TRIGGERING_ENABLED, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseOrderSettingsModel setStopOrderTriggeringEnabled(final boolean enabled)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_STOP_ORDER_TRIGGERING_ENABLED, enabled, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    /**
     * Returns the raw stored side code, with no mapping or default applied.
     */
    public Integer getStopOrderTriggeringDefaultStopLossTriggeringSide()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getIntegerValueForKey(KEY_DEFAULT_STOP_LOSS_TRIGGERING_SIDE, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseOrderSettingsModel setStopOrderTriggeringDefaultStopLossTriggeringSide(final int id)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_DEFAULT_STOP_LOSS_TRIGGERING_SIDE, id, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    public Integer getStopOrderTriggeringDefaultStopEntryTriggeringSide()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getIntegerValueForKey(KEY_DEFAULT_SE_TRIGGERING_SIDE, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseOrderSettingsModel setStopOrderTriggeringDefaultStopEntryTriggeringSide(final Integer id)
    {
        SettingsStore store = SettingsStore.getInstance();
        // The Integer must be non-null, because intValue() is called on it before storing.
        store.setValueForKey(KEY_DEFAULT_SE_TRIGGERING_SIDE, id.intValue(), GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    /**
     * Returns the raw stored string with no conversion to a boolean.
     */
    public String getClientSentimentAccepted()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getStringValueForKey(KEY_CLIENT_SENTIMENT_ACTIVATED, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseOrderSettingsModel setClientSentimentAccepted(final String clientSentimentActivated)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_CLIENT_SENTIMENT_ACTIVATED, clientSentimentActivated, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    /**
     * Stored as a string in the DEFAULT group rather than as a boolean. For example, a stored "1"
     * gives true, while "0", "true" or null give false.
     */
    public boolean getRememberQuantity()
    {
        SettingsStore store = SettingsStore.getInstance();
        return REMEMBER_QUANTITY_TRUE.equals(store.getStringValueForKey(KEY_REMEMBER_QUANTITY, GroupedSettingsTypeProto.DEFAULT));
    }
    
    public BaseOrderSettingsModel setRememberQuantity(final boolean rememberQuantity)
    {
        SettingsStore store = SettingsStore.getInstance();
        final String remember = (rememberQuantity) ? REMEMBER_QUANTITY_TRUE : REMEMBER_QUANTITY_FALSE;
        store.setValueForKey(KEY_REMEMBER_QUANTITY, remember, GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    public boolean getStopLossByDefault()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getBooleanValueForKey(KEY_STOP_LOSS_BY_DEFAULT, GroupedSettingsTypeProto.DEFAULT);
    }

    public BaseOrderSettingsModel setStopLossByDefault(final boolean stopLossByDefault)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_STOP_LOSS_BY_DEFAULT, stopLossByDefault, GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    /**
     * Reads the stored string code; a null or empty value becomes "0" (StopLossTypeNone) before
     * parsing, and a non-numeric value throws NumberFormatException. For example, a stored "3"
     * returns 0 when isGsloAvailable is false, and a stored "2" returns 2.
     */
    public int getStopLossByDefaultType()
    {
        SettingsStore store = SettingsStore.getInstance();
        String storedValue = store.getStringValueForKey(KEY_STOP_LOSS_BY_DEFAULT_TYPE, GroupedSettingsTypeProto.DEFAULT);
        if (storedValue == null || storedValue.isEmpty())
        {
            storedValue = "0";
        }
        int value;
        value = Integer.parseInt(storedValue);
        // GSLO is returned only while isGsloAvailable allows it. If a subclass makes that check
        // return false, a saved GSLO choice reads as none, but the stored value is not rewritten.
        if (value == StopLossTypeGslo && !isGsloAvailable())
        {
            //fallback to StopLossTypeNone
            value = StopLossTypeNone;
        }

        return value;
    }

    public BaseOrderSettingsModel setStopLossByDefaultType(final int stopLossByDefaultType)
    {
        SettingsStore store = SettingsStore.getInstance();
        // Stored as a decimal string so that the getter's string parsing can read it back.
        store.setValueForKey(KEY_STOP_LOSS_BY_DEFAULT_TYPE, Integer.toString(stopLossByDefaultType), GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    public String getStopLossDistanceType()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getStringValueForKey(KEY_STOP_LOSS_DISTANCE_TYPE, GroupedSettingsTypeProto.DEFAULT);
    }

    /**
     * Requires a numeric string to be stored: no default is substituted here, so parsing null or
     * an empty string throws NumberFormatException.
     */
    public int getStopLossDistanceTypeInt()
    {
        return Integer.parseInt(getStopLossDistanceType());
    }

    public BaseOrderSettingsModel setStopLossDistanceType(final String stopLossDistanceType)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_STOP_LOSS_DISTANCE_TYPE, stopLossDistanceType, GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    /**
     * Always true here. It is public and non-final, so a subclass can override it to make
     * getStopLossByDefaultType fall back from GSLO to none.
     */
    public boolean isGsloAvailable()
    {
        return true;
    }

    /**
     * Returned as the raw stored string; callers do any number parsing.
     */
    public String getStopLossDistance()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getStringValueForKey(KEY_STOP_DISTANCE, GroupedSettingsTypeProto.DEFAULT);
    }

    public BaseOrderSettingsModel setStopLossDistance(final String stopLossDistance)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_STOP_DISTANCE, stopLossDistance, GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    public BaseOrderSettingsModel setLossLimit24(final String lossLimit24)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_STOP_LOSS_LIMIT_24, lossLimit24, GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    public String getLossLimit24()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getStringValueForKey(KEY_STOP_LOSS_LIMIT_24, GroupedSettingsTypeProto.DEFAULT);
    }

    public boolean getTakeProfitByDefault()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getBooleanValueForKey(KEY_TAKE_PROFIT_BY_DEFAULT, GroupedSettingsTypeProto.DEFAULT);
    }

    public BaseOrderSettingsModel setTakeProfitByDefault(final boolean takeProfitByDefault)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_TAKE_PROFIT_BY_DEFAULT, takeProfitByDefault, GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    public BaseOrderSettingsModel setTakeProfitDistanceType(final int takeProfitDistanceType)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_TAKE_PROFIT_DISTANCE_TYPE, Integer.toString(takeProfitDistanceType), GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    /**
     * A null or empty stored value defaults to "1", DistanceTypePercentage. Anything else is
     * parsed, and a non-numeric string throws NumberFormatException.
     */
    public int getTakeProfitDistanceType()
    {
        SettingsStore store = SettingsStore.getInstance();
        String storedValue = store.getStringValueForKey(KEY_TAKE_PROFIT_DISTANCE_TYPE, GroupedSettingsTypeProto.DEFAULT);
        if (storedValue == null || storedValue.isEmpty())
        {
            storedValue = "1";
        }
        return Integer.parseInt(storedValue);
    }

    public String getTakeProfitDistance()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getStringValueForKey(KEY_TAKE_PROFIT_DISTANCE_IN_POINTS, GroupedSettingsTypeProto.DEFAULT);
    }

    public BaseOrderSettingsModel setTakeProfitDistance(final String takeProfitDistance)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_TAKE_PROFIT_DISTANCE_IN_POINTS, takeProfitDistance, GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    /**
     * Returns the stored index with no mapping or range check.
     */
    public Integer getLimitDefaultExpiryIndex()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getIntegerValueForKey(KEY_DEFAULT_EXPIRY_LIMIT, GroupedSettingsTypeProto.DEFAULT);
    }

    public BaseOrderSettingsModel setLimitDefaultExpiryIndex(final Integer defaultExpiry)
    {
        SettingsStore store = SettingsStore.getInstance();
        // The argument must be non-null, because intValue() is called before storing.
        store.setValueForKey(KEY_DEFAULT_EXPIRY_LIMIT, defaultExpiry.intValue(), GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    public String getLimitDistanceInPoints()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getStringValueForKey(KEY_LIMIT_DISTANCE_IN_POINTS, GroupedSettingsTypeProto.DEFAULT);
    }

    public BaseOrderSettingsModel setLimitDistanceInPoints(final String limitDistanceInPoints)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_LIMIT_DISTANCE_IN_POINTS, limitDistanceInPoints, GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    public Integer getStopEntryDefaultExpiryIndex()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getIntegerValueForKey(KEY_DEFAULT_EXPIRY_SE, GroupedSettingsTypeProto.DEFAULT);
    }

    public BaseOrderSettingsModel setStopEntryDefaultExpiryIndex(final Integer stopEntryDefaultExpiryIndex)
    {
        SettingsStore store = SettingsStore.getInstance();
        // The argument must be non-null, because intValue() is called before storing.
        store.setValueForKey(KEY_DEFAULT_EXPIRY_SE, stopEntryDefaultExpiryIndex.intValue(), GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    public String getStopEntryDistanceInPoints()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getStringValueForKey(KEY_SE_DISTANCE_IN_POINTS, GroupedSettingsTypeProto.DEFAULT);
    }

    public BaseOrderSettingsModel setStopEntryDistanceInPoints(final String stopEntryDistanceInPoints)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_SE_DISTANCE_IN_POINTS, stopEntryDistanceInPoints, GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    /**
     * Treats the stored integer as a position in BoundaryType.values(), which follows declaration
     * order. For example, 1 yields the second constant, and a number outside the array's range
     * throws ArrayIndexOutOfBoundsException.
     */
    public BoundaryType getBoundaryType()
    {
        SettingsStore store = SettingsStore.getInstance();
        int intValue = store.getIntegerValueForKey(KEY_BOUNDARY_DISTANCE_TYPE, GroupedSettingsTypeProto.DEFAULT);
        return BoundaryType.values()[intValue];
    }

    public BaseOrderSettingsModel setBoundaryType(final BoundaryType boundaryType)
    {
        SettingsStore store = SettingsStore.getInstance();
        // Stores boundaryType.getValue(), while getBoundaryType reads the number back as an index
        // into values(). A round trip therefore returns the same constant only when getValue
        // equals the constant's position.
        store.setValueForKey(KEY_BOUNDARY_DISTANCE_TYPE, boundaryType.getValue(), GroupedSettingsTypeProto.DEFAULT);
        return this;
    }

    /**
     * Read through the store's decimal accessor, unlike the other distances in this class, which
     * are kept as strings.
     */
    public BigDecimal getBoundaryDistance()
    {
        SettingsStore store = SettingsStore.getInstance();
        return store.getDecimalValueForKey(KEY_BOUNDARY_DISTANCE, GroupedSettingsTypeProto.DEFAULT);
    }

    public BaseOrderSettingsModel setBoundaryDistance(final BigDecimal boundaryDistance)
    {
        SettingsStore store = SettingsStore.getInstance();
        store.setValueForKey(KEY_BOUNDARY_DISTANCE, boundaryDistance, GroupedSettingsTypeProto.DEFAULT);
        return this;
    }


}
