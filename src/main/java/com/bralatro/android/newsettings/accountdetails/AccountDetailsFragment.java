/*
 * Shows a read-only list of account settings and fills it from the shared account settings object
 * each time the fragment resumes; some rows open dialogs or activities when tapped. onCreateView
 * looks up every header and item and caches the account object, and setUpViews then sets titles
 * and summaries. Most sections run only when a build config flag is on, and further account
 * conditions gate some of them. Tapped rows reach onClick, which opens a dialog through
 * runDialogFragment; the dialog's dismissal calls notifyDismissed, which refills the rows. The
 * injected presenter is handed to PresenterBehavior, and showWithholdingTaxPaid shows or hides the
 * tax-paid row.
 */
package com.bralatro.android.newsettings.accountdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.buildfeatures.configs.ConfigKey;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.UserRelatedInfo;
import com.bralatro.android.model.setting.GermanTax;
import com.bralatro.android.mvp.common.view.AccountSettingsItemView;
import com.bralatro.android.newsettings.SettingsDialogFragment;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.controls.SettingsItem;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class AccountDetailsFragment extends BaseFragment implements SettingsDialogFragment.ICallBack, IAccountSettingsView {
    private SettingsHeader accountDetails;
    private SettingsItem settingsAccountUsername;
    private SettingsItem settingsAccountId;
    private SettingsHeader accountProperties;
    private SettingsItem accountDetailsCurrency;
    private SettingsItem settingsCurrencyConversionRate;
    private SettingsItem settingsAccountNetting;
    private SettingsItem accountDetailsGslsAvailability;
    private SettingsHeader accountDetailAccountCloseOut;
    private SettingsItem accountDetailsAccountCloseOutAbsoluteLevel;
    private SettingsItem settingsAccountDetailsAccountCloseOutStandardLevel;
    private SettingsItem settingsAccountDetailsAccountCloseOutPrimeLevel;
    private SettingsItem settingsAccountDetailsAccountCloseOutMethod;
    private SettingsHeader accountDetailsHoldingCostRates;
    private SettingsItem accountDetailsOffsetThreshold;
    private SettingsItem settingsAccountDetailsOffsetRate;
    private SettingsHeader marginCallTitle;
    private SettingsItem marginCallLabelShort;
    private SettingsItem marginCallLabelLong;
    private SettingsHeader serverEnvironment;
    private SettingsItem settingsServerName;
    /**
     * Set in onCreateView; setUpViews reads every value through this one reference, so it must be
     * assigned before the first onResume.
     */
    private AccountSettingsModel account;

    private SettingsHeader withholdingTaxHeader;
    private AccountSettingsItemView withholdingTaxRate;
    private AccountSettingsItemView withholdingTaxPaid;

    /**
     * Null until onAttach runs the account component's inject call.
     */
    @Inject AccountSettingsPresenter accountSettingsPresenter;

    public AccountDetailsFragment() {
        // A lambda is passed rather than the field's value because the field is still null here;
        // the lambda reads it only when PresenterBehavior calls it.
        addBehavior(new PresenterBehavior(this, () -> accountSettingsPresenter));
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Fills accountSettingsPresenter after the superclass has attached the fragment.
        InjectorProviderKt.getAccountComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.account_details_fragment, container, false);

        accountDetails = root.findViewById(R.id.settings_account_details_item);
        settingsAccountUsername = root.findViewById(R.id.settings_account_username);
        settingsAccountId = root.findViewById(R.id.settings_account_id);
        accountProperties = root.findViewById(R.id.account_properties);
        accountDetailsCurrency = root.findViewById(R.id.account_details_currency);
        settingsCurrencyConversionRate = root.findViewById(R.id.settings_currency_conversion_rate);
        settingsAccountNetting = root.findViewById(R.id.settings_account_netting);
        accountDetailsGslsAvailability = root.findViewById(R.id.account_details_gsls_availability);
        accountDetailAccountCloseOut = root.findViewById(R.id.account_detail_account_close_out);
        accountDetailsAccountCloseOutAbsoluteLevel = root.findViewById(R.id.account_details_account_close_out_absolute_level);
        settingsAccountDetailsAccountCloseOutStandardLevel = root.findViewById(R.id.settings_account_details_account_close_out_standard_level);
        settingsAccountDetailsAccountCloseOutPrimeLevel = root.findViewById(R.id.settings_account_details_account_close_out_prime_level);
        settingsAccountDetailsAccountCloseOutMethod = root.findViewById(R.id.settings_account_details_account_close_out_method);
        accountDetailsHoldingCostRates = root.findViewById(R.id.account_details_holding_cost_rates);
        accountDetailsOffsetThreshold = root.findViewById(R.id.account_details_offset_threshold);
        settingsAccountDetailsOffsetRate = root.findViewById(R.id.settings_account_details_offset_rate);
        marginCallTitle = root.findViewById(R.id.margin_call_title);
        marginCallLabelShort = root.findViewById(R.id.margin_call_label_short);
        marginCallLabelLong = root.findViewById(R.id.margin_call_label_long);
        serverEnvironment = root.findViewById(R.id.server_environment);
        settingsServerName = root.findViewById(R.id.settings_server_name);
        withholdingTaxHeader = root.findViewById(R.id.withholding_tax_header);
        withholdingTaxRate = root.findViewById(R.id.withholding_tax_rate);
        withholdingTaxPaid = root.findViewById(R.id.withholding_tax_paid);

        // Cached once per view creation; if AppModel later points settings.account at a new
        // object, this fragment keeps showing the old one until its view is created again.
        account = AppModel.instance.settings.account;

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the close-out method or tax settings
        // activities shows the current values.
        setUpViews();
    }

    /**
     * Only sets content on rows and never hides any; a row whose condition is false keeps whatever
     * state it had from the layout or an earlier call, and each call re-sets listeners on the rows
     * it reaches.
     */
    private void setUpViews() {
        accountDetails.setTitle(StringLiterals.instance.ACCOUNT_DETAILS.toString());
        settingsAccountUsername.setTitle(StringLiterals.instance.SETTINGS_ACCOUNT_USERNAME.toString());
        settingsAccountUsername.setSummary(account.getAccountUserName());

        settingsAccountId.setTitle(StringLiterals.instance.SETTINGS_ACCOUNT_ACCOUNTID.toString());
        // The id is turned into text with String.valueOf before it becomes the summary.
        settingsAccountId.setSummary(String.valueOf(account.getAccountUserId()));

        accountProperties.setTitle(StringLiterals.instance.ACCOUNT_PROPERTIES.toString());
        accountDetailsCurrency.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_CURRENCY.toString());
        accountDetailsCurrency.setSummary(account.getAccountCurrencyString());

        // Everything down to the margin call section depends on this flag; the server rows below
        // are outside it and are filled either way.
        if (BuildConfigProvider.instance.getConfig().getSetting(ConfigKey.SettingsAccountShowStandardSettings)) {
            settingsCurrencyConversionRate.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_CURRENCY_CONVERSION_RATE.toString());
            settingsCurrencyConversionRate.setSummary(account.getCurrencyConversionRate());

            if (AppConfigurationUtil.instance.accountNettingSettingAvailable()) {
                settingsAccountNetting.setTitle(StringLiterals.instance.SETTINGS_ACCOUNT_NETTING.toString());
                settingsAccountNetting.setSummary(account.getAccountNettingEnabledString());
                // Routes taps to onClick, which chooses the dialog by the view's id.
                settingsAccountNetting.setOnClickListener(this);
            }

            if (AppConfigurationUtil.instance.isGsloAvailable()) {
                accountDetailsGslsAvailability.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_GSLO_AVAILABILITY.toString());
                accountDetailsGslsAvailability.setSummary(account.getGsloAvailabilityString());
            }

            GermanTax tax = account.getGermanTax();
            // With no tax object, the whole withholding tax section is skipped and its rows are
            // left untouched.
            if (tax != null) {
                withholdingTaxHeader.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_WHT.toString());

                String formattedRate = NumberUtils.instance.percentageFromScaledNumber(tax.getTotalTaxRate(), 4, true);
                // This is the only row here whose visibility is set; the paid row's visibility is
                // set by showWithholdingTaxPaid.
                withholdingTaxRate.setVisibility(View.VISIBLE);
                withholdingTaxRate.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_WHT_RATE.toString());
                withholdingTaxRate.setSummary(formattedRate);
                // The lambda captures this tax object; if the account's tax changes, the dialog
                // keeps getting the old object until setUpViews runs again.
                withholdingTaxRate.setOnClickListener(__ -> {
                    runDialogFragment(WithholdTaxRateDialogFragment.Companion.create(tax));
                });
            }

            accountDetailAccountCloseOut.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT.toString());
            // Absolute liquidation fills one level row; otherwise the standard and prime rows are
            // filled. The rows of the branch not taken are not changed.
            if (account.isLiquidationTypeAbsolute()) {
                accountDetailsAccountCloseOutAbsoluteLevel.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_LEVEL.toString());
                accountDetailsAccountCloseOutAbsoluteLevel.setSummary(account.getStandardCloseOutLevelString());
                accountDetailsAccountCloseOutAbsoluteLevel.setOnClickListener(this);
            } else {
                settingsAccountDetailsAccountCloseOutStandardLevel.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_STANDARD_LEVEL.toString());
                settingsAccountDetailsAccountCloseOutStandardLevel.setSummary(account.getStandardCloseOutLevelString());
                settingsAccountDetailsAccountCloseOutStandardLevel.setOnClickListener(this);

                settingsAccountDetailsAccountCloseOutPrimeLevel.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_LEVEL.toString());
                settingsAccountDetailsAccountCloseOutPrimeLevel.setSummary(account.getPrimeCloseOutLevelString());
                settingsAccountDetailsAccountCloseOutPrimeLevel.setOnClickListener(this);
            }
            settingsAccountDetailsAccountCloseOutMethod.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_METHOD.toString());
            settingsAccountDetailsAccountCloseOutMethod.setSummary(account.getLiquidationMethodString().toString());
            // Unlike the level rows, this row opens an activity, so its new value is picked up by
            // onResume and not by notifyDismissed.
            settingsAccountDetailsAccountCloseOutMethod.setOnClickListener(this);

            UserRelatedInfo userRelatedInfo = UserRelatedInfo.getInstance();
            // This section depends on the UserRelatedInfo singleton and not on the account object.
            if (userRelatedInfo.getApplyCarryingCostOffset()) {
                accountDetailsHoldingCostRates.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_HOLDING_COST_RATES.toString());
                accountDetailsOffsetThreshold.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_OFFSET_THRESHOLD.toString());
                accountDetailsOffsetThreshold.setSummary(account.getHoldingRateOffsetThreshold());
                settingsAccountDetailsOffsetRate.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_OFFSET_RATE.toString());
                settingsAccountDetailsOffsetRate.setSummary(account.getHoldingRateOffsetRate());
            }

            // Both conditions must hold: with time-dependent liquidation on but a period of 0, the
            // margin call rows are skipped.
            if (account.isTimeDependentLiquidation() && account.getTimeDependentLiquidationPeriod() > 0) {
                marginCallTitle.setTitle(StringLiterals.instance.MARGIN_CALL_TITLE.toString());
                marginCallLabelShort.setTitle(StringLiterals.instance.MARGIN_CALL_LABEL.toString());
                marginCallLabelShort.setSummary(account.getTimeDependentLiquidationPeriodShortString());
                marginCallLabelLong.setTitle(StringLiterals.instance.MARGIN_CALL_LABEL.toString());
                marginCallLabelLong.setSummary(account.getTimeDependentLiquidationPeriodLongString());
            }
        }

        // The server name is the row title and the port is the summary, turned into text with
        // String.valueOf.
        if (!account.isUsingDefaultServer()) {
            serverEnvironment.setTitle("Server Environment");
            settingsServerName.setTitle(account.getServerName());
            settingsServerName.setSummary(String.valueOf(account.getServerPort()));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the five ids below do anything; a tap on any other view that routes here is
        // ignored.
        switch (view.getId()) {
            case R.id.settings_account_netting: {
                runDialogFragment(new AccountNettingDialogFragment());
                break;
            }
            case R.id.account_details_account_close_out_absolute_level: {
                runDialogFragment(new AbsoluteCloseOutDialogFragment());
                break;
            }
            case R.id.settings_account_details_account_close_out_standard_level: {
                runDialogFragment(new StandardCloseOutDialogFragment());
                break;
            }
            case R.id.settings_account_details_account_close_out_prime_level: {
                runDialogFragment(new PrimeCloseOutDialogFragment());
                break;
            }
            case R.id.settings_account_details_account_close_out_method: {
                startActivity(new Intent(getActivity(), AccountCloseoutMethodSettingsActivity.class));
                break;
            }
        }
    }

    @Override
    public void notifyDismissed() {
        setUpViews();
    }

    @Override
    public void showWithholdingTaxPaid(@Nullable BigDecimal taxPaid) {
        // A null amount hides the row and skips the rest, leaving its old title, summary and
        // listener in place.
        withholdingTaxPaid.setVisibility(taxPaid != null ? View.VISIBLE : View.GONE);
        if (taxPaid != null) {
            // Formats the amount in the locale's currency using RoundingMode.HALF_UP.
            String formattedTaxPaid = NumberUtils.instance.cashFromNumber(taxPaid, LocaleUtils.instance.getCurrency(), RoundingMode.HALF_UP, false, 2);
            withholdingTaxPaid.setTitle(StringLiterals.instance.ACCOUNT_DETAILS_WHT_PAID.toString());
            withholdingTaxPaid.setSummary(formattedTaxPaid);
            withholdingTaxPaid.setOnClickListener(v -> {
                startActivity(new Intent(v.getContext(), TaxSettingsActivity.class));
            });
        }
    }

    /**
     * Removes any fragment tagged "dialog" in the same transaction, so only one settings dialog is
     * shown at a time. addToBackStack makes Back undo the transaction. The callback is set before
     * show so the dismissal reaches notifyDismissed. DialogFragment.show adds the dialog to the
     * transaction and commits it.
     */
    private void runDialogFragment(SettingsDialogFragment newFragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        ft.addToBackStack(null);
        newFragment.setCallBackListener(this);
        newFragment.show(ft, "dialog");
    }
}
