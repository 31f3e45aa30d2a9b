/*
 * Holds per-account settings and state received from the server. These are the identity fields
 * from a user account response, plus periodic-declaration data, liquidation settings,
 * margin-monitoring thresholds, a reduce-only flag and optional German tax figures from a
 * streaming account update. updateFrom(UserAccountResponseProto) and buildUserAccountResponseProto
 * move the same three identity fields in and out. updateFrom(StreamingAccountDataProto) merges a
 * streaming update: absent sub-messages keep earlier values, but salesTraderAccount and reduceOnly
 * are recomputed on every call. German tax data is stored in a field and also pushed to a
 * BehaviorSubject, and clearUserAccountDetails resets identity and pushes an empty value to that
 * subject.
 */
package com.bralatro.android.model.setting;

import android.support.annotation.Nullable;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.AccountLiquidationMethodType;
import com.bralatro.iphone.api.protos.StreamingAccountDataProto;
import com.bralatro.iphone.api.protos.UserAccountResponseProto;
import com.bralatro.iphone.api.protos.attributes.AccountLiquidationMethodProto;
import com.bralatro.iphone.api.protos.attributes.AccountLiquidationProto;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationLiquidationTypeProto;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationMarginTypeProto;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationThresholdProto;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationThresholdTypeProto;
import com.bralatro.iphone.api.protos.attributes.PeriodicDeclarationProto;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.persistence.settings.types.SettingKey;
import com.bralatro.types.Optional;
import com.bralatro.types.OptionalKt;
import com.squareup.wire.Wire;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseAccountSettingsModel extends AModelObject
{
    public static final String NOTAPPLICABLE = "NOTAPPLICABLE";

    /**
     * Key strings are read from SettingKey once, when the class loads, so other code can look up
     * these settings by plain string.
     */
    public static final String KEY_ACCOUNT_NETTING_ENABLED = SettingKey.ACCOUNT_NETTING_ENABLED.getKey();
    public static final String KEY_DASHBOARD_WATCHLIST_PRICES_SHOW_HIGHLOW = SettingKey.DASHBOARD_WATCHLIST_PRICES_SHOW_HIGHLOW.getKey();
    public static final String KEY_DASHBOARD_WATCHLIST_PRICES_SHOW_PERFORMANCE = SettingKey.DASHBOARD_WATCHLIST_PRICES_SHOW_PERFORMANCE.getKey();

    private String accountUserName;
    private long accountUserId;
    private long cashAccountId;
    private String communityUserId;
    private Integer selectedTimeRange;
    private String accountCurrency;
    private String selectedHomeScreen;
    private String paymentURL;
    private Date nextRemediationDate;
    private Date nextRemediationAlertDate;
    private String periodicDeclarationState;
    private boolean salesTraderAccount;
    private AccountMonitoringNotificationLiquidationTypeProto liquidationType;
    private Map<String, Date> serverMessages;

    /**
     * Four threshold maps keyed by margin type, filled only by setSpeedwayLevels; a margin type
     * with no recorded threshold simply has no entry.
     */
    private Map<AccountMonitoringNotificationMarginTypeProto, BigDecimal> speedwayLiquidationLevel = new HashMap<AccountMonitoringNotificationMarginTypeProto, BigDecimal>();
    private Map<AccountMonitoringNotificationMarginTypeProto, BigDecimal> speedwayWarningLevel = new HashMap<AccountMonitoringNotificationMarginTypeProto, BigDecimal>();
    private Map<AccountMonitoringNotificationMarginTypeProto, BigDecimal> speedwayResetLevel = new HashMap<AccountMonitoringNotificationMarginTypeProto, BigDecimal>();
    private Map<AccountMonitoringNotificationMarginTypeProto, BigDecimal> speedwayCloseOutResetLevel = new HashMap<AccountMonitoringNotificationMarginTypeProto, BigDecimal>();

    /**
     * Set to NONE by the constructor; buildAccountLiquidationProto converts it to the proto enum
     * by name.
     */
    protected AccountLiquidationMethodType liquidationMethod;
    boolean timeDependentLiquidation;
    protected long timeDependentLiquidationPeriod;

    private boolean periodicDeclarationAlert = false;
    private boolean showPeriodicDeclarationButton = false;

    /**
     * Recomputed on every streaming update, so it never keeps a value from an older message.
     */
    private boolean reduceOnly = false;

    /**
     * Stays null until a streaming update carries German tax data, and returns to null in
     * clearUserAccountDetails.
     */
    @Nullable
    private GermanTax germanTax = null;
    /**
     * Starts with an empty Optional, so a new subscriber immediately receives a value, even before
     * any tax data has arrived.
     */
    private BehaviorSubject<Optional<GermanTax>> germanTaxSubject = BehaviorSubject.createDefault(OptionalKt.<GermanTax>emptyOptional());

    /**
     * Sets a non-null liquidation method so a fresh model can be converted by
     * buildAccountLiquidationProto without first receiving an update.
     */
    public BaseAccountSettingsModel()
    {
        liquidationMethod = AccountLiquidationMethodType.NONE;
    }

    /**
     * id is the field inherited from AModelObject; returning this lets setters be chained.
     */
    public BaseAccountSettingsModel setId(String value)
    {
        this.id = value;
        return this;
    }

    public String getAccountUserName()
    {
        return accountUserName;
    }

    public BaseAccountSettingsModel setAccountUserName(String value)
    {
        this.accountUserName = value;
        return this;
    }

    public long getAccountUserId()
    {
        return accountUserId;
    }

    public BaseAccountSettingsModel setAccountUserId(long value)
    {
        this.accountUserId = value;
        return this;
    }

    public long getCashAccountId()
    {
        return cashAccountId;
    }

    public BaseAccountSettingsModel setCashAccountId(long value)
    {
        this.cashAccountId = value;
        return this;
    }

    public String getAccountCurrency()
    {
        return accountCurrency;
    }

    public BaseAccountSettingsModel setAccountCurrency(String value)
    {
        this.accountCurrency = value;
        return this;
    }

    public String getCommunityUserId()
    {
        return communityUserId;
    }

    public BaseAccountSettingsModel setCommunityUserId(String value)
    {
        this.communityUserId = value;
        return this;
    }

    public String getSelectedHomeScreen()
    {
        return selectedHomeScreen;
    }

    public BaseAccountSettingsModel setSelectedHomeScreen(String value)
    {
        this.selectedHomeScreen = value;
        return this;
    }

    public Integer getSelectedTimeRange()
    {
        return selectedTimeRange;
    }

    public BaseAccountSettingsModel setSelectedTimeRange(Integer value)
    {
        this.selectedTimeRange = value;
        return this;
    }

    public String getPaymentURL()
    {
        return paymentURL;
    }

    public BaseAccountSettingsModel setPaymentURL(String value)
    {
        this.paymentURL = value;
        return this;
    }

    /**
     * Returns the stored map reference itself, or null if no map was ever set; the setter keeps
     * the caller's map reference.
     */
    public Map<String, Date> getServerMessages()
    {
        return serverMessages;
    }

    public BaseAccountSettingsModel setServerMessages(Map<String, Date> value)
    {
        this.serverMessages = value;
        return this;
    }

    /**
     * HashMap.get returns null when no threshold of this margin type has been recorded.
     */
    public BigDecimal getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto type)
    {
        return this.speedwayLiquidationLevel.get(type);
    }

    /**
     * put replaces any earlier level for the same margin type, so the latest threshold wins.
     */
    public BaseAccountSettingsModel setSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto type, BigDecimal value)
    {
        this.speedwayLiquidationLevel.put(type, value);
        return this;
    }

    public BigDecimal getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto type)
    {
        return this.speedwayWarningLevel.get(type);
    }

    public BaseAccountSettingsModel setSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto type, BigDecimal value)
    {
        this.speedwayWarningLevel.put(type, value);
        return this;
    }

    public BigDecimal getSpeedwayResetLevel(AccountMonitoringNotificationMarginTypeProto type)
    {
        return this.speedwayResetLevel.get(type);
    }

    public BaseAccountSettingsModel setSpeedwayResetLevel(AccountMonitoringNotificationMarginTypeProto type, BigDecimal value)
    {
        this.speedwayResetLevel.put(type, value);
        return this;
    }

    public BigDecimal getSpeedwayCloseOutResetLevel(AccountMonitoringNotificationMarginTypeProto type)
    {
        return this.speedwayCloseOutResetLevel.get(type);
    }

    public BaseAccountSettingsModel setSpeedwayCloseOutResetLevel(AccountMonitoringNotificationMarginTypeProto type, BigDecimal value)
    {
        this.speedwayCloseOutResetLevel.put(type, value);
        return this;
    }

    public String getPeriodicDeclarationState()
    {
        return periodicDeclarationState;
    }

    public BaseAccountSettingsModel setPeriodicDeclarationState(String value)
    {
        this.periodicDeclarationState = value;
        return this;
    }

    public boolean getPeriodicDeclarationAlert()
    {
        return periodicDeclarationAlert;
    }

    public BaseAccountSettingsModel setPeriodicDeclarationAlert(boolean value)
    {
        this.periodicDeclarationAlert = value;
        return this;
    }

    public boolean isShowPeriodicDeclarationButton()
    {
        return showPeriodicDeclarationButton;
    }

    public BaseAccountSettingsModel setShowPeriodicDeclarationButton(boolean value)
    {
        this.showPeriodicDeclarationButton = value;
        return this;
    }

    public Date getNextRemediationDate()
    {
        return nextRemediationDate;
    }

    public BaseAccountSettingsModel setNextRemediationDate(Date value)
    {
        this.nextRemediationDate = value;
        return this;
    }

    public Date getNextRemediationAlertDate()
    {
        return nextRemediationAlertDate;
    }

    public BaseAccountSettingsModel setNextRemediationAlertDate(Date value)
    {
        this.nextRemediationAlertDate = value;
        return this;
    }

    public BaseAccountSettingsModel setSalesTraderAccount(boolean value)
    {
        this.salesTraderAccount = value;

        return this;
    }

    @Nullable
    public GermanTax getGermanTax()
    {
        return germanTax;
    }

    public boolean isSalesTraderAccount()
    {
        return salesTraderAccount;
    }

    public AccountLiquidationMethodType getLiquidationMethod()
    {
        return liquidationMethod;
    }

    public void setLiquidationMethod(AccountLiquidationMethodType liquidationMethod)
    {
        this.liquidationMethod = liquidationMethod;
    }

    public boolean isTimeDependentLiquidation()
    {
        return timeDependentLiquidation;
    }

    public void setTimeDependentLiquidation(boolean timeDependentLiquidation)
    {
        this.timeDependentLiquidation = timeDependentLiquidation;
    }

    public long getTimeDependentLiquidationPeriod()
    {
        return timeDependentLiquidationPeriod;
    }

    public String getTimeDependentLiquidationPeriodShortString()
    {
        // Formats the period with one space before "days", e.g. 30 gives "30 days".
        return timeDependentLiquidationPeriod + " days";
    }

    public void setTimeDependentLiquidationPeriod(long timeDependentLiquidationPeriod)
    {
        this.timeDependentLiquidationPeriod = timeDependentLiquidationPeriod;
    }

    /**
     * Builds a fresh model and applies the user account fields; every other field keeps its
     * constructor or field default.
     */
    public static BaseAccountSettingsModel createFrom(UserAccountResponseProto proto)
    {
        BaseAccountSettingsModel ret = new BaseAccountSettingsModel();
        return ret.updateFrom(proto);
    }

    /**
     * Copies only the username, account id and cash account id; liquidation, declaration and tax
     * state are left as they were.
     */
    public BaseAccountSettingsModel updateFrom(UserAccountResponseProto proto)
    {
        this.accountUserName = proto.username;
        this.accountUserId = proto.account_id;
        this.cashAccountId = proto.cash_account_id;
        return this;
    }

    /**
     * Uses -1 for both ids to mark that no account is loaded, and publishes an empty Optional so
     * observers also drop the tax data. Liquidation, threshold and declaration state are not
     * reset.
     */
    public void clearUserAccountDetails()
    {
        this.accountUserName = null;
        this.accountUserId = -1;
        this.cashAccountId = -1;
        this.germanTax = null;

        germanTaxSubject.onNext(OptionalKt.<GermanTax>emptyOptional());
    }

    /**
     * Merges a streaming update into this model. Most sections are applied only when their
     * sub-message is present, so a partial update leaves earlier values in place.
     */
    public BaseAccountSettingsModel updateFrom(StreamingAccountDataProto proto)
    {
        if (proto.periodicDeclaration != null)
        {
            PeriodicDeclarationProto periodicDeclaration = proto.periodicDeclaration;
            setPeriodicDeclarationState(periodicDeclaration.periodicDeclarationState);
            setPeriodicDeclarationAlert(periodicDeclaration.periodicDeclarationAlert);
            setShowPeriodicDeclarationButton(periodicDeclaration.showPeriodicDeclarationButton);
            // Remediation dates are overwritten only when sent; a missing date keeps the previous
            // one rather than clearing it.
            if (periodicDeclaration.nextRemediationDate != null)
            {
                setNextRemediationDate(DateTimeTranslators.decodeDate(periodicDeclaration.nextRemediationDate));
            }

            if (periodicDeclaration.nextRemediationAlertDate != null)
            {
                setNextRemediationAlertDate(DateTimeTranslators.decodeDate(periodicDeclaration.nextRemediationAlertDate));
            }
        }

        // Wire.get substitutes the proto default when the field is absent, so unlike the
        // declaration fields this flag is reset on every update.
        this.setSalesTraderAccount(Wire.get(proto.salesTraderAccount, StreamingAccountDataProto.DEFAULT_SALESTRADERACCOUNT).booleanValue());

        if (proto.accountLiquidation != null)
        {
            AccountLiquidationProto accountLiquidationProto = proto.accountLiquidation;
            if (accountLiquidationProto.liquidationMethod != null)
            {
                // Maps the proto enum to the model enum by constant name; Enum.valueOf throws
                // IllegalArgumentException if the model enum has no constant with that name.
                this.setLiquidationMethod(AccountLiquidationMethodType.valueOf(accountLiquidationProto.liquidationMethod.name()));

            }

            if (accountLiquidationProto.timeDependentLiquidation != null)
            {
                this.setTimeDependentLiquidation(accountLiquidationProto.timeDependentLiquidation);
            }
            if (accountLiquidationProto.timeDependentLiquidationPeriod != null)
            {
                this.setTimeDependentLiquidationPeriod(accountLiquidationProto.timeDependentLiquidationPeriod);
            }

            // Thresholds are merged into the existing maps; levels for margin types not in this
            // list are kept.
            this.setSpeedwayLevels(accountLiquidationProto.monitoringThresholds);
        }

        // reduceOnly becomes true only when a declaration is present with allowPositionIncrease
        // false; an update without a declaration resets it to false.
        if (proto.periodicDeclaration != null)
        {
            reduceOnly = !proto.periodicDeclaration.allowPositionIncrease;
        }
        else {
            reduceOnly = false;
        }


        // Without German tax data the stored value is kept and nothing is emitted to observers.
        if (proto.germanTax != null)
        {
            // Decodes nine decimal fields in the order the GermanTax constructor takes them.
            germanTax = new GermanTax(
                    DecimalUtils.decodeDecimalV2Proto(proto.germanTax.totalTaxRate),
                    DecimalUtils.decodeDecimalV2Proto(proto.germanTax.lossOffsetAccountBalanceInTaxCurrency),
                    DecimalUtils.decodeDecimalV2Proto(proto.germanTax.accruedTotalTaxAmount),
                    DecimalUtils.decodeDecimalV2Proto(proto.germanTax.accruedCapitalGains),
                    DecimalUtils.decodeDecimalV2Proto(proto.germanTax.capitalGainsTaxRate),
                    DecimalUtils.decodeDecimalV2Proto(proto.germanTax.reunificationSurchargeTaxRate),
                    DecimalUtils.decodeDecimalV2Proto(proto.germanTax.churchTaxRate),
                    DecimalUtils.decodeDecimalV2Proto(proto.germanTax.taxFreeAllowance),
                    DecimalUtils.decodeDecimalV2Proto(proto.germanTax.availableTaxFreeAllowance)
            );
            germanTaxSubject.onNext(new Optional<GermanTax>(germanTax));
        }

        return this;
    }

    /**
     * Returns a builder rather than a built proto so the caller can set further fields; it carries
     * the same three fields that updateFrom reads.
     */
    public UserAccountResponseProto.Builder buildUserAccountResponseProto()
    {
        UserAccountResponseProto.Builder b = new UserAccountResponseProto.Builder();
        b.username = this.accountUserName;
        b.account_id = this.accountUserId;
        b.cash_account_id = this.cashAccountId;
        return b;
    }

    public AccountLiquidationProto.Builder buildAccountLiquidationProto()
    {
        AccountLiquidationProto.Builder b = new AccountLiquidationProto.Builder();
        // Converts by enum constant name, so each model method needs a proto constant of the same
        // name.
        b.liquidationMethod = AccountLiquidationMethodProto.valueOf(liquidationMethod.name());
        return b;
    }

    /**
     * Sorts each threshold into a level map by comparing integer enum values. CLOSEOUT goes to the
     * liquidation level, WARNING_RESET to the reset level, WARNING to the warning level and
     * RESET_LEVEL to the close-out reset level. Other types are not stored. For example, a WARNING
     * threshold with value 50 for margin type M makes getSpeedwayWarningLevel(M) return 50.
     */
    public void setSpeedwayLevels(List<AccountMonitoringNotificationThresholdProto> monitoringThresholds)
    {
        for (AccountMonitoringNotificationThresholdProto threshold : monitoringThresholds)
        {
            AccountMonitoringNotificationMarginTypeProto marginType = threshold.marginType;

            if (threshold.thresholdType.getValue() == AccountMonitoringNotificationThresholdTypeProto.CLOSEOUT.getValue())
            {
                setSpeedwayLiquidationLevel(marginType, DecimalUtils.decodeBigDecimal(threshold.thresholdValue));
            }
            else if (threshold.thresholdType.getValue() == AccountMonitoringNotificationThresholdTypeProto.WARNING_RESET.getValue())
            {
                setSpeedwayResetLevel(marginType, DecimalUtils.decodeBigDecimal(threshold.thresholdValue));
            }
            else if (threshold.thresholdType.getValue() == AccountMonitoringNotificationThresholdTypeProto.WARNING.getValue())
            {
                setSpeedwayWarningLevel(marginType, DecimalUtils.decodeBigDecimal(threshold.thresholdValue));
            }
            else if (threshold.thresholdType.getValue() == AccountMonitoringNotificationThresholdTypeProto.RESET_LEVEL.getValue())
            {
                setSpeedwayCloseOutResetLevel(marginType, DecimalUtils.decodeBigDecimal(threshold.thresholdValue));
            }

            // When several thresholds carry a liquidation type, the last non-null one in the list
            // is kept; if none carries one, the earlier value stays.
            if (threshold.liquidationType != null)
            {
                this.liquidationType = threshold.liquidationType;
            }

        }
    }

    public AccountMonitoringNotificationLiquidationTypeProto getLiquidationType()
    {
        return liquidationType;
    }

    public void setLiquidationType(AccountMonitoringNotificationLiquidationTypeProto liquidationType)
    {
        this.liquidationType = liquidationType;
    }

    /**
     * Returns false while liquidationType is still null.
     */
    public boolean isLiquidationTypeAbsolute()
    {
        return liquidationType == AccountMonitoringNotificationLiquidationTypeProto.LIQUIDATION_TYPE_ABSOLUTE;
    }

    public boolean isReduceOnly()
    {
        return reduceOnly;
    }

    /**
     * Each call wraps the subject anew. A subscriber first gets the current value, then only
     * values that differ from the one it last received.
     */
    public Observable<Optional<GermanTax>> getGermanTaxObservable()
    {
        return germanTaxSubject.distinctUntilChanged();
    }
}
