/*
 * Shows two rows, cash balance at the top and unrealised profit/loss at the bottom, each with a
 * name on the left and a value on the right, followed by a divider. update() reads cash from the
 * account model and profit/loss from its positions and open orders, then formats both in the
 * locale's currency. The cash value switches to a negative label style when it is below zero. The
 * profit/loss value turns red below zero and is white otherwise, which includes the case where
 * profit/loss is missing.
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

public class MarginInfoCashSection extends AbstractMarginInfoSection {

    /**
     * Value labels are kept as fields because update() rewrites them; the name labels stay fixed
     * after construction.
     */
    private LabelWidget cashBalanceValueLabel;
    private LabelWidget unrealisedProfitLossValueLabel;

    public MarginInfoCashSection() {
        super();

        // height
        this.setHeight(50);

        LabelWidget cashBalanceLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        cashBalanceLabel.setText("" + StringLiterals.instance.ACCOUNT_INFO_CASH_BALANCE + StringLiterals.instance.COLON_CHAR);
        cashBalanceLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        cashBalanceLabel.setTop(TOP_PADDING);
        cashBalanceLabel.setLeft(LEFT_PADDING);
        cashBalanceLabel.setMaxTextWidth((int) (activityWidth * WIDTH_MULTIPLIER));

        this.cashBalanceValueLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        this.cashBalanceValueLabel.setText("-");
        this.cashBalanceValueLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.cashBalanceValueLabel.setTop(TOP_PADDING);
        this.cashBalanceValueLabel.setRight(RIGHT_PADDING);

        LabelWidget unrealisedLossLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        unrealisedLossLabel.setText("" + StringLiterals.instance.ACCOUNT_INFO_UNREALISED_PNL + StringLiterals.instance.COLON_CHAR);
        unrealisedLossLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // This row is pinned to the bottom edge rather than the top, so inside the 50-high section
        // the two rows sit at opposite ends.
        unrealisedLossLabel.setBottom(BOTTOM_PADDING);
        unrealisedLossLabel.setLeft(LEFT_PADDING);
        unrealisedLossLabel.setMaxTextWidth((int) (activityWidth * WIDTH_MULTIPLIER));

        this.unrealisedProfitLossValueLabel = this.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        this.unrealisedProfitLossValueLabel.setText("-");
        this.unrealisedProfitLossValueLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.unrealisedProfitLossValueLabel.setBottom(BOTTOM_PADDING);
        this.unrealisedProfitLossValueLabel.setRight(RIGHT_PADDING);

        // Divider
        this.addWidget(this.getDivider());
    }

    @Override
    public void update() {
        // Without a model there is nothing to read, so the labels keep their previous text and
        // styles.
        if (this.accountModel == null) {
            return;
        }
        PositionsAndOpenOrders accountPO = this.accountModel.getPositionsAndOpenOrders();
        BigDecimal cash = this.accountModel.getCashBalance();
        // Missing positions are treated the same as a missing profit/loss.
        BigDecimal profitLoss = accountPO != null ? accountPO.getProfitLoss() : null;
        // The default of true means a missing profit/loss is coloured as a profit.
        boolean profitLossIsProfit = true;


        // Unknown cash shows a dash; the style step below then skips, so the label keeps whatever
        // style it had.
        if (cash == null) {
            if (this.cashBalanceValueLabel != null) {
                this.cashBalanceValueLabel.setText("-");
            }
        } else {
            if (this.cashBalanceValueLabel != null) {
                this.cashBalanceValueLabel.setText(NumberUtils.instance.cashFromNumber(cash, LocaleUtils.instance.getCurrency(), false));
            }
        }

        // The sign is decided only when a value exists; for example, -12.5 gives false and red
        // text, and 0 gives true and white text.
        if (profitLoss != null) {
            profitLossIsProfit = profitLoss.compareTo(BigDecimal.ZERO) >= 0;
        }

        if (this.unrealisedProfitLossValueLabel != null)
            this.unrealisedProfitLossValueLabel.setText(NumberUtils.instance.cashFromNumber(profitLoss, LocaleUtils.instance.getCurrency(), false));


        // Cash switches the whole style, not just the colour: above zero and exactly zero both use
        // accountLabel, and below zero uses cashNegativeLabel. For example, cash -0.01 selects
        // cashNegativeLabel.
        if (this.cashBalanceValueLabel != null && cash != null) {
            if (cash.compareTo(BigDecimal.ZERO) > 0) {
                this.cashBalanceValueLabel.setStyle(CSSStyles.instance.accountLabel);
            } else if (cash.compareTo(BigDecimal.ZERO) < 0) {
                this.cashBalanceValueLabel.setStyle(CSSStyles.instance.cashNegativeLabel);
            } else {
                this.cashBalanceValueLabel.setStyle(CSSStyles.instance.accountLabel);
            }
        }

        if (this.unrealisedProfitLossValueLabel != null) {
            // The colour is applied after it is set on the normal state so the label shows it
            // right away.
            Integer textColor = profitLossIsProfit ? CSSStyles.WHITE_COLOR : CSSStyles.RED_COLOR;
            this.unrealisedProfitLossValueLabel.getStyle().setTextColor(CSSStates.normal, textColor);
            this.unrealisedProfitLossValueLabel.applyTextColor();
        }
    }

}
