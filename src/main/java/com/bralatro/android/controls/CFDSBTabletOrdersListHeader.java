/*
 * Header row for the tablet orders list: it inflates its layout into itself, finds the column
 * TextViews and fills them with localized labels once, during construction. Both constructors go
 * through init. The units column shows a units label for CFD builds and a stake label otherwise.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class CFDSBTabletOrdersListHeader extends LinearLayout
{
    TextView productOrder;
    TextView type;
    TextView units;
    TextView expiry;
    TextView orderPrice;
    TextView stopLoss;
    TextView takeProfit;
    TextView productOrderNumber;
    TextView trigger_distance;
    TextView sellLabel;
    TextView buyLabel;


    public CFDSBTabletOrdersListHeader(Context context) {
        super(context);
        init(context);
    }

    public CFDSBTabletOrdersListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the children, so the findViewById calls below
        // find them within this header.
        inflater.inflate(R.layout.cfdsb_tablet_orders_list_header, this);
        productOrder = (TextView)findViewById(R.id.product_order);
        type = (TextView)findViewById(R.id.type);
        units = (TextView)findViewById(R.id.units);
        expiry = (TextView)findViewById(R.id.expiry);
        orderPrice = (TextView)findViewById(R.id.order_price);
        stopLoss = (TextView)findViewById(R.id.stop_loss);
        takeProfit = (TextView)findViewById(R.id.take_profit);
        productOrderNumber = (TextView)findViewById(R.id.product_order_number);
        trigger_distance = (TextView)findViewById(R.id.trigger_distance);

        sellLabel = (TextView)findViewById(R.id.sell_label);
        buyLabel = (TextView)findViewById((R.id.buy_label));

        // Labels are written only here, so a language change after construction does not refresh
        // them.
        setLabels();
    }

    private void setLabels() {
        ViewHelper.setTextValue(productOrder,  StringLiterals.instance.ORDERS_HEADER_PRODUCT.toString());
        ViewHelper.setTextValue(productOrderNumber,  StringLiterals.instance.ORDERS_HEADER_ORDER_NUMBER.toString());

        ViewHelper.setTextValue(type,  StringLiterals.instance.ORDERS_HEADER_TYPE.toString());

        // The build's trading type picks the quantity column label: units for CFD, stake for every
        // other build.
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
            ViewHelper.setTextValue(units,  StringLiterals.instance.ORDERS_HEADER_UNITS.toString());
        } else {
            ViewHelper.setTextValue(units,  StringLiterals.instance.ORDERS_HEADER_STAKE.toString());
        }

        // Expiry and execution price reuse account-screen header strings, while the other columns
        // use order and position strings.
        ViewHelper.setTextValue(expiry, StringLiterals.instance.ACCOUNT_HEADER_EXPIRY.toString());
        ViewHelper.setTextValue(orderPrice, StringLiterals.instance.ACCOUNT_HEADER_EXEC_PRICE.toString());
        ViewHelper.setTextValue(trigger_distance, StringLiterals.instance.ORDERS_HEADER_TRIGGER_DISTANCE.toString());
        ViewHelper.setTextValue(stopLoss,  StringLiterals.instance.POSITIONS_HEADER_STOP_LOSS.toString());
        ViewHelper.setTextValue(takeProfit,  StringLiterals.instance.POSITIONS_HEADER_TAKE_PROFIT.toString());

        // Sell and buy column labels come from the account header strings.
        ViewHelper.setTextValue(sellLabel, StringLiterals.instance.ACCOUNT_HEADER_SELL.toString());
        ViewHelper.setTextValue(buyLabel, StringLiterals.instance.ACCOUNT_HEADER_BUY.toString());
    }

}
