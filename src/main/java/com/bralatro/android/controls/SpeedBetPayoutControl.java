/*
 * Shows the win payout and the win-payout percentage for a speed-bet order ticket. Either
 * constructor inflates the layout and fills the fixed labels once; orderTicketChangedEvent then
 * refreshes the two value fields from each ticket change.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SpeedBetPayoutControl extends RelativeLayout {

    private TextView payoutTextView;
    private TextView percentageTextView;
    private Context ctx;

    /**
     * Both constructors, for code and for XML inflation, set the context before loadViews, which
     * needs it for the inflater.
     */
    public SpeedBetPayoutControl(Context context) {
        super(context);
        this.ctx = context;
        loadViews();
    }

    public SpeedBetPayoutControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        loadViews();
    }

    private void loadViews(){
        View currentView = LayoutInflater.from(ctx).inflate(R.layout.speedbet_payout_view, this);

        TextView tvPayoutLabel = (TextView) currentView.findViewById(R.id.payoutLabel);
        tvPayoutLabel.setText(StringLiterals.instance.SPEEDBET_PAYOUT.toString());

        TextView includeStake = (TextView) currentView.findViewById(R.id.includeStake);
        includeStake.setText(StringLiterals.instance.SPEEDBET_PAYOUT_INCL_STAKE.toString());

        // These lookups work on this control because inflation attached the layout's children to
        // it.
        payoutTextView = (TextView)findViewById(R.id.speedbet_payout);
        percentageTextView = (TextView)findViewById(R.id.speedbet_percentage_payout);
        // The percentage stays blank until a ticket supplies one.
        percentageTextView.setText("");
    }

    public void orderTicketChangedEvent(ISpeedBetAdvancedOrderTicketModel orderTicket) {
        // A null ticket leaves both values as they were.
        if(orderTicket != null){
            BigDecimal payout = orderTicket.getWinPayout();
            if (payout != null) {
                ViewHelper.setTextValue(payoutTextView, NumberUtils.instance.cashFromNumber(payout, LocaleUtils.instance.getCurrency(), RoundingMode.DOWN));
            } else {
                // A missing payout shows a dash, while a missing percentage keeps whatever text
                // was there before.
                ViewHelper.setTextValue(payoutTextView, "-");
            }

            BigDecimal percentage = orderTicket.getWinPayoutPercentage();
            if(percentage != null){
                // Fraction to percent
                percentage = percentage.movePointRight(2);
                // For example, 0.85 becomes 85 and is formatted with no decimal places.
                ViewHelper.setTextValue(percentageTextView, NumberUtils.instance.percentageFromNumber(percentage, 0));
            }
        }
    }
}
