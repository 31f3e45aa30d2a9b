/*
 * Base for account summary widgets that show cash, margin, available margin, account value and
 * profit/loss figures from the shared AccountModel. The constructor builds only the margin row,
 * with margin and margin-available name/value pairs side by side. The other label fields stay null
 * unless a subclass assigns them, and updateValueTextsAndColors() skips each one that is null.
 * Between activate() and deactivate() the widget listens on the model's cash-changed port. Each
 * event posts a refresh onto the view's UI thread, which recomputes every figure, its text and its
 * colour from the model.
 */
package com.bralatro.android.widgets.account;

import android.view.Gravity;
import android.view.View;

import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public abstract class AccountCashWidget extends StyleableContainerWidget {

    /**
     * content
     */
    protected ContainerWidget content = null;

    /**
     * Its caption switches between the profit and the loss text depending on the sign of the
     * positions profit/loss.
     */
    protected LabelWidget profitLossNameLabel = null;
    protected ProfitLossLabelsWidget profitLossValueLabel = null;
    /**
     * Taken from the shared AppModel when the widget is created; destroy() nulls it, after which
     * updateValueTextsAndColors() returns immediately.
     */
    protected AccountModel accountModel = AppModel.instance.account;
    /**
     * False only when cash, margin and positions profit/loss were all null at the last refresh.
     */
    protected boolean cashValid = false;

    /**
     * Recorded on each refresh: true only when positions-and-orders data exists and reports a
     * position.
     */
    protected boolean hasPositions = false;

    // margin labels
    protected LabelWidget marginNameLabel = null;
    protected LabelWidget marginValueLabel = null;

    // margin available labels
    protected LabelWidget marginAvailableNameLabel = null;
    protected LabelWidget marginAvailableValueLabel = null;

    // available cash labels
    protected LabelWidget profitLossAvailableCashNameLabel = null;
    protected LabelWidget profitLossAvailableCashValueLabel = null;

    protected ProfitLossLabelsWidget accountValueLabel = null;
    protected LabelWidget accountNameLabel = null;

    /**
     * Created in the constructor and connected to the model only between activate() and
     * deactivate().
     */
    protected ISlot<AccountModel.UpdateCashChangedEvent> cashChangedSlot = null;

    /**
     * A single final Runnable is reused for every post, so each cash event queues the same refresh
     * task.
     */
    private final Runnable priceUpdate = new Runnable() {
        @Override
        public void run() {
            updateValueTextsAndColors();
        }
    };
    
	public AccountCashWidget() {
		setLayout(Layout.BASIC_LAYOUT);
        
        // content holds every row of labels; subclasses reach it through getContent() to add their
        // own rows.
        content =   (ContainerWidget) addWidget(new StyleableContainerWidget());
        content.setLayout(Layout.VERTICAL_LAYOUT);
        
        ContainerWidget marginLine = content.addWidget(new ContainerWidget());
        marginLine.setLayout(Layout.HORIZONTAL_LAYOUT);
        marginLine.setWidth(MATCH_PARENT);

        ContainerWidget container = marginLine.addWidget(new ContainerWidget());
        // Both columns get width 0 and weight 1, so they share the margin row's width equally.
        container.setWidth(0);
        container.setWeight(1);
        container.setLayout(Layout.VERTICAL_LAYOUT);
        container.setGravity(Gravity.CENTER);
        
        // The margin name label sits in its own horizontal sub-container, while the value label is
        // added directly to the column beneath it.
        ContainerWidget marginContainer = container.addWidget(
                new ContainerWidget());
        marginContainer.setLayout(Layout.HORIZONTAL_LAYOUT);
        this.marginNameLabel = marginContainer.addWidget(
                new LabelWidget(CSSStyles.instance.accountLabel));
        marginNameLabel.setHeight(20);
        marginNameLabel.setText(StringLiterals.instance.ACCOUNT_MARGIN + " ("
                + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        this.marginValueLabel = container.addWidget(new LabelWidget(CSSStyles.instance.cashMarginDarkLabel));
        container = marginLine.addWidget(new ContainerWidget());
        container.setWidth(0);
        container.setWeight(1);
        container.setLayout(Layout.VERTICAL_LAYOUT);
        container.setGravity(Gravity.CENTER);
        this.marginAvailableNameLabel = container.addWidget(new LabelWidget(
                CSSStyles.instance.accountLabel));
        marginAvailableNameLabel.setText(StringLiterals.instance.ACCOUNT_MARGIN_AVAILABLE + " ("
                + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        marginAvailableNameLabel.setHeight(20);
        this.marginAvailableValueLabel = container.addWidget(new LabelWidget(
                CSSStyles.instance.cashMarginLightLabel));

		cashChangedSlot = new ISlot<AccountModel.UpdateCashChangedEvent>() {
            @Override
			public void receive(AccountModel.UpdateCashChangedEvent message) {
				// Posting defers the refresh to the view's UI thread; if no view exists yet, the
				// event is simply ignored.
				View view = getView();
				if( null != view ) {
					view.post(priceUpdate);
				}
            }
        };

	}

	/**
	 * Updates value labels and colors
	 */
    public void updateValueTextsAndColors() {

    	if( null == accountModel )
    		return;
    	
        PositionsAndOpenOrders accountPO = accountModel.getPositionsAndOpenOrders();
        BigDecimal cash = accountModel.getCashBalance();
        BigDecimal margin = accountModel.getMargin();
        
        // Stays null when the model has no positions-and-orders object, which the branches below
        // treat like missing profit/loss.
        BigDecimal positionsProfitLoss = null;
        if( accountPO != null )
            positionsProfitLoss = accountPO.getProfitLoss();
        BigDecimal marginAvailable = null;

        hasPositions = (accountPO != null && accountPO.hasPosition());

        boolean plIsPositive = true;
        boolean accountValueIsPositive = true;
        if( cash == null && margin == null && positionsProfitLoss == null )
            cashValid = false;
        else
            cashValid = true;

        // Without cash, neither account value nor margin available can be derived, so all three
        // show "-".
        if( cash == null ) {
            if( profitLossAvailableCashValueLabel != null )
                profitLossAvailableCashValueLabel.setText("-");
            if( accountValueLabel != null )
                accountValueLabel.setText("-");
            if( marginAvailableValueLabel != null )
                marginAvailableValueLabel.setText("-");
        }
        else {
            if( profitLossAvailableCashValueLabel != null )
                profitLossAvailableCashValueLabel.setText(NumberUtils.instance.cashFromNumber(cash));

            if( positionsProfitLoss != null ) {

                // Account value is cash plus open profit/loss: cash 1000 and P/L -250 give 750,
                // and with margin 300 the margin available is 750 - 300 = 450.
                BigDecimal plAvailable = cash.add(positionsProfitLoss);
                // A value of exactly zero still counts as positive here, unlike the no-P/L branch
                // below.
                if( plAvailable.compareTo(BigDecimal.ZERO) < 0 )
                    accountValueIsPositive = false;
                if( accountValueLabel != null )
                    accountValueLabel.setText(NumberUtils.instance.cashFromNumber(plAvailable,
                            LocaleUtils.instance.getCurrency()));

                if( margin != null ) {
                    marginAvailable = plAvailable.subtract(margin);
                    if( marginAvailableValueLabel != null )
                        marginAvailableValueLabel.setText(NumberUtils.instance.cashFromNumber(marginAvailable));
                }
                else if( marginAvailableValueLabel != null )
                    marginAvailableValueLabel.setText("-");
            }
            else {
                // Without P/L, the account value is cash alone, and zero counts as not positive:
                // cash 0 sets accountValueIsPositive to false.
                if( cash.compareTo(BigDecimal.ZERO) > 0 )
                    accountValueIsPositive = true;
                else
                    accountValueIsPositive = false;
                if( margin != null ) {
                    marginAvailable = cash.subtract(margin);
                    if( marginAvailableValueLabel != null )
                        marginAvailableValueLabel.setText(NumberUtils.instance.cashFromNumber(marginAvailable));
                }
                else if( marginAvailableValueLabel != null )
                    marginAvailableValueLabel.setText("-");
                if( accountValueLabel != null )
                    accountValueLabel.setText(NumberUtils.instance.cashFromNumber(cash,
                            LocaleUtils.instance.getCurrency()));
            }
        }
        // plIsPositive stays true when the P/L is null or zero; only a negative value flips it.
        if( positionsProfitLoss != null ) {
            if( positionsProfitLoss.compareTo(BigDecimal.ZERO) < 0 )
                plIsPositive = false;
        }
        // The margin label is built in the constructor, so it is set without a null check, and a
        // null margin is passed to cashFromNumber as is.
        marginValueLabel.setText(NumberUtils.instance.cashFromNumber(margin));
        if( profitLossValueLabel != null )
            profitLossValueLabel.setText(NumberUtils.instance.cashFromNumber(positionsProfitLoss));
        if( accountValueLabel != null )
            accountValueLabel.setProfit(accountValueIsPositive);
        
        
        if( profitLossAvailableCashValueLabel != null ) {
            // Cash gets the neutral style for null or zero, and otherwise the positive or negative
            // style by sign: 1000 positive, -20 negative.
            if( NumberUtils.isZeroOrNull(cash) )
                profitLossAvailableCashValueLabel.setStyle(CSSStyles.instance.accountLabel);
            else if( cash.compareTo(BigDecimal.ZERO) > 0 )
                profitLossAvailableCashValueLabel.setStyle(CSSStyles.instance.cashPositiveLabel);
            else if( cash.compareTo(BigDecimal.ZERO) < 0 )
                profitLossAvailableCashValueLabel.setStyle(CSSStyles.instance.cashNegativeLabel);
        }
        if( marginAvailableValueLabel != null ) {
            // marginAvailable stays null whenever cash or margin is missing, so the neutral style
            // applies; 450 gets the light margin style and -50 the negative style.
            if( NumberUtils.isZeroOrNull(marginAvailable) )
                marginAvailableValueLabel.setStyle(CSSStyles.instance.accountLabel);
            else if( marginAvailable.compareTo(BigDecimal.ZERO) > 0 )
                marginAvailableValueLabel.setStyle(CSSStyles.instance.cashMarginLightLabel);
            else if( marginAvailable.compareTo(BigDecimal.ZERO) < 0 )
                marginAvailableValueLabel.setStyle(CSSStyles.instance.cashNegativeLabel);
        }

        if( profitLossValueLabel != null )
            profitLossValueLabel.setProfit(plIsPositive);
        // The caption follows the same sign as the P/L value's profit flag, so a null or zero P/L
        // is labelled as profit.
        if( profitLossNameLabel != null ) {
            if( plIsPositive )
                profitLossNameLabel.setText(StringLiterals.instance.ACCOUNT_PROFIT + " ("
                        + StringLiterals.instance.getAccountCurrencySymbol() + ")");
            else
                profitLossNameLabel.setText(StringLiterals.instance.ACCOUNT_LOSS + " ("
                        + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        }
    }
    
    @Override
    public void activate() {
        super.activate();
        // The model only calls this widget while it is active; deactivate() must disconnect the
        // same slot instance.
        this.accountModel.updateCashChangedPort.connect(this.cashChangedSlot);
    }
    
    @Override
    public void deactivate() {
        super.deactivate();
        this.accountModel.updateCashChangedPort.disconnect(this.cashChangedSlot);
    }
    
    @Override
    public void destroy() {
        // The slot is not disconnected here; deactivate() is what disconnects it from the model's
        // port.
        super.destroy();
        
        this.accountModel   =   null;
        this.content        =   null;
        this.accountNameLabel       =   null;
        this.accountValueLabel      =   null;
        this.marginNameLabel        =   null;
        this.marginValueLabel       =   null;
        this.marginAvailableNameLabel   =   null;
        this.marginAvailableValueLabel  =   null;
        this.profitLossAvailableCashNameLabel   =   null;
        this.profitLossAvailableCashValueLabel  =   null;
        this.profitLossNameLabel    =   null;
        this.profitLossValueLabel   =   null;
        this.cashChangedSlot        =   null;
    }
    
    /**
     * Returns the labels content
     * @return the label container
     */
    public ContainerWidget getContent() {
    	return this.content;
    }
}
