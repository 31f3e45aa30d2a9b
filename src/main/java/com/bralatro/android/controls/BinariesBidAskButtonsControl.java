/*
 * Shows a binary product's ask and bid prices on a buy and a sell button and turns taps into
 * caller-supplied callbacks. Callers push new data through update, which first sets clickability
 * and dimming from the trading status, then writes the prices. Each price is compared with the
 * last one shown so that a rise flashes green and a fall flashes red. The last prices, the expiry
 * and the clickable flag are kept between calls, so tap handling and flash direction both depend
 * on the previous update.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.binaries.BinariesSelectedExpiryModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.math.BigDecimal;
import java.util.Date;

public class BinariesBidAskButtonsControl extends RelativeLayout {
    private final Button buyButton;
    private final Button sellButton;

    /**
     * Last prices written to the buttons, used only as the baseline for the next flash direction;
     * reset leaves them as they are, so the next valid update still compares against the prices
     * from before the reset.
     */
    private BigDecimal askPrice;
    private BigDecimal bidPrice;

    private static final Integer RED_COLOR = 0xffff8080;
    private static final Integer GREEN_COLOR = 0xff00ff00;
    /** The buttons' own text colour, which a flash fades back to. */
    private final Integer priceColor;

    /**
     * Both callbacks start as no-ops, and the click code also checks for null, so a caller can
     * pass null to a setter safely.
     */
    private View.OnClickListener    onAskClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) { /* no-op */ }
    };

    private View.OnClickListener    onBidClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) { /* no-op */ }
    };

    /**
     * Set only through updateStatus; until the first update it is false, so taps are ignored.
     */
    private boolean bidAskButtonsClickable;
    private boolean isTablet = false;
    private Date expiry;
    private View rowView;

    public BinariesBidAskButtonsControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        rowView = LayoutInflater.from(context).inflate(
                    R.layout.binaries_bid_ask_buttons,
                    this);

        buyButton = (Button) rowView.findViewById(R.id.buy_button);
        sellButton = (Button) rowView.findViewById(R.id.sell_button);
        // Read from the buy button alone, and used as the colour that flashes on both buttons fade
        // back to.
        priceColor = buyButton.getCurrentTextColor();

        sellButton.setOnClickListener(getOnClickListener(BinariesOrderTicketQuoteControl.ActionType.SELL));
        buyButton.setOnClickListener(getOnClickListener(BinariesOrderTicketQuoteControl.ActionType.BUY));
    }

    public void setIsTablet(boolean isTablet){
        this.isTablet = isTablet;
    }

    @SuppressWarnings("unused")
    private BinariesSelectedExpiryModel getBinariesSelectedExpiryModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedExpiryModel;
    }

    /**
     * Builds the internal listener for one button; a SELL tap goes to the bid callback and a BUY
     * tap to the ask callback.
     */
    private View.OnClickListener getOnClickListener(final BinariesOrderTicketQuoteControl.ActionType actionType) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bidAskButtonsClickable) {  // can only navigate when bidAskButtonsClickable
                    // Records the expiry from the latest update on the shared selected-expiry
                    // model before the outside callback runs.
                    AppModel.instance.binariesAppParentModel.binariesSelectedExpiryModel.setVariableToUpdate(expiry);

                    switch (actionType) {
                        case SELL: {
                            if (onBidClicked != null) {
                                onBidClicked.onClick(v);
                            }

                            break;
                        }
                        case BUY: {
                            if (onAskClicked != null) {
                                onAskClicked.onClick(v);
                            }

                            break;
                        }
                    }
                }
            }
        };

        return listener;
    }

    /**
     * View.setEnabled does not reach child views, so the two buttons are switched here as well.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        buyButton.setEnabled(enabled);
        sellButton.setEnabled(enabled);
    }

    public void setOnAskClickedListener(View.OnClickListener listener) {
        onAskClicked = listener;
    }

    public void setOnBidClickedListener(View.OnClickListener listener)  {
        onBidClicked = listener;
    }

    public View getRowView(){
        return rowView;
    }

    /**
     * Status comes before prices, so clickability and dimming already match the new status when
     * the new prices appear.
     */
    public void update(BigDecimal askPrice, BigDecimal bidPrice, Date expiryTime, BinaryTradingStatus tradingStatus, boolean tradingSuspended) {
        expiry = expiryTime;
        updateStatus(tradingStatus, tradingSuspended);
        updatePrices(askPrice, bidPrice, tradingStatus, expiry);
    }

    private void updatePrices(BigDecimal askPrice, BigDecimal bidPrice, BinaryTradingStatus status, Date expiry) {
        // Any time left at or below zero counts as expired.
        boolean expired = (BinariesUtils.calculateTimeLeft(expiry) <= 0);

        // Missing prices, or an expiry that has passed while the status is anything but SETTLED,
        // show dashes; a settled, expired product still shows its final prices.
        boolean invalidPrices = askPrice == null || (bidPrice == null) || (expired && !BinaryTradingStatus.SETTLED.equals(status));
        if (invalidPrices) {
            reset();
        } else {
            // Holds BigDecimal.compareTo's -1, 0 or 1; with no earlier price it stays 0, so the
            // first prices shown never flash.
            Integer directionAsk = 0;

            if (this.askPrice != null) {
                directionAsk = askPrice.compareTo(this.askPrice);
            }

            Integer directionBid = 0;
            if (this.bidPrice != null) {
                directionBid = bidPrice.compareTo(this.bidPrice);
            }

            this.buyButton.setText(NumberUtils.instance.priceFromNumber(askPrice, 1));
            this.sellButton.setText(NumberUtils.instance.priceFromNumber(bidPrice, 1));

            flashLabel(buyButton, directionAsk);
            flashLabel(sellButton, directionBid);

            this.askPrice = askPrice;
            this.bidPrice = bidPrice;
        }
    }

    /**
     * A null status is treated as UNTRADABLE. A suspension overrides any status. Among the listed
     * statuses, only OK and REDUCE_ONLY leave the buttons clickable and fully opaque.
     */
    private void updateStatus(BinaryTradingStatus tradingStatus, boolean tradingSuspended) {
        if (tradingStatus == null) {
            tradingStatus = BinaryTradingStatus.UNTRADABLE;
        }

        if (tradingSuspended) {
            setBidAskButtonsClickable(false);
            setBidAskButtonsGrayOut(true);
        } else {

            switch (tradingStatus) {
                case OK: {
                    setBidAskButtonsClickable(true);
                    setBidAskButtonsGrayOut(false);
                    break;
                }
                case UNTRADABLE: {
                    setBidAskButtonsClickable(false);
                    setBidAskButtonsGrayOut(true);
                    break;
                }
                case REDUCE_ONLY: {
                    setBidAskButtonsClickable(true);
                    setBidAskButtonsGrayOut(false);
                    break;
                }
                case SETTLED: {
                    setBidAskButtonsClickable(false);
                    setBidAskButtonsGrayOut(true);
                    break;
                }
                case PENDING_SETTLEMENT: {
                    setBidAskButtonsClickable(false);
                    setBidAskButtonsGrayOut(true);
                    break;
                }
                case PRE_SETTLEMENT: {
                    setBidAskButtonsClickable(false);
                    setBidAskButtonsGrayOut(true);
                    break;
                }
            }
        }
    }

    /**
     * Dimming only changes alpha to 0.3; whether a tap is acted on is governed by
     * bidAskButtonsClickable alone.
     */
    private void setBidAskButtonsGrayOut(boolean grayedout) {
        ViewHelper.setAlpha(sellButton, grayedout ? 0.3f : 1f);
        ViewHelper.setAlpha(buyButton, grayedout ? 0.3f : 1f);
    }

    /**
     * Example: if the ask goes from 1.5 to 1.6, compareTo gives 1, so the buy text starts green
     * and animates to priceColor. A value of 0 leaves the colour unchanged.
     */
    private void flashLabel(final TextView label, Integer direction) {
        if (direction != 0) {
            // A rise starts green and a fall starts red. Either way the colour fades back to the
            // button's own (white would vanish on the button).
            Integer fromColor = (direction == 1) ? GREEN_COLOR : RED_COLOR;

            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, priceColor);

            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    label.setTextColor((Integer) animator.getAnimatedValue());
                }
            });

            colorAnimation.start();
        }
    }

    private void setBidAskButtonsClickable(boolean clickable) {
        bidAskButtonsClickable = clickable;
    }

    /**
     * Clears only the button text; clickability, dimming and the stored prices stay as they were.
     */
    public void reset() {

        com.bralatro.android.util.ViewHelper.setTextValue(buyButton, "-");
        com.bralatro.android.util.ViewHelper.setTextValue(sellButton, "-");
    }
}
