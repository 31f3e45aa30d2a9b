/*
 * Shows the account's closeout (liquidation) method as four expandable checkbox sections and keeps
 * at most one of them ticked, matching the account settings. The constructor builds the layout and
 * then calls update(), which copies the settings into the widgets and ends in
 * refreshBreachDisplayStatus(). That method sets allowCheckBoxSelection and the enabled state of
 * each checkbox. Between activate() and deactivate(), checkbox clicks go to setSettingSelected(),
 * which writes the chosen method back to the settings. It then dispatches an account-details
 * update after a delay, guarded by a flag that is shared by every instance.
 */
package com.bralatro.android.widgets.account.margininfo.pages;

import android.os.Handler;

import com.bralatro.android.events.account.UpdateAccountDetailsEvent;
import com.bralatro.android.events.account.UpdateAccountDetailsType;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.model.AccountLiquidationMethodType;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.SelectEvent;
import com.bralatro.android.widgets.SpacerWidget;
import com.bralatro.android.widgets.account.margininfo.AbstractMarginInfoSection;
import com.bralatro.android.widgets.account.margininfo.MarginInfoCloseoutMethodMarginCallSection;
import com.bralatro.android.widgets.account.margininfo.MarginInfoCloseoutMethodTitleSection;
import com.bralatro.android.widgets.account.margininfo.MarginInfoExpandableSettingSection;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.HashMap;
import java.util.Map;

public class AccountCloseoutMethodPageWidget extends AbstractMarginInfoPageWidget {

    /**
     * This is recomputed by refreshBreachDisplayStatus() and is false when the account warning
     * state is Close. When it is false, setSettingSelected() ignores the click and restores the
     * stored method.
     */
    private boolean allowCheckBoxSelection;

    /**
     * Maps each selectable method to its section. A stored method with no entry here, such as
     * NONE, leaves every checkbox unticked.
     */
    private Map<AccountLiquidationMethodType, MarginInfoExpandableSettingSection> settingSections = new HashMap<>();
    /**
     * update() never sets this, so the first click after construction is compared with NONE and
     * sends an event even if it picks the method already stored.
     */
    private AccountLiquidationMethodType selectedType = AccountLiquidationMethodType.NONE;
    /**
     * A field initialiser runs before the constructor body, so the title is the first child and
     * sits at the top of the vertical layout.
     */
    private AbstractMarginInfoSection titleSection = (AbstractMarginInfoSection) addWidget(new MarginInfoCloseoutMethodTitleSection());
    private MarginInfoExpandableSettingSection fullClosureSection;
    private MarginInfoExpandableSettingSection lifoSection;
    private MarginInfoExpandableSettingSection lpmfSection;
    private MarginInfoExpandableSettingSection lplfSection;
    private LabelButtonWidget url;
    private ImageWidget div;
    private MarginInfoCloseoutMethodMarginCallSection marginCallSection;

    /**
     * Static, so a delayed dispatch pending from any page instance suppresses the next one from
     * every other instance until it has been sent.
     */
    private static volatile boolean updatePending = false;

    public AccountCloseoutMethodPageWidget() {
        super();

        LabelWidget standardSectionLabel = (LabelWidget) addWidget(new LabelWidget(CSSStyles.instance.accountLabelNameSmall));
        standardSectionLabel.setText(StringLiterals.instance.ACCOUNT_CLOSE_OUT_STANTARD);
        standardSectionLabel.setLeft(LEFT_PADDING);
        standardSectionLabel.setWidth(-2);
        standardSectionLabel.setHeight(-2);
        addWidget(new SpacerWidget(5, 5));

        fullClosureSection = (MarginInfoExpandableSettingSection) addWidget(new MarginInfoExpandableSettingSection(StringLiterals.instance.ACCOUNT_CLOSE_OUT_FULL_CLOSURE,
                                                                              StringLiterals.instance.ACCOUNT_CLOSE_OUT_FULL_CLOSURE_DESC));

        LabelWidget alernateSectionLabel = (LabelWidget) addWidget(new LabelWidget(CSSStyles.instance.accountLabelNameSmall));
        alernateSectionLabel.setText(StringLiterals.instance.ACCOUNT_CLOSE_OUT_ALTERNATE);
        alernateSectionLabel.setTop(16);
        alernateSectionLabel.setLeft(LEFT_PADDING);
        alernateSectionLabel.setWidth(-2);
        alernateSectionLabel.setHeight(-2);
        addWidget(new SpacerWidget(5, 5));

        lifoSection = (MarginInfoExpandableSettingSection) addWidget(new MarginInfoExpandableSettingSection(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LIFO,
                                                                       StringLiterals.instance.ACCOUNT_CLOSE_OUT_LIFO_DESC));

        addWidget(new SpacerWidget(5, 5));

        lpmfSection = (MarginInfoExpandableSettingSection) addWidget(new MarginInfoExpandableSettingSection(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPMF,
                                                                       StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPMF_DESC));
        addWidget(new SpacerWidget(5, 5));

        lplfSection = (MarginInfoExpandableSettingSection) addWidget(new MarginInfoExpandableSettingSection(StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPLF,
                                                                       StringLiterals.instance.ACCOUNT_CLOSE_OUT_LPLF_DESC));
        addWidget(new SpacerWidget(5, 5));

        // The keys must match what getLiquidationMethod() returns, or update() will tick no
        // section.
        settingSections.put(AccountLiquidationMethodType.FULL_CLOSURE, fullClosureSection);
        settingSections.put(AccountLiquidationMethodType.LIFO, lifoSection);
        settingSections.put(AccountLiquidationMethodType.LARGEST_MARGIN_FIRST, lpmfSection);
        settingSections.put(AccountLiquidationMethodType.LARGEST_LOSS_FIRST, lplfSection);

        LabelWidget footerLabel = (LabelWidget) addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        footerLabel.setText(StringLiterals.instance.ACCOUNT_CLOSE_OUT_FOOTER_DESC);
        footerLabel.getStyle().setTextSize(CSSStates.normal, 14);
        footerLabel.setTop(16);
        footerLabel.setLeft(LEFT_PADDING);
        footerLabel.setRight(RIGHT_PADDING);
        footerLabel.setWidth(-2);
        footerLabel.setHeight(-2);

        // For market counterparties no link is added and url stays null, which is why activate()
        // and deactivate() check it.
        if (!AppModel.instance.isMarketCounterParty()) {
            url = (LabelButtonWidget) addWidget(new LabelButtonWidget(CSSStyles.instance.accountLabelURL));
            // The link text is the document address itself, and onURLClick() opens whatever text
            // it holds.
            url.setText(accountSettingsModel.isSalesTraderAccount() ?
                        AppConfigurationUtil.instance.salesTraderLegalDocumentUrl() :
                        AppConfigurationUtil.instance.retailLegalDocumentUrl());

            url.setTop(0);
            url.setLeft(0);
            url.setLines(1);
            url.setWidth(-2);
            url.setHeight(-2);
        }

        // The divider and the margin call section are added in every case, but update() includes
        // them in the layout only when time-dependent liquidation is on.
        div = getDivider();
        div.setTop(TOP_PADDING);
        addWidget(div);

        marginCallSection = (MarginInfoCloseoutMethodMarginCallSection) addWidget(new MarginInfoCloseoutMethodMarginCallSection());
        marginCallSection.setTop(TOP_PADDING);
        // This must come last, because update() uses div, marginCallSection and the
        // settingSections map filled above.
        update();
    }

    @Override
    public void activate() {
        super.activate();
        // Handlers are bound by method name, so each string must match a public method below
        // exactly. Renaming a handler silently breaks its connection.
        fullClosureSection.getCheckBoxSelectedPort().connectObject(this, "onFullClosureSelected");
        lifoSection.getCheckBoxSelectedPort().connectObject(this, "onLifoSelected");
        lpmfSection.getCheckBoxSelectedPort().connectObject(this, "onLpmfSelected");
        lplfSection.getCheckBoxSelectedPort().connectObject(this, "onLplfSelected");
        if (url != null) {
            url.click.connectObject(this, "onURLClick");
        }
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // These disconnect with the same names used in activate(), so the page stops reacting to
        // clicks while it is inactive.
        fullClosureSection.getCheckBoxSelectedPort().disconnectObject(this, "onFullClosureSelected");
        lifoSection.getCheckBoxSelectedPort().disconnectObject(this, "onLifoSelected");
        lpmfSection.getCheckBoxSelectedPort().disconnectObject(this, "onLpmfSelected");
        lplfSection.getCheckBoxSelectedPort().disconnectObject(this, "onLplfSelected");
        if (url != null) {
            url.click.disconnectObject(this, "onURLClick");
        }
    }

    @Override
    public void update() {
        div.setIncludeInLayout((accountSettingsModel.isTimeDependentLiquidation()));
        marginCallSection.setIncludeInLayout(accountSettingsModel.isTimeDependentLiquidation());
        // The period is pushed only when the section is visible, so a hidden section keeps
        // whatever period it showed last.
        if (accountSettingsModel.isTimeDependentLiquidation()) {
            marginCallSection.setTimeDependentLiquidationPeriod(accountSettingsModel.getTimeDependentLiquidationPeriod());
        }

        // Every section is cleared before the stored method's section is ticked, so two checkboxes
        // never stay ticked at once.
        for (MarginInfoExpandableSettingSection section : settingSections.values()) {
            section.setSelected(false);
        }
        MarginInfoExpandableSettingSection section = settingSections.get(accountSettingsModel.getLiquidationMethod());
        if (section != null) {
            section.setSelected(true);
        }

        // This runs after the selection so that the enabled states reflect the current warning
        // state and liquidation type.
        refreshBreachDisplayStatus();
        invalidateLayout();
    }

    public void onURLClick(ClickEvent e) {
        // Sends the URL text shown on the link, with an empty string as the second argument.
        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(url.getText(), ""));
    }

    public void onFullClosureSelected(SelectEvent event) {
        setSettingSelected(AccountLiquidationMethodType.FULL_CLOSURE);
    }

    public void onLifoSelected(SelectEvent event) {
        setSettingSelected(AccountLiquidationMethodType.LIFO);
    }

    public void onLpmfSelected(SelectEvent event) {
        setSettingSelected(AccountLiquidationMethodType.LARGEST_MARGIN_FIRST);
    }

    public void onLplfSelected(SelectEvent event) {
        setSettingSelected(AccountLiquidationMethodType.LARGEST_LOSS_FIRST);
    }

    /**
     * Example: with absolute liquidation and FULL_CLOSURE stored, a click on LIFO falls back to
     * FULL_CLOSURE. The ticks are redrawn on FULL_CLOSURE, the settings are rewritten with the
     * same value, and no event is sent because selectedType is already FULL_CLOSURE.
     */
    private void setSettingSelected(AccountLiquidationMethodType type) {
        boolean isAbsolute = accountSettingsModel.isLiquidationTypeAbsolute();

        // A click is honoured only if selection is allowed and, under absolute liquidation, only
        // if it picks FULL_CLOSURE. Otherwise the stored method wins.
        if(allowCheckBoxSelection == false || (isAbsolute == true && !type.equals(AccountLiquidationMethodType.FULL_CLOSURE)))
        {
            type = accountSettingsModel.getLiquidationMethod();
        }

        for (Map.Entry<AccountLiquidationMethodType, MarginInfoExpandableSettingSection> entry : settingSections.entrySet()) {
            if (entry.getKey().equals(type)) {
                entry.getValue().setSelected(true);
            } else {
                entry.getValue().setSelected(false);
            }
        }

        // This writes even when the click was rejected, in which case the stored value is
        // unchanged.
        accountSettingsModel.setLiquidationMethod(type);

        // Only one account details update is queued at a time, sent after a short delay
        if (!type.equals(selectedType) && !updatePending) {
            // The flag is set before posting, so another change within the 50 ms window is written
            // to the settings but not dispatched separately.
            updatePending = true;
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventDispatcher.instance.dispatch(UpdateAccountDetailsEvent.create(UpdateAccountDetailsType.LIQUIDATION_METHOD));
                    // The flag is cleared only after the event has been dispatched, which reopens
                    // the window for the next change.
                    updatePending = false;
                }
            }, 50);
        }

        // This records the applied type even when no event was sent, so clicking the same method
        // again sends nothing.
        selectedType = type;
    }

    /**
     * Under absolute liquidation only the FULL_CLOSURE checkbox is enabled, whatever the warning
     * state. Otherwise all four are enabled unless the warning state is Close.
     */
    public void refreshBreachDisplayStatus() {

        boolean isAbsolute = accountSettingsModel.isLiquidationTypeAbsolute();

        titleSection.update();

        if(accountModel.getAccountWarningState().equals(AccountWarningState.Close)) {
            allowCheckBoxSelection = false;
        } else {
            allowCheckBoxSelection = true;
        }

        for (Map.Entry<AccountLiquidationMethodType, MarginInfoExpandableSettingSection> entry : settingSections.entrySet()) {

            if (isAbsolute) {
                entry.getValue().setCheckboxEnabled(entry.getKey().equals(AccountLiquidationMethodType.FULL_CLOSURE) ? true : false);
            } else {
                entry.getValue().setCheckboxEnabled(allowCheckBoxSelection);
            }
        }
        invalidateLayout(true);
    }

}
