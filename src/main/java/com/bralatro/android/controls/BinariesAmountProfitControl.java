/*
 * Shows a binaries order's amount and profit as currency text with two decimals, and styles the
 * profit row by ticket type and sign. The control starts in NEW_ORDER, where the label reads max
 * profit on the basic background. changeState to any other type redraws the last stored profit as
 * profit, with a green background and white text, when it is zero or more, or as loss, with red
 * text on the basic background, when it is negative. clearValues puts "--" in both values and also
 * runs at construction.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.fragments.binaries.BinariesTicketFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class BinariesAmountProfitControl extends RelativeLayout {

    private int greenColor;
    private int redColor;
    private int whiteColor;
    private int basicBgColor;

    /**
     * Starts at zero so that a changeState before any updateProfit redraws a defined value.
     */
    private BigDecimal profit = BigDecimal.ZERO;
    private BigDecimal amount;

    private TextView amountValue;
    private TextView amountLabel;
    private TextView profitValue;
    private TextView profitLabel;
    private RelativeLayout profitLayout;
    private RelativeLayout amountLayout;
    private String maxProfitLabelString;
    private String profitLabelString;
    private String lossLabelString;


    private BinariesTicketFragment.TicketType ticketType;
    private final Context context;
    private View rowView;

    public BinariesAmountProfitControl(Context context) {
        super(context);
        this.context = context;
        initiseConstants();
        initaliseView();
    }

    public BinariesAmountProfitControl(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initiseConstants();
        initaliseView();
    }

    private void initiseConstants() {
        greenColor = context.getResources().getColor(R.color.binaries_win);
        redColor = context.getResources().getColor(R.color.binaries_lose);
        whiteColor = context.getResources().getColor(R.color.binaries_buy_sell_button_text);
        basicBgColor = context.getResources().getColor(R.color.C6);
        // Default state, so a new control shows the max profit styling until changeState picks
        // another type.
        ticketType = BinariesTicketFragment.TicketType.NEW_ORDER;
    }

    private void initaliseView() {
        maxProfitLabelString = StringLiterals.instance.BINARIES_MAX_PROFIT.toString();
        profitLabelString = StringLiterals.instance.BINARIES_PROFIT.toString();
        lossLabelString = StringLiterals.instance.BINARIES_LOSS.toString();
        rowView = LayoutInflater.from(getContext()).inflate(R.layout.binaries_amount_profit_control, this);
        amountValue = (TextView) rowView.findViewById(R.id.binaries_amount_value);
        amountLabel = (TextView) rowView.findViewById(R.id.binaries_amount_label);
        profitLabel = (TextView) rowView.findViewById(R.id.binaries_max_profit_label);
        profitValue = (TextView) rowView.findViewById(R.id.binaries_max_profit_value);
        profitLayout = (RelativeLayout) rowView.findViewById(R.id.binaries_total_layout);
        amountLayout = (RelativeLayout) rowView.findViewById(R.id.binaries_amount_layout);

        profitLabel.setText(maxProfitLabelString);
        amountLabel.setText(StringLiterals.instance.BINARIES_AMOUNT.toString());

        clearValues();
    }

    public void changeState(BinariesTicketFragment.TicketType ticketTypeEnum) {
        // Passing the current type does nothing; the stored profit is redrawn so colours and label
        // follow the new type, and a null argument would throw here.
        if (!ticketTypeEnum.equals(ticketType)) {
            this.ticketType = ticketTypeEnum;
            updateProfit(profit);
        }
    }

    public void updateProfit(BigDecimal currentProfit) {
        // Stored before the checks so a later changeState can redraw it.
        profit = currentProfit;
        ViewHelper.setTextValue(profitValue, NumberUtils.instance.cashFromNumber(currentProfit, LocaleUtils.instance.getCurrency(), 2));
        // A null profit or a NEW_ORDER ticket falls to the basic style; zero counts as profit
        // because only compareTo below zero selects loss.
        if (!ticketType.equals(BinariesTicketFragment.TicketType.NEW_ORDER) && currentProfit != null) {
            if (currentProfit.compareTo(BigDecimal.ZERO) < 0) {
                profitLayout.setBackgroundColor(basicBgColor);
                ViewHelper.setTextViewToColour(profitValue, redColor);
                ViewHelper.setTextValue(profitLabel, lossLabelString);
            } else {
                profitLayout.setBackgroundColor(greenColor);
                ViewHelper.setTextViewToColour(profitValue, whiteColor);
                ViewHelper.setTextValue(profitLabel, profitLabelString);
            }
        } else {
            profitLayout.setBackgroundColor(basicBgColor);
            profitValue.setTextColor(whiteColor);
            ViewHelper.setTextValue(profitLabel, maxProfitLabelString);
        }
    }


    public void updateAmount(BigDecimal currentAmount) {
        amount = currentAmount;
        ViewHelper.setTextValue(amountValue, NumberUtils.instance.cashFromNumber(currentAmount, LocaleUtils.instance.getCurrency(), 2));
    }

    public void clearValues() {
        // Only the text is reset; the stored profit stays, so a later changeState redraws the
        // previous profit instead of the placeholder.
        ViewHelper.setTextValue(profitValue, "--");
        ViewHelper.setTextValue(amountValue, "--");
    }
}
