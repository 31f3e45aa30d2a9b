/*
 * Shows the account value as a name label on the left, a value label on the right and a smaller
 * explanation below, followed by a divider. update() reads the cash balance and the open-position
 * profit/loss from the account model. It shows their sum, or cash alone when no profit/loss is
 * known, or a dash when cash is unknown. The value text is red only when a computed sum is
 * negative; every other case is white.
 */
package com.bralatro.android.widgets.account.margininfo;

import android.view.Gravity;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class MarginInfoAccountSection extends AbstractMarginInfoSection {

    /**
     * This is the only label whose text changes after construction; update() rewrites it.
     */
    private LabelWidget accountValueValueLabel;

    public MarginInfoAccountSection() {
        super();

        // height
        this.setHeight(50);

        LabelWidget accountValueNameLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabelName));
        accountValueNameLabel.setText("" + StringLiterals.instance.ACCOUNT_ACCOUNTVALUE + StringLiterals.instance.COLON_CHAR);
        accountValueNameLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        accountValueNameLabel.setTop(TOP_PADDING);
        accountValueNameLabel.setLeft(LEFT_PADDING);
        // Caps the name text at 65% of the activity width so that it leaves room for the
        // right-aligned value.
        accountValueNameLabel.setMaxTextWidth((int) (activityWidth * WIDTH_MULTIPLIER));

        this.accountValueValueLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabelName));
        // The dash is a placeholder until the first update().
        this.accountValueValueLabel.setText("-");
        this.accountValueValueLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.accountValueValueLabel.setTop(TOP_PADDING);
        this.accountValueValueLabel.setRight(RIGHT_PADDING);

        LabelWidget lowerLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        lowerLabel.getStyle().setTextSize(CSSStates.normal, 12);
        lowerLabel.setText(StringLiterals.instance.BID_PRICE_ACCOUNT_VALUE_EXPLANATION);
        lowerLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Places the explanation directly under the name label, using that label's top plus its
        // height at this moment.
        lowerLabel.setTop(accountValueNameLabel.getTop() + accountValueNameLabel.getHeight());
        lowerLabel.setLeft(LEFT_PADDING);
        lowerLabel.setMaxTextWidth((int) (activityWidth * WIDTH_MULTIPLIER));

        // Divider
        this.addWidget(this.getDivider());
    }

    @Override
    public void update() {
        if (this.accountModel != null) {
            PositionsAndOpenOrders accountPO = this.accountModel.getPositionsAndOpenOrders();
            BigDecimal cash = this.accountModel.getCashBalance();
            BigDecimal profitLoss = accountPO != null ? accountPO.getProfitLoss() : null;
            // This stays true unless a sum is computed, so the dash case and the cash-only case
            // both show white, even for negative cash.
            boolean accountIsProfit = true;

            if (cash == null) {
                if (this.accountValueValueLabel != null) {
                    this.accountValueValueLabel.setText("-");
                }
            } else if (profitLoss == null) {
                if (this.accountValueValueLabel != null) {
                    this.accountValueValueLabel.setText(NumberUtils.instance.cashFromNumber(cash, LocaleUtils.instance.getCurrency(), false));
                }
            } else {
                // For example, cash 1000 with profit/loss -1200 gives -200, which is shown in red;
                // cash 1000 with profit/loss 50 gives 1050, shown in white.
                BigDecimal plAvailable = cash.add(profitLoss);
                // Zero counts as profit, so a sum of exactly 0 stays white.
                accountIsProfit = plAvailable.compareTo(BigDecimal.ZERO) >= 0;

                if (this.accountValueValueLabel != null) {
                    this.accountValueValueLabel.setText(NumberUtils.instance.cashFromNumber(plAvailable, LocaleUtils.instance.getCurrency(), false));
                }
            }

            // Update positive or negative color.
            if (this.accountValueValueLabel != null) {
                // The style colour is set first and then applied, so the label picks up the new
                // colour.
                Integer textColor = accountIsProfit ? CSSStyles.WHITE_COLOR : CSSStyles.RED_COLOR;
                this.accountValueValueLabel.getStyle().setTextColor(CSSStates.normal, textColor);
                this.accountValueValueLabel.applyTextColor();
            }
        }
    }

}
