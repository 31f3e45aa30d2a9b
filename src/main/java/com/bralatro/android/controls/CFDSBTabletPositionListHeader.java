/*
 * Header row for the tablet positions list: it inflates its layout into itself, finds the column
 * TextViews and writes localized labels once, during construction. Two columns have two-line
 * headings whose second line is coloured with the C3 colour resource through
 * getTextWithSecondLineGrey. The amount column depends on the build: units over the account
 * currency symbol and amount for CFD builds, stake over order value for the others. The stop-loss
 * and take-profit column also has two lines, but both keep the default colour.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class CFDSBTabletPositionListHeader extends LinearLayout
{
    TextView positionsHeaderOrderNoDate;
    TextView bS;
    TextView positionsHeaderAmount;
    TextView price;
    TextView margin;
    TextView profitLoss;
    TextView stopLossAndTakeProfit;
    TextView sell;
    TextView buy;


    public CFDSBTabletPositionListHeader(Context context) {
        super(context);
        init(context);
    }

    public CFDSBTabletPositionListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.cfdsb_tablet_position_list_header, this);
        positionsHeaderOrderNoDate = (TextView)findViewById(R.id.positions_header_order_no_date);
        bS = (TextView)findViewById(R.id.b_s);
        positionsHeaderAmount = (TextView)findViewById(R.id.positions_header_amount);
        price = (TextView)findViewById(R.id.price);
        margin = (TextView)findViewById(R.id.margin);
        profitLoss = (TextView)findViewById(R.id.profit_loss);
        sell = (TextView)findViewById(R.id.sell);
        buy = (TextView)findViewById((R.id.buy));
        stopLossAndTakeProfit = (TextView)findViewById((R.id.stop_loss_and_take_profit));
        // Runs once per construction; later changes to strings or currency are not reflected.
        setLabels();
    }

    private void setLabels() {
        ViewHelper.setTextValue(positionsHeaderOrderNoDate, getTextWithSecondLineGrey(
                StringLiterals.instance.POSITIONS_HEADER_POSITION.toString(),
                StringLiterals.instance.POSITIONS_HEADER_ORDER_DATE.toString()));
        ViewHelper.setTextValue(bS, StringLiterals.instance.BINARIES_DIRECTION_COLUMN_HEADER_TEXT.toString());
        final String headerAmount;
        final String headerAmountSmallText;

        // Chooses the heading and the coloured subheading for the amount column from the build's
        // trading type.
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
            headerAmount = StringLiterals.instance.POSITIONS_HEADER_UNITS.toString();
            // The subheading is the account currency symbol, one space, then the amount label.
            headerAmountSmallText = StringLiterals.instance.getAccountCurrencySymbol()
                    + " " + StringLiterals.instance.POSITIONS_HEADER_AMOUNT.toString();
        } else {
            headerAmount = StringLiterals.instance.POSITIONS_HEADER_STAKE.toString();
            headerAmountSmallText = StringLiterals.instance.ORDER_VALUE.toString();
        }
        ViewHelper.setTextValue(positionsHeaderAmount, getTextWithSecondLineGrey(headerAmount, headerAmountSmallText));
        ViewHelper.setTextValue(price, StringLiterals.instance.POSITIONS_HEADER_PRICE.toString());
        ViewHelper.setTextValue(margin, StringLiterals.instance.POSITIONS_HEADER_PRICE_MARGIN.toString());
        ViewHelper.setTextValue(profitLoss, StringLiterals.instance.POSITIONS_HEADER_PRICE_PL.toString());
        // Two labels joined by a newline in a single cell, with no colour span.
        ViewHelper.setTextValue(stopLossAndTakeProfit, StringLiterals.instance.POSITIONS_HEADER_STOP_LOSS.toString()
                + "\n" + StringLiterals.instance.POSITIONS_HEADER_TAKE_PROFIT.toString());
        ViewHelper.setTextValue(sell, StringLiterals.instance.POSITIONS_HEADER_SELL.toString());
        ViewHelper.setTextValue(buy, StringLiterals.instance.POSITIONS_HEADER_BUY.toString());
    }

    /**
     * Joins the two lines with a newline and colours only the second one. The first line and the
     * newline keep the view's normal colour.
     */
    private Spannable getTextWithSecondLineGrey(String firstLine, String secondLine) {
        final String result = firstLine + "\n" + secondLine;
        Spannable spannableText = new SpannableString(result);
        // The span starts at result length minus second-line length, just after the newline. For
        // example, "Stake" plus "\n" plus "Value" is 11 characters, so the span covers 6 to 11.
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from taking the colour.
        spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.C3)), result.length() -
                secondLine.length(), result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableText;
    }
}
