/*
 * Shows a roll trade's summary lines: roll spread, normal spread, roll saving in account currency
 * and total margin. Each enabled update takes the CURRENT and NEXT sub-tickets from the model. All
 * four lines are rebuilt only when both sub-tickets exist with valid prices; otherwise the
 * previous text stays. The margin comes from two stake controls, which must be set through their
 * setters before the first such update. The control is hidden while level-2 visibility is 0.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.ForwardsUtils;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.RollProductType;

import java.math.BigDecimal;

public class OrderTicketRollBottomInfoControl extends BaseOrderTicketRowControl {

    private final TextView rollSpreadValue;
    private final TextView rollSavingValue;
    private final TextView normalSpreadValue;
    private final TextView rollMarginValue;

    /**
     * Stake controls whose total margins are summed into the margin line; null until their setters
     * are called.
     */
    private AbstractOrderTicketRollTradeStakeControl upperStakeControl;
    private AbstractOrderTicketRollTradeStakeControl lowerStakeControl;
    /**
     * Label prefixes are rebuilt on every valid update, so they always use the current
     * StringLiterals texts and account currency symbol.
     */
    private String rollSpreadLabelStr;
    private String rollSavingLabelStr;
    private String normalSpreadLabelStr;
    private String rollMarginLabelStr;

    public OrderTicketRollBottomInfoControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.order_ticket_roll_bottom_info_control, this);

        rollSpreadValue = (TextView) findViewById(R.id.roll_spread_label);
        // Each line shows "-" until the first update where both legs are valid.
        ViewHelper.setTextValue(rollSpreadValue, "-");

        rollSavingValue = (TextView) findViewById(R.id.roll_saving_label);
        ViewHelper.setTextValue(rollSavingValue, "-");

        normalSpreadValue = (TextView) findViewById(R.id.normal_spread_label);
        ViewHelper.setTextValue(normalSpreadValue, "-");

        rollMarginValue = (TextView) findViewById(R.id.roll_margin_label);
        ViewHelper.setTextValue(rollMarginValue, "-");
    }

    @Override
    public void orderTicketUpdated(IOrderTicketModel newModel) {
        if (!areUpdatesEnabled()) {
            return;
        }
        super.orderTicketUpdated(newModel);

        updateValues(newModel);
    }

    @Override
    public void orderTypeUpdated() {
    }

    @Override
    protected void directionUpdated() {
    }

    @Override
    public void level2VisibilityChanged(int newLevel2Visibility) {
        // A value of 0 removes the control from layout (GONE); any other value shows it.
        setVisibility(newLevel2Visibility == 0 ? View.GONE : View.VISIBLE);
    }

    public void setLowerStakeControl(AbstractOrderTicketRollTradeStakeControl lowerTradeStakeControl) {
        this.lowerStakeControl = lowerTradeStakeControl;
    }

    public void setUpperStakeControl(AbstractOrderTicketRollTradeStakeControl upperTradeStakeControl) {
        this.upperStakeControl = upperTradeStakeControl;
    }

    private void updateValues(IOrderTicketModel newModel) {
        // The CURRENT sub-ticket supplies the roll spread, and the NEXT one supplies the normal
        // spread and the roll saving.
        IOrderTicketModel upperNew = newModel.getTicketModelForRollProductType(RollProductType.CURRENT);
        IOrderTicketModel lowerNew = newModel.getTicketModelForRollProductType(RollProductType.NEXT);

        if (upperNew == null || lowerNew == null) {
            return;
        }
        final boolean validUpper = upperNew.getPrice() != null && upperNew.getPrice().isValid();
        final boolean validLower = lowerNew.getPrice() != null && lowerNew.getPrice().isValid();

        if (validUpper && validLower) {
            rollSpreadLabelStr = StringLiterals.instance.FORWARDS_ROLL_SPREAD + " ";
            rollSavingLabelStr = StringLiterals.instance.FORWARDS_ROLL_SAVING + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ") ";
            normalSpreadLabelStr = StringLiterals.instance.FORWARDS_NORMAL_SPREAD + " ";
            rollMarginLabelStr = StringLiterals.instance.FORWARDS_ROLL_MARGIN + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ") ";

            setTextValue(rollSpreadValue, rollSpreadLabelStr + ForwardsUtils.getForwardsRollSpreadValue(upperNew));

            setTextValue(normalSpreadValue, normalSpreadLabelStr + ForwardsUtils.getForwardsNormalSpreadValue(lowerNew));

            // The saving figure also depends on the trading type from the build configuration.
            setTextValue(rollSavingValue, rollSavingLabelStr +
                    ForwardsUtils.getForwardsRollSavingValue(
                            BuildConfigProvider.instance.getConfig().getTradingType(), lowerNew));

            // Sums both legs' margins. For example, 120.50 + 80.25 gives 200.75, formatted as
            // cash.
            BigDecimal totalMarginValue = upperStakeControl.getTotalMargin().add(lowerStakeControl.getTotalMargin());
            setTextValue(rollMarginValue,
                    rollMarginLabelStr + NumberUtils.instance.cashFromNumber(totalMarginValue));
        }
    }
}
