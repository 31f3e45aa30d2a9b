/*
 * Shows the details of an open position on the order ticket: stake, revalued amount, open price,
 * profit/loss, open date and time, plus the close, roll-now and roll-type controls. A static
 * factory picks the spread-bet or CFD subclass from the build configuration, and subclasses must
 * supply the stake and amount headings. The constructor inflates the layout, caches every view and
 * hides the roll controls. initNewControl then fills the values from the ticket, and each
 * orderTicketUpdated refreshes the amount, the profit/loss, the roll-type artwork and the enabled
 * states that depend on price staleness. directionUpdated recolours the headings and swaps the
 * button drawables for buy or sell.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.BaseOrderTicketRowControl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.nineoldandroids.animation.ObjectAnimator;

import java.math.BigDecimal;
import java.util.Date;

public abstract class AbstractOrderTicketTradeDetailsControl
    extends BaseOrderTicketRowControl
{
    /**
     * Spread-bet is checked first, so a config reporting both trading types gets the SB variant. A
     * config reporting neither throws IllegalStateException instead of returning null.
     */
    public static AbstractOrderTicketTradeDetailsControl create(
        final Context context,
        final AttributeSet attributeSet)
    {
        AbstractOrderTicketTradeDetailsControl newInstance;
        
        if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet())
        {
            newInstance = new OrderTicketTradeDetailsControlSB(context, attributeSet);
        }
        else if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd())
        {
            newInstance = new OrderTicketTradeDetailsControlCFD(context, attributeSet);
        }
        else
        {
            throw new IllegalStateException("Could not find trading type");
        }
        
        return newInstance;
    }
    
    public AbstractOrderTicketTradeDetailsControl(
        final Context context,
        final AttributeSet attributeSet)
    {
        super(context, attributeSet);

        // Inflates the section into this view itself, so every findViewById below resolves against
        // it and must run after this call.
        LayoutInflater.from(context).inflate(R.layout.order_ticket_trade_details_section, this);
        
        rollNowButton = (Button)findViewById(R.id.order_ticket_trade_roll_now_button);
        ViewHelper.setTextValue(rollNowButton, StringLiterals.instance.POSITION_ROLL.toString());
        // Roll-now starts hidden; updateStalePriceDependantViews shows it for forward-expiry
        // products.
        rollNowButton.setVisibility(GONE);
        
        rollNowButtonImage = (ImageView)findViewById(R.id.order_ticket_trade__roll_now_direction_arrow);
        rollNowButtonImage.setVisibility(GONE);
        
        rollTypeButton = (Button)findViewById(R.id.order_ticket_trade_roll_type_button);
        rollTypeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads the ticket from the library state machine rather than getNewTicket(). It
                // toggles only between AUTO_ROLL and CASH_SETTLE and leaves any other type
                // unchanged. The tooltip flashes in every case. The button artwork is not set
                // here; updateRollType sets it when an update reports the new type.
                IAdvancedOrderTicketModel orderTicket = LibraryStateMachine.instance.orderTicketStateMachine.getNewTicket();
                if (orderTicket.getForwardExpiryType().equals(ForwardExpiryType.AUTO_ROLL))
                {
                    orderTicket.setForwardExpiryType(ForwardExpiryType.CASH_SETTLE);
                }
                else if (orderTicket.getForwardExpiryType().equals(ForwardExpiryType.CASH_SETTLE))
                {
                    orderTicket.setForwardExpiryType(ForwardExpiryType.AUTO_ROLL);
                }
                flashRollTypeToolTip();
            }
        });
        // Hidden until initNewControl finds a forward-expiry product.
        rollTypeButton.setVisibility(GONE);
        
        rollTypeTip = (TextView)findViewById(R.id.order_ticket_trade_roll_type_tip);
        ViewHelper.setTextValue(rollTypeTip, "");
        rollTypeTip.setVisibility(GONE);
        
        stakeHeadingLabel = (TextView)findViewById(R.id.order_ticket_trade_stake_heading);
        amountHeadingLabel = (TextView)findViewById(R.id.order_ticket_trade_amount_heading);
        
        stake = (TextView)findViewById(R.id.order_ticket_trade_stake);
        amount = (TextView)findViewById(R.id.order_ticket_trade_amount);
        
        boughtAtHeading = (TextView)findViewById(R.id.order_ticket_trade_bought_at_price_heading);
        ViewHelper.setTextValue(boughtAtHeading, "");
        
        boughtAt = (TextView)findViewById(R.id.order_ticket_trade_bought_at_price);
        ViewHelper.setTextValue(boughtAt, "");
        
        profitLossHeading = (TextView)findViewById(R.id.order_ticket_trade_profit_loss_heading);
        ViewHelper.setTextValue(profitLossHeading, StringLiterals.instance.ORDER_PROFIT_LOSS + " (" + StringLiterals.instance.getAccountCurrencySymbol() + ")");
        
        profitLoss = (TextView)findViewById(R.id.order_ticket_trade_profit_loss);
        ViewHelper.setTextValue(profitLoss, "");
        
        closeButton = (Button)findViewById(R.id.order_ticket_trade_close_button);
        ViewHelper.setTextValue(closeButton, StringLiterals.instance.PLACE_ORDER_CLOSE.toString());
        directionArrow = (ImageView)findViewById(R.id.order_ticket_trade_direction_arrow);
        
        // A close label of seven or more characters hides the direction arrow and zeroes the
        // button padding; a label of six or fewer keeps both.
        if (closeButton.getText().length() > 6)
        {
            setViewToVisibility(directionArrow, GONE);
            closeButton.setPadding(0, 0, 0, 0);
        }
        
        date = (TextView)findViewById(R.id.order_ticket_trade_date);
        ViewHelper.setTextValue(date, "");
        
        time = (TextView)findViewById(R.id.order_ticket_trade_time);
        ViewHelper.setTextValue(time, "");
    }
    
    @Override
    protected void initNewControl(final IOrderTicketModel newOrderTicket)
    {        
        // The fields below read getNewTicket() rather than the parameter, after the base class has
        // handled the new ticket.
        super.initNewControl(newOrderTicket);
        
        // Amounts
        ViewHelper.setTextValue(stake, NumberUtils.instance.stringFromNumber(getNewTicket().getQuantity(), getNewTicket().getQuantityNumberOfDecimals().intValue(), true));
        ViewHelper.setTextValue(amount, NumberUtils.instance.amountFromNumber(getNewTicket().getRevaluatedAmount(), getNewTicket().getAmountNumberOfDecimals().intValue(), false));
        // Protected, so subclasses can change how the open price reaches the bought/sold-at field.
        setOpenTradeValue(getNewTicket().getTicketPrice(), getNewTicket().getPriceNumberOfDecimals());
        setStakeAmountHeadings(newOrderTicket);
        
        updateStalePriceDependantViews();
        
        // The Boolean is unboxed here; the roll-type toggle is visible only for forward-expiry
        // products.
        if (newOrderTicket.getProductProvider().isForwardExpiry().booleanValue())
        {
            rollTypeButton.setVisibility(VISIBLE);
        }
        else
        {
            rollTypeButton.setVisibility(GONE);
        }
        
        // Date and time come from the first order's open time. With no orders they keep their
        // earlier text, which is blank right after construction.
        if (!getNewTicket().getOrders().isEmpty())
        {
            Date orderOpenDate = getNewTicket().getOrders().get(0).getOpenTime();
            
            ViewHelper.setTextValue(date, StringLiterals.instance.ORDER_TICKET_CONFIRMATION_DATE + " " + DateTimeUtils.getDateLongYearStringDotDivider(orderOpenDate));
            ViewHelper.setTextValue(time, StringLiterals.instance.TICKET_MODIFY_TIME + " " + DateTimeUtils.getTimeStringStandard(orderOpenDate));
        }
    }
    
    /**
     * Roll-now is shown only for forward-expiry products, and enabled only when the ticket is
     * rollable and the price is not stale. Close and its arrow are enabled exactly when the price
     * is not stale. For example, a rollable ticket with a stale price shows roll-now disabled and
     * close disabled. This runs on init and after every update, so staleness changes take effect.
     */
    protected void updateStalePriceDependantViews()
    {
        final boolean isRollable;
        if (getNewTicket().getProductProvider().isForwardExpiry())
        {
            setViewToVisibility(rollNowButton, VISIBLE);
            setViewToVisibility(rollNowButtonImage, VISIBLE);
            isRollable = getNewTicket().getIsRollable();
            if (isRollable && !getNewTicket().getPrice().isStale())
            {
                setViewEnabledState(rollNowButton, true);
                setViewEnabledState(rollNowButtonImage, true);
            }
            else
            {
                setViewEnabledState(rollNowButton, false);
                setViewEnabledState(rollNowButtonImage, false);
            }
        }
        else
        {
            setViewToVisibility(rollNowButton, GONE);
            setViewToVisibility(rollNowButtonImage, GONE);
        }
        
        if (!getNewTicket().getPrice().isStale())
        {
            closeButton.setEnabled(true);
            setViewEnabledState(directionArrow, true);
        }
        else
        {
            closeButton.setEnabled(false);
            setViewEnabledState(directionArrow, false);
        }
    }
    
    @Override
    public void level2VisibilityChanged(int visibility)
    {
    }

    @Override
    public void orderTicketUpdated(final IOrderTicketModel model)
    {
        // With updates disabled the whole refresh is skipped, including the base-class handler.
        if (!areUpdatesEnabled()) return;
        
        super.orderTicketUpdated(model);
        
        ViewHelper.setTextValue(amount, NumberUtils.instance.amountFromNumber(getNewTicket().getRevaluatedAmount(), getNewTicket().getAmountNumberOfDecimals().intValue(), false));
        // A null profit/loss leaves the previous text and colour in place. Zero counts as positive
        // because compareTo >= 0, so 0.00 uses cash_positive.
        final BigDecimal pl = getNewTicket().getProfitLoss();
        if (pl != null)
        {
            final Integer profitLossColor = pl.compareTo(BigDecimal.ZERO) >= 0 ? R.color.cash_positive : R.color.cash_negative;
            ViewHelper.setTextValue(profitLoss, NumberUtils.instance.cashFromNumber(pl));
            profitLoss.setTextColor(getResources().getColor(profitLossColor));
        }
        
        // Roll-type artwork is refreshed only for forward-expiry products, the same condition that
        // shows the toggle.
        if (getNewTicket().getProductProvider().isForwardExpiry())
        {
            updateRollType(model);
        }
        
        updateStalePriceDependantViews();
    }
    
    @Override
    protected void directionUpdated()
    {
        // Buy and sell mirror each other: BUY uses C13 headings, an orange close button and a blue
        // roll-now; SELL uses C16, a blue close button and an orange roll-now. Any other direction
        // leaves every view as it was.
        switch (direction)
        {
            case BUY:
                stakeHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
                amountHeadingLabel.setTextColor(getResources().getColor(R.color.C13));
                profitLossHeading.setTextColor(getResources().getColor(R.color.C13));
                boughtAtHeading.setTextColor(getResources().getColor(R.color.C13));
                ViewHelper.setTextValue(boughtAtHeading, StringLiterals.instance.TICKET_MODIFY_BOUGHT_AT.toString());
                closeButton.setBackgroundResource(R.drawable.orange_button_drawable);
                directionArrow.setBackgroundResource(R.drawable.m_button_close_sell_arrow);
                rollNowButton.setBackgroundResource(R.drawable.blue_button_drawable);
                break;
            case SELL:
                stakeHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
                amountHeadingLabel.setTextColor(getResources().getColor(R.color.C16));
                profitLossHeading.setTextColor(getResources().getColor(R.color.C16));
                boughtAtHeading.setTextColor(getResources().getColor(R.color.C16));
                ViewHelper.setTextValue(boughtAtHeading, StringLiterals.instance.TICKET_MODIFY_SOLD_AT.toString());
                closeButton.setBackgroundResource(R.drawable.blue_button_drawable);
                directionArrow.setBackgroundResource(R.drawable.m_button_close_buy_arrow);
                rollNowButton.setBackgroundResource(R.drawable.orange_button_drawable);
                
                break;
            default:
                break;
        }
    }
    
    /**
     * The text follows the ticket's current expiry type; any other type keeps the previous text.
     * The tip is made visible and then faded from alpha 1 to 0 over 1000 ms. It stays VISIBLE at
     * alpha 0, so the next flash restarts fully opaque.
     */
    private void flashRollTypeToolTip()
    {
        switch (getNewTicket().getForwardExpiryType())
        {
            case AUTO_ROLL:
                ViewHelper.setTextValue(rollTypeTip, StringLiterals.instance.TOOLTIP_AUTOROLL.toString());
                break;
            case CASH_SETTLE:
                ViewHelper.setTextValue(rollTypeTip, StringLiterals.instance.TOOLTIP_CASH_SETTLE.toString());
                break;
            default:
                break;
        }
        rollTypeTip.setVisibility(VISIBLE);
        final ObjectAnimator tipAnimation = ObjectAnimator.ofFloat(rollTypeTip, "alpha", 1f, 0);
        tipAnimation.setDuration(1000);
        tipAnimation.start();
    }
    
    /**
     * m_expiryType caches the type last drawn, so the background is redrawn only when the type
     * changes. The first call always redraws because the cache starts null. A direction change
     * with the same type does not redraw. The drawable is picked by expiry type and direction,
     * four cases in all.
     */
    private void updateRollType(final IOrderTicketModel model)
    {
        final ForwardExpiryType expiryType = model.getForwardExpiryType();
        if (m_expiryType == null || !m_expiryType.equals(expiryType))
        {
            m_expiryType = expiryType;
            switch (expiryType)
            {
                case AUTO_ROLL:
                    switch (direction)
                    {
                        case BUY:
                            rollTypeButton.setBackgroundResource(R.drawable.m_ticket_small_autoroll_button_buy);
                            break;
                        case SELL:
                            rollTypeButton.setBackgroundResource(R.drawable.m_ticket_small_autoroll_button_sell);
                            break;
                        default:
                            break;
                    }
                    break;
                case CASH_SETTLE:
                    switch (direction)
                    {
                        case BUY:
                            rollTypeButton.setBackgroundResource(R.drawable.m_ticket_small_cashsettle_button_buy);
                            break;
                        case SELL:
                            rollTypeButton.setBackgroundResource(R.drawable.m_ticket_small_cashsettle_button_sell);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Checked only when the type changes, and nothing here re-enables the button once it
            // has been disabled.
            if (getNewTicket().getProductProvider().isLastRollOverPassed())
            {
                setViewEnabledState(rollTypeButton, false);
            }
        }
    }
    
    @Override
    public void orderTypeUpdated()
    {
    }
    
    /**
     * Called from initNewControl so each trading type can label the stake and amount columns.
     */
    protected abstract void setStakeAmountHeadings(final IOrderTicketModel newOrderTicket);
    
    @Override
    public void setViewsEnabled(final boolean isEnabled)
    {
        super.setViewsEnabled(isEnabled);
        // Besides the base-class views, applies the enabled state to this whole row.
        setViewEnabledState(this, isEnabled);
    }
    
    protected void setOpenTradeValue(final BigDecimal openPrice, final int decimals)
    {
        // Formats the price with the given number of decimals into the bought/sold-at field.
        ViewHelper.setTextValue(boughtAt, NumberUtils.instance.priceFromNumber(openPrice, decimals));
    }
    
    // QUANTITY & AMOUNT
    protected final TextView stakeHeadingLabel;
    protected final TextView amountHeadingLabel;
    protected final TextView stake;
    protected final TextView amount;
    
    // BOUGHT AT
    protected final TextView boughtAtHeading;
    protected final TextView boughtAt;
    
    // PROFIT/LOSS
    protected final TextView profitLossHeading;
    protected final TextView profitLoss;
    
    // CONTROLS
    protected final Button rollNowButton;
    protected final ImageView rollNowButtonImage;
    protected final Button closeButton;
    protected final Button rollTypeButton;
    protected final ImageView directionArrow;
    protected final TextView date;
    protected final TextView time;
    /**
     * The expiry type last drawn on the roll-type button; it stays null until the first update for
     * a forward-expiry product.
     */
    protected ForwardExpiryType m_expiryType = null;
    private final TextView rollTypeTip;
    
}
