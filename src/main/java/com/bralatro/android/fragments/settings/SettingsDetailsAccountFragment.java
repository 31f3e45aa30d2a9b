/*
 * Builds, in its constructor, the ordered list of rows for the account details screen from the
 * shared account settings. Rows are grouped under header rows, which have a null method and target
 * and the SEPARATOR_HEADER type. Several groups or rows appear only when a configuration switch, a
 * user flag or an account property allows them. Each data row pairs a label with a method name on
 * the account object, or on account.losslimits for loss limits, plus a detail type. The list is
 * built once, so later account changes need a new instance.
 */
package com.bralatro.android.fragments.settings;

import com.bralatro.android.activities.settings.SettingsMethodHandler;
import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.UserRelatedInfo;
import com.bralatro.android.view.model.AccountDetailSettingsViewModel;

import java.util.ArrayList;

public class SettingsDetailsAccountFragment extends SettingsDetailsActivityTemplateFragment<AccountDetailSettingsViewModel> {
    public SettingsDetailsAccountFragment() {
        model = getModel();
        AccountSettingsModel account = AppModel.instance.settings.account;

        settingsValues = new ArrayList<>();

        // The order of the add calls is the order of the list: details, properties and close-out,
        // then the optional holding cost, margin call and server groups.
        settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS.toString(), SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_ACCOUNT_USERNAME.toString(), SettingsMethodHandler.newMethodHandler("accountUserName", account, SettingsDetailType.NONE)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_ACCOUNT_ACCOUNTID.toString(), SettingsMethodHandler.newMethodHandler("accountUserId", account, SettingsDetailType.NONE)));

        settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_PROPERTIES.toString(), SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_CURRENCY.toString(), SettingsMethodHandler.newMethodHandler("accountCurrencyString", account, SettingsDetailType.NONE)));
        // The conversion rate uses TITLE_DETAIL_IN_COLUMN, unlike the plain NONE rows around it.
        settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_CURRENCY_CONVERSION_RATE.toString(), SettingsMethodHandler.newMethodHandler("currencyConversionRate", account, SettingsDetailType.TITLE_DETAIL_IN_COLUMN)));
        if (AppConfigurationUtil.instance.accountNettingSettingAvailable()) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_ACCOUNT_NETTING.toString(), SettingsMethodHandler.newMethodHandler("accountNettingEnabledString", account, SettingsDetailType.ACCOUNT_NETTING)));
        }
        if (AppConfigurationUtil.instance.isGsloAvailable()) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_GSLO_AVAILABILITY.toString(), SettingsMethodHandler.newMethodHandler("gsloAvailabilityString", account, SettingsDetailType.NONE)));
        }
        // All three conditions must hold. The version check is against API level 11, the Honeycomb
        // level that the loss-limit editing fragment targets. This row takes its method target
        // from account.losslimits rather than from account.
        if (currentApiVersion >= 11 && AppConfigurationUtil.instance.enableSpeedBetAvailability() && AppModel.instance.getSpeedBetSupport()) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_LOSS_LIMITS.toString(), SettingsMethodHandler.newMethodHandler("lossLimitsSettingsStatusMessage", account.losslimits, SettingsDetailType.LOSS_LIMIT_SETTINGS)));
        }

        settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT.toString(), SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
        // Absolute accounts get one close-out row with the absolute label. All others get a
        // standard row and a prime row, each with its own detail type. Both branches use
        // standardCloseOutLevelString for the first row.
        if (account.isLiquidationTypeAbsolute()) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_LEVEL.toString(), SettingsMethodHandler.newMethodHandler("standardCloseOutLevelString", account, SettingsDetailType.ABSOLUTE_ACCOUNT_CLOSE_OUT_LEVELS)));
        } else {
            settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_LEVEL.toString(), SettingsMethodHandler.newMethodHandler("standardCloseOutLevelString", account, SettingsDetailType.STANDARD_ACCOUNT_CLOSE_OUT_LEVELS)));
            settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_LEVEL.toString(), SettingsMethodHandler.newMethodHandler("primeCloseOutLevelString", account, SettingsDetailType.PRIME_ACCOUNT_CLOSE_OUT_LEVELS)));
        }

        settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_METHOD.toString(), SettingsMethodHandler.newMethodHandler("liquidationMethodString", account, SettingsDetailType.ACCOUNT_CLOSE_OUT_METHOD)));
        // The holding-cost group depends on a user-level flag rather than on the account settings.
        boolean isApplyCarryCoseOffset = UserRelatedInfo.getInstance().getApplyCarryingCostOffset();
        if (isApplyCarryCoseOffset) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_HOLDING_COST_RATES.toString(), SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
            settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_OFFSET_THRESHOLD.toString(), SettingsMethodHandler.newMethodHandler("holdingRateOffsetThreshold", account, SettingsDetailType.NONE)));
            settingsValues.add(new SettingsObject(StringLiterals.instance.ACCOUNT_DETAILS_OFFSET_RATE.toString(), SettingsMethodHandler.newMethodHandler("holdingRateOffsetRate", account, SettingsDetailType.NONE)));
        }
        // Both tests must pass, so a period of zero or below hides the group even when
        // time-dependent liquidation is on. Its two rows share one label and differ in method name
        // (short or long string) and in detail type.
        if (account.isTimeDependentLiquidation() && account.getTimeDependentLiquidationPeriod() > 0) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.MARGIN_CALL_TITLE.toString(), SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
            settingsValues.add(new SettingsObject(StringLiterals.instance.MARGIN_CALL_LABEL.toString(), SettingsMethodHandler.newMethodHandler("timeDependentLiquidationPeriodShortString", account, SettingsDetailType.NONE)));
            settingsValues.add(new SettingsObject(StringLiterals.instance.MARGIN_CALL_LABEL.toString(), SettingsMethodHandler.newMethodHandler("timeDependentLiquidationPeriodLongString", account, SettingsDetailType.INFO_CELL)));
        }

        // Shown only for a non-default server. The header label is a fixed English string, and the
        // row label is the server name itself, with serverPort as its method name.
        if (!account.isUsingDefaultServer()) {
            settingsValues.add(new SettingsObject("Server Environment", SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
            settingsValues.add(new SettingsObject(account.getServerName(), SettingsMethodHandler.newMethodHandler("serverPort", account, SettingsDetailType.NONE)));
        }
    }

    /**
     * Static so the constructor can call it; returns the shared account detail view model from the
     * app singleton.
     */
    public static AccountDetailSettingsViewModel getModel() {
        return AppModel.instance.accountDetailSettingsViewModel;
    }
}
