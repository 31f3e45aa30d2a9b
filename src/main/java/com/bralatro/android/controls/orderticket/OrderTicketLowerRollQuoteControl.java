/*
 * Shows the quote row for the next leg of a roll trade: level 1 sell and buy prices, the spread,
 * and a mid price that flashes when it moves. Every read goes through the ticket that
 * getControlTicket picks, which is the base ticket's NEXT roll product model. orderTicketUpdated
 * refreshes the spread and level labels and then calls updatePriceLabel, which keeps the last
 * shown mid price in a field so it can skip repeat writes and choose a flash direction.
 * setPriceIsStale greys the mid price and turns flashing off while the price is stale, and the row
 * hides whenever the level 2 view is visible.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.OrderTicketPriceModel;
import com.bralatro.ticket.standard.model.enums.RollProductType;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;

public class OrderTicketLowerRollQuoteControl extends AbstractOrderTicketQuoteControl
{
    private final TextView midPriceLabel;

    /**
     * Last mid price written to midPriceLabel, compared with each new mid price to decide whether
     * to redraw and which way to flash; null until the first valid price, so that first price is
     * shown without a flash.
     */
    private BigDecimal midPrice;

    public OrderTicketLowerRollQuoteControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // The layout must be inflated into this control before the findViewById calls below, which
        // look up its children.
        LayoutInflater.from(context).inflate(R.layout.order_ticket_lower_roll_quote_section, this);

        // views
        TextView sellDirectionLabel = (TextView) findViewById(R.id.quote_row_sell_direction_label);
        ViewHelper.setTextValue(sellDirectionLabel, StringLiterals.instance.SELL.toString().toUpperCase());

        TextView buyDirectionLabel = (TextView) findViewById(R.id.quote_row_buy_direction_label);
        ViewHelper.setTextValue(buyDirectionLabel, StringLiterals.instance.BUY.toString().toUpperCase());

        midPriceLabel = (TextView) findViewById(R.id.roll_quote_row_mid_price);
        ViewHelper.setTextValue(midPriceLabel, "-");

        level2Button = (Button) findViewById(R.id.quote_row_level2_button);
        // The tag marks the button with the NEXT roll data view type, the same roll product that
        // getControlTicket selects for this row.
        level2Button.setTag(AbstractOrderTicketRollTradeStakeControl.RollDataViewType.NEXT);
        ViewHelper.setTextValue(level2Button, StringLiterals.instance.LEVEL2_LEVEL + " 1");

        // spread, lowLabel, highLabel and level2Button are inherited fields assigned here;
        // orderTicketUpdated and level2RollToVisibilityChanged write to them later.
        spread = (TextView) findViewById(R.id.quote_row_spread_label);

        lowLabel = (TextView) findViewById(R.id.quote_row_lower_left_info_label);
        highLabel = (TextView) findViewById(R.id.quote_row_lower_right_info_label);
    }

    protected void initNewControl(IOrderTicketModel ticket)
    {
        super.initNewControl(ticket);
        // The direction is set from the ticket and locked before the button background is chosen,
        // because level2RollToVisibilityChanged switches on direction.
        setAndLockDirection(getNewTicket().getDirection());

        // Start with the level 2 button background for a hidden level 2 view.
        level2RollToVisibilityChanged(View.GONE);
    }

    public void orderTypeUpdated()
    {
    }

    public void orderTicketUpdated(IOrderTicketModel orderTicket)
    {
        // While updates are disabled the whole refresh is skipped, including the base class
        // handling.
        if (!areUpdatesEnabled())
        {
            return;
        }
        super.orderTicketUpdated(orderTicket);

        IOrderTicketModel ticket = getNewTicket();

        StandardProductProvider productProvider = ticket.getProductProvider();
        OrderTicketPriceModel priceModel = ticket.getPrice();

        // update spread
        if (priceModel == null || !priceModel.isValid() || ticket.getPrice().getSpread() == null)
        {
            ViewHelper.setTextValue(spread, "-");
        }
        else
        {
            // Spread decimals are the price decimals minus the digit count of the point
            // multiplier, floored at 0. With 5 decimals and a multiplier of 10000, log10 gives 4,
            // so 1 decimal is used; 3 decimals with the same multiplier gives -1, which is clamped
            // to 0. The int cast truncates, so a multiplier of 50 counts as 1.
            Integer pointsOfPrecisionDecimalPlaces = Math.max(priceModel.getDecimalPoints() - (int) Math.log10(
                    productProvider.getPointMultiplier().doubleValue()),
                    0);
            ViewHelper.setTextValue(spread, NumberUtils.instance.stringFromNumber(ticket.getPrice().getSpread(),
                    pointsOfPrecisionDecimalPlaces));
        }

        // When the price is null or invalid only the spread falls back to "-"; the level and mid
        // price labels keep their last text.
        if (priceModel != null && priceModel.isValid())
        {
            int priceDecimals = priceModel.getDecimalPoints();
            if (priceModel.isValid())
            {
                // Index 0 is shown as level 1, which matches the " 1: " in the label text below.
                final String sellPrice = NumberUtils.instance.priceFromNumber(priceModel.getSellPrice(0), priceDecimals);
                final String buyPrice = NumberUtils.instance.priceFromNumber(priceModel.getBuyPrice(0), priceDecimals);

                // The sell price goes on the lower left label and the buy price on the lower right
                // label.
                ViewHelper.setTextValue(lowLabel, StringLiterals.instance.QUOTE_LVL_PREFIX + " 1: " + sellPrice);
                ViewHelper.setTextValue(highLabel, StringLiterals.instance.QUOTE_LVL_PREFIX + " 1: " + buyPrice);
            }

            updatePriceLabel();
        }
    }

    private void updatePriceLabel()
    {
        IOrderTicketModel ticket = getNewTicket();

        // Suspension replaces the label text but leaves the stored midPrice unchanged, so the next
        // live price is compared with the price from before the suspension.
        if (ticket.isTradingSuspended())
        {
            ViewHelper.setTextValue(midPriceLabel, StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString());
        }
        else
        {
            OrderTicketPriceModel priceModel = ticket.getPrice();
            if (priceModel != null && priceModel.isValid())
            {
                final BigDecimal midPrice = priceModel.getMidPrice();
                // add 1 to mid price points
                final int priceDecimals = priceModel.getDecimalPoints() + 1;
                BigDecimal pointMultiple = ticket.getPointMultiplier();
                Integer compareResult = null;
                final boolean priceLabelUnchanged;
                if (this.midPrice != null)
                {
                    // Return early when the mid price is equal by value (compareTo, so 1.20 equals
                    // 1.2) and the label already shows a price rather than the dash or the
                    // suspended text, so an identical tick neither rewrites nor flashes the label.
                    priceLabelUnchanged = midPrice.compareTo(this.midPrice) == 0 && midPriceLabel.getText() != "-"
                            && !midPriceLabel.getText().toString().equals(StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString());

                    if (priceLabelUnchanged)
                    {
                        return;
                    }

                    // Positive when the mid price rose, negative when it fell; 0 only when it is
                    // equal but the label held the dash or the suspended text.
                    compareResult = midPrice.compareTo(this.midPrice);
                }

                boolean priceUp = compareResult != null && compareResult == 0 && !midPriceLabel.getText().equals("-")
                        && !midPriceLabel.getText().toString().equals(StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString());

                // Update the label unless the price is unchanged and already shown
                if (!priceUp)
                {
                    this.midPrice = midPrice;

                    ViewHelper.setTextValue(midPriceLabel, getFormattedPrice(midPrice, priceDecimals, pointMultiple));

                    // A flash needs a previous price, an actual move and a live price; the sign of
                    // compareResult gives flashLabel the direction.
                    if (compareResult != null && compareResult != 0 && !priceIsStale)
                    {
                        flashLabel(midPriceLabel, compareResult);
                    }
                }
            }
        }
    }

    /**
     * Acts only when the flag changes, so repeated calls with the same value do nothing;
     * priceIsStale is also read by updatePriceLabel to suppress flashing.
     */
    protected void setPriceIsStale(boolean stale)
    {
        if (priceIsStale != stale)
        {
            priceIsStale = stale;

            int labelColor = stale ? GRAY_COLOR : WHITE_COLOR;
            midPriceLabel.setTextColor(labelColor);

            // redraw this row
            midPriceLabel.invalidate();
        }

    }

    /**
     * This row and the level 2 view are exclusive: a VISIBLE level 2 view hides the row, and GONE
     * or INVISIBLE shows it again.
     */
    public void level2VisibilityChanged(int visibility)
    {
        boolean hide = visibility == View.VISIBLE;
        setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void level2RollToVisibilityChanged(int visibility)
    {
        // The background depends on both the direction and the level 2 visibility; a direction
        // other than BUY or SELL leaves the background unchanged.
        switch (direction)
        {
            case BUY:
            {
                level2Button.setBackgroundResource(getLevel2BuyBackground(visibility));
                break;
            }
            case SELL:
            {
                level2Button.setBackgroundResource(getLevel2SellBackground(visibility));
                break;
            }
        }
    }

    //==========================================================
    //AbstractOrderTicketQuoteControl
    //==========================================================
    @Override
    protected IOrderTicketModel getControlTicket(IOrderTicketModel baseTicket)
    {
        // Every price this row shows comes from the NEXT roll product model, not from the base
        // ticket itself.
        return baseTicket.getTicketModelForRollProductType(RollProductType.NEXT);
    }

    //==========================================================
    // Abstract methods to override
    //==========================================================
    @Override protected void directionUpdated() {}
}
