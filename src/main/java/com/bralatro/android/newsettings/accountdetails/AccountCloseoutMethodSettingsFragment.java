/*
 * Shows a settings screen where the user picks one of four account close-out methods, each shown
 * as a checkable item, and reports each choice as an account-details update. A click writes the
 * matching AccountLiquidationMethodType into the shared account settings model and dispatches
 * UpdateAccountDetailsEvent; the click handlers do not touch the checkmarks themselves. Checkmarks
 * are rebuilt from the stored method by updateListSelection when the activity is created and on
 * each StreamingAccountDataUpdatedEvent. refreshDisplayStatus enables or disables the items from
 * the account warning state and the absolute-liquidation flag, and also runs whenever the account
 * warning state port fires.
 */
package com.bralatro.android.newsettings.accountdetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.account.UpdateAccountDetailsEvent;
import com.bralatro.android.events.account.UpdateAccountDetailsType;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.settings.StreamingAccountDataUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AccountLiquidationMethodType;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.utils.WeakActionPortSubscription;
import com.bralatro.android.newsettings.controls.SettingsCheckableItem;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.controls.SettingsItem;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.AccountCloseoutViewModel;

public class AccountCloseoutMethodSettingsFragment extends BaseFragment
{
    SettingsCheckableItem standardItem;
    SettingsCheckableItem alternativeItem1;
    SettingsCheckableItem alternativeItem2;
    SettingsCheckableItem alternativeItem3;
    SettingsHeader alternativeTitle;
    SettingsItem openPositionText;
    TextView breachText;
    TextView legalUrl;
    SettingsHeader standardTitle;
    SettingsItem subtitle;
    /**
     * Forwards each warning-state change from the account model's port to
     * onAccountWarningStateChanged; onCreateView is where this action is subscribed.
     */
    private Action1<AccountModel.AccountWarningStateChangedEvent> accountWarningStateChangeAction = new Action1<AccountModel.AccountWarningStateChangedEvent>()
    {
        @Override
        public void call(AccountModel.AccountWarningStateChangedEvent event)
        {
            onAccountWarningStateChanged(event);
        }
    };
    private AccountSettingsModel accountSettings;

    /**
     * Both references are read from the AppModel singleton at construction, so AppModel.instance
     * and its settings must be set up before this fragment is created.
     */
    public AccountCloseoutMethodSettingsFragment()
    {
        model = getModel();
        accountSettings = AppModel.instance.settings.account;
    }

    /**
     * Static, so the shared close-out view model can be read from AppModel without a fragment
     * instance.
     */
    public static AccountCloseoutViewModel getModel()
    {
        return AppModel.instance.accountCloseoutViewModel;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; setContentView takes the view and the
        // method returns whatever getContentView then yields.
        View view = inflater.inflate(R.layout.settings_account_closeout, container, false);
        subtitle = (SettingsItem) view.findViewById(R.id.settings_account_closeout_subtitle);
        standardTitle = (SettingsHeader) view.findViewById(R.id.settings_account_closeout_standard_title);
        standardItem = (SettingsCheckableItem) view.findViewById(R.id.settings_account_closeout_standard_item);
        alternativeTitle = (SettingsHeader) view.findViewById(R.id.settings_account_closeout_alternative_title);
        alternativeItem1 = (SettingsCheckableItem) view.findViewById(R.id.settings_account_closeout_alternative_item_1);
        alternativeItem2 = (SettingsCheckableItem) view.findViewById(R.id.settings_account_closeout_alternative_item_2);
        alternativeItem3 = (SettingsCheckableItem) view.findViewById(R.id.settings_account_closeout_alternative_item_3);
        openPositionText = (SettingsItem) view.findViewById(R.id.settings_account_closeout_open_positions_footer);
        breachText = (TextView) view.findViewById(R.id.settings_account_closeout_breach_text);
        legalUrl = (TextView) view.findViewById(R.id.settings_account_closeout_legal_url);
        // Must follow every findViewById above, because setupViews dereferences each of those
        // fields.
        setupViews();
        setContentView(view, false);
        // Ties the warning-state action to the account model's port, so later warning changes
        // re-run refreshDisplayStatus for this fragment.
        new WeakActionPortSubscription<>(AppModel.instance.account.accountWarningStateChangedPort, accountWarningStateChangeAction);
        return getContentView();
    }

    private void setupViews()
    {
        subtitle.setTitle(StringLiterals.instance.ACCOUNT_CLOSE_OUT_HEADER_DESC.toString());
        ViewHelper.setTextValue(breachText, StringLiterals.instance.ACCOUNT_CLOSE_OUT_IN_LIQUIDATION_MESSAGE.toString());
        // Hidden by default; refreshDisplayStatus shows it only when the warning state is Close.
        breachText.setVisibility(View.GONE);
        standardTitle.setTitle(StringLiterals.instance.ACCOUNT_CLOSE_OUT_STANTARD.toString());
        standardItem.setTitle(StringLiterals.instance.ACCOUNT_CLOSE_OUT_FULL_CLOSURE.toString());
        standardItem.setSummary(StringLiterals.instance.ACCOUNT_CLOSE_OUT_FULL_CLOSURE_DESC.toString());
        standardItem.setSummaryExpandable(true, false);
        alternativeTitle.setTitle(StringLiterals.instance.ACCOUNT_CLOSE_OUT_ALTERNATE.toString());
        alternativeItem1.setTitle(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LIFO.toString());
        alternativeItem1.setSummary(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LIFO_DESC.toString());
        alternativeItem1.setSummaryExpandable(true, false);
        alternativeItem2.setTitle(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPMF.toString());
        alternativeItem2.setSummary(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPMF_DESC.toString());
        alternativeItem2.setSummaryExpandable(true, false);
        alternativeItem3.setTitle(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPLF.toString());
        alternativeItem3.setSummary(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPLF_DESC.toString());
        alternativeItem3.setSummaryExpandable(true, false);
        openPositionText.setTitle(StringLiterals.instance.ACCOUNT_CLOSE_OUT_FOOTER_DESC.toString());

        // Market counterparty logins get no legal link at all; for anyone else the link points to
        // the sales-trader or the retail document, chosen by the account settings.
        if (AppModel.instance.loginModel.isMarketCounterParty())
        {
            legalUrl.setVisibility(View.GONE);
        }
        else
        {
            String url = accountSettings.isSalesTraderAccount() ? AppConfigurationUtil.instance.salesTraderLegalDocumentUrl() : AppConfigurationUtil.instance.retailLegalDocumentUrl();
            ViewHelper.setTextValue(legalUrl, url);
            legalUrl.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Opens whatever text the view currently shows, not the local url variable,
                    // and passes an empty string as the second argument.
                    EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(legalUrl.getText().toString(), ""));
                }
            });
            legalUrl.setVisibility(View.VISIBLE);
        }

        // Each of the four items maps to exactly one liquidation method, in the same order that
        // updateListSelection uses to check them.
        this.standardItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onStandardCloseoutClick();
            }
        });
        this.alternativeItem1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onLIFOCloseoutClick();
            }
        });
        this.alternativeItem2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onMarginCloseoutClick();
            }
        });
        this.alternativeItem3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onLossCloseoutClick();
            }
        });
    }

    /**
     * Runs after onCreateView has bound the fields, so the first checkmark and enabled states can
     * be applied here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        this.updateListSelection();
        refreshDisplayStatus();
    }

    /**
     * Each streaming account update re-reads the stored method and warning state, so the checkmark
     * follows whatever method the settings model now holds.
     */
    @EventHandler
    public void handleStreamingAccountDataUpdatedEvent(StreamingAccountDataUpdatedEvent event)
    {
        this.updateListSelection();
        refreshDisplayStatus();
    }

    /**
     * Only visibility and enabled states depend on the warning state, so the selection is left
     * alone here.
     */
    public void onAccountWarningStateChanged(AccountModel.AccountWarningStateChangedEvent event)
    {
        refreshDisplayStatus();
    }

    private void onStandardCloseoutClick()
    {
        // The method is stored before dispatching because the event names only which detail
        // changed (LIQUIDATION_METHOD), not the new value. The same pattern repeats in the three
        // handlers below.
        this.accountSettings.setLiquidationMethod(AccountLiquidationMethodType.FULL_CLOSURE);
        EventDispatcher.instance.dispatch(UpdateAccountDetailsEvent.create(UpdateAccountDetailsType.LIQUIDATION_METHOD));
    }

    private void onLIFOCloseoutClick()
    {
        this.accountSettings.setLiquidationMethod(AccountLiquidationMethodType.LIFO);
        EventDispatcher.instance.dispatch(UpdateAccountDetailsEvent.create(UpdateAccountDetailsType.LIQUIDATION_METHOD));
    }

    private void onMarginCloseoutClick()
    {
        this.accountSettings.setLiquidationMethod(AccountLiquidationMethodType.LARGEST_MARGIN_FIRST);
        EventDispatcher.instance.dispatch(UpdateAccountDetailsEvent.create(UpdateAccountDetailsType.LIQUIDATION_METHOD));
    }

    private void onLossCloseoutClick()
    {
        this.accountSettings.setLiquidationMethod(AccountLiquidationMethodType.LARGEST_LOSS_FIRST);
        EventDispatcher.instance.dispatch(UpdateAccountDetailsEvent.create(UpdateAccountDetailsType.LIQUIDATION_METHOD));
    }

    /**
     * Clearing first keeps at most one item checked. A method matching none of the four cases
     * leaves all unchecked, and getLiquidationMethod must not return null, since switching on a
     * null enum throws NullPointerException.
     */
    private void updateListSelection()
    {
        this.uncheckAllCheckboxes();
        switch (this.accountSettings.getLiquidationMethod())
        {
            case FULL_CLOSURE:
                this.standardItem.getCheckBox().setChecked(true);
                break;
            case LIFO:
                this.alternativeItem1.getCheckBox().setChecked(true);
                break;
            case LARGEST_MARGIN_FIRST:
                this.alternativeItem2.getCheckBox().setChecked(true);
                break;
            case LARGEST_LOSS_FIRST:
                this.alternativeItem3.getCheckBox().setChecked(true);
                break;
        }
    }

    /**
     * Example: in the Close state every item and checkbox is disabled and the breach text shows.
     * Otherwise the standard item is enabled, and the alternatives are enabled only when the
     * liquidation type is not absolute; with an absolute type, just the standard item and its
     * checkbox stay usable.
     */
    private void refreshDisplayStatus()
    {
        AccountWarningState accountWarningState = AppModel.instance.account.getAccountWarningState();
        boolean checkboxEnabled = true;
        if (accountWarningState == AccountWarningState.Close)
        {
            this.breachText.setVisibility(View.VISIBLE);
            this.standardItem.setEnabled(false);
            this.alternativeItem1.setEnabled(false);
            this.alternativeItem2.setEnabled(false);
            this.alternativeItem3.setEnabled(false);
            checkboxEnabled = false;

        }
        else
        {
            this.breachText.setVisibility(View.GONE);
            this.standardItem.setEnabled(true);
            // Read through the same AppModel path the constructor used to initialise
            // accountSettings.
            boolean isLiquidationTypeAbsolute = AppModel.instance.settings.account.isLiquidationTypeAbsolute();
            this.alternativeItem1.setEnabled(!isLiquidationTypeAbsolute);
            this.alternativeItem2.setEnabled(!isLiquidationTypeAbsolute);
            this.alternativeItem3.setEnabled(!isLiquidationTypeAbsolute);
        }

        // Checkboxes are enabled separately from their items: an absolute liquidation type
        // disables all three alternative checkboxes even outside the Close state, while
        // checkboxEnabled carries the Close result to the rest.
        if (accountSettings.isLiquidationTypeAbsolute())
        {
            this.standardItem.getCheckBox().setEnabled(checkboxEnabled);
            this.alternativeItem1.getCheckBox().setEnabled(false);
            this.alternativeItem2.getCheckBox().setEnabled(false);
            this.alternativeItem3.getCheckBox().setEnabled(false);
        }
        else
        {
            this.standardItem.getCheckBox().setEnabled(checkboxEnabled);
            this.alternativeItem1.getCheckBox().setEnabled(checkboxEnabled);
            this.alternativeItem2.getCheckBox().setEnabled(checkboxEnabled);
            this.alternativeItem3.getCheckBox().setEnabled(checkboxEnabled);
        }


    }

    /**
     * Clears only the checked state; enabled states are left to refreshDisplayStatus.
     */
    private void uncheckAllCheckboxes()
    {
        this.standardItem.getCheckBox().setChecked(false);
        this.alternativeItem1.getCheckBox().setChecked(false);
        this.alternativeItem2.getCheckBox().setChecked(false);
        this.alternativeItem3.getCheckBox().setChecked(false);
    }
}
