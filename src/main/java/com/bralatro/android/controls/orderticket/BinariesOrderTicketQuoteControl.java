/*
 * A quote row with a buy button and a sell button, each with a label, that shows two prices and
 * lets the user pick a trade direction. A click passes through an optional ticket-type check, then
 * goes to setActionType, which marks that button and its label as selected and recolours the
 * parent layout, and then reports the direction to the listener set by
 * setOnBuySellButtonClickListener. The enabled state and the action type together choose one of
 * four background colours. Prices are shown by update, and a dash replaces both of them when
 * either price is null or after clearValues.
 */
package com.bralatro.android.controls.orderticket;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.fragments.binaries.BinariesTicketFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class BinariesOrderTicketQuoteControl extends RelativeLayout
{
    private BaseActivity context;
    private IBuySellButtonClickListener buySellButtonClickListener;

    private Button sellButton;
    private Button buyButton;
    private TextView sellButtonLabel;
    private TextView buyButtonLabel;

    private ActionType actionType;
    private BinariesTicketFragment.TicketType ticketType;
    private LinearLayout buttonParentLayout;

    public void setOnBuySellButtonClickListener(IBuySellButtonClickListener buySellButtonClickListener)
    {
        this.buySellButtonClickListener = buySellButtonClickListener;
    }

    public BinariesOrderTicketQuoteControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // In the layout editor preview isInEditMode is true and init is skipped, so every view
        // field stays null there.
        if (!isInEditMode()) {
            init(context);
        }
    }

    public BinariesOrderTicketQuoteControl(Context context)
    {
        super(context);
        if (!isInEditMode()) {
            init(context);
        }
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    private void init(Context _context)
    {
        // The context is cast to BaseActivity, so inflating this control from any other kind of
        // context throws ClassCastException here.
        context = (BaseActivity) _context;
        LayoutInflater.from(context).inflate(R.layout.binaries_order_ticket_quote, this);
        buttonParentLayout = (LinearLayout) findViewById(R.id.buttons_parent);
        sellButtonLabel = (TextView) findViewById(R.id.binaries_order_ticket_sell_direction_label);
        buyButtonLabel = (TextView) findViewById(R.id.binaries_order_ticket_buy_direction_label);
        buyButtonLabel.setText(StringLiterals.instance.BINARIES_ORDER_ASK_PRICE_BUTTON_TEXT.toString());
        sellButtonLabel.setText(StringLiterals.instance.BINARIES_ORDER_BID_PRICE_BUTTON_TEXT.toString());
        sellButton = (Button) findViewById(R.id.quote_row_sell_button);
        sellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no ticket type set, clicks always change direction; only a set type whose
                // isCanChangeDirection returns false blocks the click, and then neither the
                // selection nor the listener is touched.
                if (ticketType != null && !ticketType.isCanChangeDirection()) {
                    Log.i("", "this ticket does not allow direction change");
                } else {
                    // setActionType runs before the listener, so the listener already sees the new
                    // selection; a repeat click on the selected button changes nothing but still
                    // calls the listener.
                    setActionType(ActionType.SELL);
                    if (buySellButtonClickListener != null) {
                        buySellButtonClickListener.onButtonClick(ActionType.SELL);
                    }
                }
            }
        });

        buyButton = (Button) findViewById(R.id.quote_row_buy_button);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ticketType != null && !ticketType.isCanChangeDirection()) {
                    Log.i("", "this ticket does not allow direction change");
                } else {
                    setActionType(ActionType.BUY);
                    if (buySellButtonClickListener != null) {
                        buySellButtonClickListener.onButtonClick(ActionType.BUY);
                    }
                }
            }
        });

        // setTransitionName exists only from API 21, hence the runtime check alongside the
        // TargetApi annotation on init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buyButton.setTransitionName("buyButton");
            sellButton.setTransitionName("sellButton");
        }
    }

    public void setTicketType(BinariesTicketFragment.TicketType ticketType)
    {
        this.ticketType = ticketType;
    }

    public void setActionType(ActionType actionType)
    {
        // Setting the same type again does nothing, and setting null stores null but leaves the
        // old selection and background as they were.
        if (this.actionType != actionType) {
            this.actionType = actionType;
            if (actionType != null) {
                udpateBackgroundColor();
                switch (actionType) {
                    case BUY:
                        setBuyButtonSelected(true);
                        setSellButtonSelected(false);
                        break;
                    case SELL:
                        setBuyButtonSelected(false);
                        setSellButtonSelected(true);
                        break;
                }
            }
        }
    }

    /**
     * The override acts only on a real change; the background is refreshed after super.setEnabled
     * so udpateBackgroundColor reads the new state.
     */
    public void setEnabled(boolean enabled)
    {
        if (isEnabled() != enabled) {
            super.setEnabled(enabled);
            udpateBackgroundColor();
            buyButton.setEnabled(enabled);
            sellButton.setEnabled(enabled);
        }
    }

    /**
     * Enabled with BUY gives binaries_buy, enabled with SELL or null gives binaries_sell, and
     * disabled uses the deselected variants; for example, disabling before any direction is picked
     * shows binaries_sell_deselected.
     */
    private void udpateBackgroundColor() {
        if (isEnabled()) {
            if (actionType == ActionType.BUY) {
                buttonParentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.binaries_buy));
            } else {
                buttonParentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.binaries_sell));
            }
        } else {
            if (actionType == ActionType.BUY) {
                buttonParentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.binaries_buy_deselected));
            } else {
                buttonParentLayout.setBackgroundColor(getContext().getResources().getColor(R.color.binaries_sell_deselected));
            }
        }
    }

    /**
     * Both prices must be non-null to show either of them; if only one is null, both buttons show
     * a dash.
     */
    public void update(BigDecimal buyPrice, BigDecimal sellPrice)
    {
        if (buyPrice != null && sellPrice != null)
        {
            // toPlainString keeps the log free of exponent notation, so a BigDecimal of 1E+3 is
            // logged as 1000.
            String buyPriceText = buyPrice.toPlainString();
            String sellPriceText = sellPrice.toPlainString();
            Log.i("Info", "Handle event [BINARY_BID_ASK_PRICE_CHANGE] with values [" + sellPriceText + "][" + buyPriceText + "]");
            ViewHelper.setTextValue(buyButton, NumberUtils.instance.priceFromNumber(buyPrice, 1));
            ViewHelper.setTextValue(sellButton, NumberUtils.instance.priceFromNumber(sellPrice, 1));
        }
        else {
            ViewHelper.setTextValue(buyButton, "-");
            ViewHelper.setTextValue(sellButton, "-");
        }
    }

    public void clearValues() {
        ViewHelper.setTextValue(sellButton, "-");
        ViewHelper.setTextValue(buyButton, "-");
    }

    /**
     * The button and its label always get the same selected state, so selector drawables on both
     * stay in step.
     */
    private void setBuyButtonSelected(boolean selected)
    {
        buyButton.setSelected(selected);
        buyButtonLabel.setSelected(selected);
    }

    private void setSellButtonSelected(boolean selected)
    {
        sellButton.setSelected(selected);
        sellButtonLabel.setSelected(selected);
    }

    public static enum ActionType {
        BUY,
        SELL;

        private ActionType() {
        }
    }

    /**
     * Called after the selection and background have already been updated for the reported
     * direction.
     */
    public static abstract interface IBuySellButtonClickListener
    {
        public abstract void onButtonClick(BinariesOrderTicketQuoteControl.ActionType paramActionType);
    }
}
