/*
 * Builds the full-width account cash panel: a centred account-value line with an alert button,
 * then a row splitting available cash and profit/loss into two equal columns. The inherited label
 * fields are created here and filled by the base class's value update. An image backdrop, kept out
 * of layout, and the alert button's style both follow the model's account warning state. activate
 * wires the button to open the margin information screen and refreshes that state, and deactivate
 * unwires it, so the two calls must be paired.
 */
package com.bralatro.android.widgets.account;

import android.view.Gravity;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class AccountFullCashWidget extends AccountCashWidget {

    /**
     * Warning or breach backdrop behind the content; it only takes part in layout while the
     * account is in the Warning or Close state.
     */
    private ImageWidget alertBackground;
    /**
     * Tapping it navigates to the margin information screen; its style shows the warning level.
     */
    private ImageButtonWidget alertButton;

    public AccountFullCashWidget() {

        super();
        setWidth(MATCH_PARENT);
        setHeight(WRAP_CONTENT);
        setWeight(1);

        final ContainerWidget cashParent;

        alertBackground = new ImageWidget(CSSStyles.instance.accountFullCashWarningImage);
        alertBackground.setIncludeInLayout(false);
        // Index 0 puts the backdrop first among the children so the content draws over it; it
        // stays out of layout until updateAlertButtonState shows it.
        addWidget(0, alertBackground);
        content.setStyle(CSSStyles.instance.accountFullCashBackground);

        cashParent = content.addWidget(new ContainerWidget());
        cashParent.setLayout(Layout.BASIC_LAYOUT);
        cashParent.setWidth(MATCH_PARENT);
        cashParent.setTop(10);
        cashParent.setBottom(10);

        final ContainerWidget cashLine = cashParent.addWidget(new ContainerWidget());
        cashLine.setHeight(60);
        cashLine.setLayout(Layout.BASIC_LAYOUT);
        cashLine.setWidth(MATCH_PARENT);
        cashLine.setGravity(Gravity.CENTER);

        accountNameLabel = cashLine.addWidget(new LabelWidget(CSSStyles.instance.accountLabelName));
        accountNameLabel.setText(StringLiterals.instance.ACCOUNT_ACCOUNTVALUE);
        accountNameLabel.setWidth(MATCH_PARENT);
        accountNameLabel.setGravity(Gravity.CENTER);
        accountNameLabel.setTop(5);

        // Profit and loss styles must be set before setProfit, because setProfit only applies a
        // style when both are present.
        accountValueLabel = cashLine.addWidget(new ProfitLossLabelsWidget());
        accountValueLabel.setProfitStyle(CSSStyles.instance.accountLabelValue);
        accountValueLabel.setLossStyle(CSSStyles.instance.accountLabelLossValue);
        accountValueLabel.setWidth(MATCH_PARENT);
        accountValueLabel.setGravity(Gravity.CENTER);
        accountValueLabel.setProfit(true);
        accountValueLabel.setBottom(10);

        alertButton = cashParent.addWidget(new ImageButtonWidget(CSSStyles.instance.accountInfoButtonNormal));


        final ContainerWidget pandlLine = content.addWidget(new ContainerWidget());
        pandlLine.setLayout(Layout.HORIZONTAL_LAYOUT);
        pandlLine.setWidth(MATCH_PARENT);

        final ContainerWidget cashnRow = pandlLine.addWidget(new ContainerWidget());
        // Width 0 with weight 1 in both columns splits the horizontal line evenly: on a 400-wide
        // line each column gets 200.
        cashnRow.setWidth(0);
        cashnRow.setWeight(1);
        cashnRow.setLayout(Layout.VERTICAL_LAYOUT);
        cashnRow.setGravity(Gravity.CENTER);

        profitLossAvailableCashNameLabel = cashnRow.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        // The currency symbol is read once here, at construction.
        profitLossAvailableCashNameLabel.setText(StringLiterals.instance.ACCOUNT_CASH_AVAILABLE + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");

        profitLossAvailableCashValueLabel = cashnRow.addWidget(new LabelWidget(CSSStyles.instance.profitLossAvailableCash));

        final ContainerWidget pandlleRow = pandlLine.addWidget(new ContainerWidget());
        pandlleRow.setWidth(0);
        pandlleRow.setWeight(1);
        pandlleRow.setLayout(Layout.VERTICAL_LAYOUT);
        pandlleRow.setGravity(Gravity.CENTER);
        profitLossNameLabel = pandlleRow.addWidget(new LabelWidget());
        profitLossNameLabel.setStyle(CSSStyles.instance.accountLabel);

        profitLossValueLabel = pandlleRow.addWidget(new ProfitLossLabelsWidget());
        profitLossValueLabel.setProfitStyle(CSSStyles.instance.cashPositiveLabel);
        profitLossValueLabel.setLossStyle(CSSStyles.instance.cashNegativeLabel);
        profitLossValueLabel.setProfit(true);
    }

    public void activate() {
        super.activate();

        // The connection is made by method name, so renaming onAccountWarningButtonClicked breaks
        // the wiring; the disconnect in deactivate uses the same name.
        alertButton.click.connectObject(this, "onAccountWarningButtonClicked");

        // Syncs the button with the current warning state right away rather than waiting for the
        // next state-change event.
        updateAlertButtonState();
    }

    public void deactivate() {
        super.deactivate();

        // Removes the same connection so an inactive widget no longer navigates on taps.
        alertButton.click.disconnectObject(this, "onAccountWarningButtonClicked");
    }

    public void accountWarningStateChanged(AccountModel.AccountWarningStateChangedEvent event) {
        updateAlertButtonState();
    }

    private void updateAlertButtonState() {
        // With no model or no state, the previous styles are left untouched.
        if (this.accountModel == null || this.accountModel.getAccountWarningState() == null) {
            return;
        }

        AccountWarningState state = this.accountModel.getAccountWarningState();
        switch (state) {
            case Warning:
                alertButton.setStyle(CSSStyles.instance.accountInfoButtonWarning);
                alertButton.invalidateLayout();
                // The style is reapplied because an earlier Close state may have swapped in the
                // breach image.
                alertBackground.setStyle(CSSStyles.instance.accountFullCashWarningImage);
                alertBackground.setIncludeInLayout(true);
                alertBackground.invalidateLayout();
                break;

            // Close uses the breach button and the breach backdrop.
            case Close:
                alertButton.setStyle(CSSStyles.instance.accountInfoButtonBreach);
                alertButton.invalidateLayout();
                alertBackground.setStyle(CSSStyles.instance.accountFullCashBreachImage);
                alertBackground.setIncludeInLayout(true);
                alertBackground.invalidateLayout();
                break;

            // These two states and any other value show the normal button and drop the backdrop
            // from layout.
            case None:
            case EndWarning:
                alertButton.setStyle(CSSStyles.instance.accountInfoButtonNormal);
                alertButton.invalidateLayout();
                alertBackground.setIncludeInLayout(false);
                break;

            default:
                alertButton.setStyle(CSSStyles.instance.accountInfoButtonNormal);
                alertButton.invalidateLayout();
                alertBackground.setIncludeInLayout(false);
                alertBackground.setIncludeInLayout(false);
                break;
        }
    }


    public void onAccountWarningButtonClicked(ClickEvent event) {
        // Sends a navigate event for the margin information activity through the shared
        // dispatcher.
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_MARGIN_INFORMATION));
    }

    public void updateValueTextsAndColors() {
        // Without a model nothing is refreshed, not even the base-class texts.
        if (this.accountModel == null) {
            return;
        }
        super.updateValueTextsAndColors();

        AccountWarningState state = this.accountModel.getAccountWarningState();
        if (state == null)
            state = AccountWarningState.None;

    }
}
