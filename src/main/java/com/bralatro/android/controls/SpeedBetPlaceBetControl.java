/*
 * Inflates a two-button speed-bet panel (above and below), shows the ticket's strike price, and
 * turns the buttons on or off from the state of the current order ticket. Both constructors run
 * loadViews, which finds the subviews and wires the click handlers. Clicks do nothing until
 * orderTicketChangedEvent has supplied a non-null ticket. An accepted click sets the ticket's
 * direction (BUY for above, SELL for below), notifies the listener, and then blocks further clicks
 * for one second. A Timer on its own thread resets the shared enableConfirm flag when that second
 * is up.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;
import com.bralatro.ticket.speedbet.model.SpeedBetOrderTicketPriceModel;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import com.bralatro.common.model.Direction;

public class SpeedBetPlaceBetControl extends RelativeLayout {
    private Context context;

    //region Subviews
    private Button aboveBtn;
    private Button belowBtn;
    private TextView aboveText;
    private TextView belowText;
    private TextView aboveDetailText;
    private TextView belowDetailText;
    private ImageView aboveArrow;
    private ImageView belowArrow;
    private View aboveView;
    private View belowView;
    //endregion

    private TextView strikePriceTextView;
    private ISpeedBetAdvancedOrderTicketModel orderTicket;

    /**
     * Called after each accepted click with no null check, so it has to be set before a ticket
     * arrives and a button is pressed.
     */
    private BetSelected clickListener;
    /**
     * Volatile because the Timer thread writes it while the UI thread reads it in the click
     * handlers. It starts true so the first click is accepted.
     */
    private volatile boolean enableConfirm = true;
    /**
     * A new Timer is created for each accepted click, and its task cancels that Timer after it
     * runs once, which ends the Timer's thread.
     */
    private Timer enableConfirmTimer;

    /**
     * Notified after a press has already written the direction onto the ticket, so the direction
     * is in place when onBetClicked runs.
     */
    public interface BetSelected {

        void onBetClicked();
    }

    public SpeedBetPlaceBetControl(Context context) {
        super(context);
        this.context = context;
        loadViews();
    }

    public SpeedBetPlaceBetControl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        loadViews();
    }

    public void setClickListener(BetSelected _clickListener) {
        this.clickListener = _clickListener;
    }

    private void loadViews() {

        LayoutInflater inflater = LayoutInflater.from(this.context);

        // Passing this as the root attaches the layout's children directly to this control, which
        // is what lets the findViewById calls below locate them.
        inflater.inflate(R.layout.speedbet_placebet_buttons, this);

        this.aboveText = (TextView) this.findViewById(R.id.above_text);
        this.aboveText.setText(StringLiterals.instance.SPEEDBET_ABOVE.toString());
        this.aboveDetailText = (TextView) this.findViewById(R.id.above_detail_text);
        this.aboveDetailText.setText(StringLiterals.instance.SPEEDBET_ABOVE_BUTTONDETAIL.toString());

        this.aboveBtn = (Button) this.findViewById(R.id.above_btn);
        this.aboveBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both conditions must hold: no click inside the one-second lockout, and no click
                // before a ticket exists. Clearing the flag first stops a quick double tap from
                // placing two bets.
                if (enableConfirm && orderTicket != null) {
                    enableConfirm = false;

                    enableConfirmTimer = new Timer();
                    enableConfirmTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling from inside run stops the Timer after its single task,
                            // then the flag reopens clicks about 1000 ms after the press.
                            enableConfirmTimer.cancel();
                            enableConfirm = true;
                        }
                    }, 1000);

                    orderTicket.setDirection(Direction.BUY);
                    clickListener.onBetClicked();
                }
            }
        });
        this.aboveArrow = (ImageView) this.findViewById(R.id.above_icon);

        this.belowText = (TextView) this.findViewById(R.id.below_text);
        this.belowText.setText(StringLiterals.instance.SPEEDBET_BELOW.toString());
        this.belowDetailText = (TextView) this.findViewById(R.id.below_detail_text);
        this.belowDetailText.setText(StringLiterals.instance.SPEEDBET_BELOW_BUTTONDETAIL.toString());

        this.belowBtn = (Button) this.findViewById(R.id.below_btn);
        this.belowBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same guard and one-second lockout as the above button, sharing the same flag, so
                // a press on either side blocks both.
                if (enableConfirm && orderTicket != null) {
                    enableConfirm = false;

                    enableConfirmTimer = new Timer();
                    enableConfirmTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            enableConfirmTimer.cancel();
                            enableConfirm = true;
                        }
                    }, 1000);

                    orderTicket.setDirection(Direction.SELL);
                    clickListener.onBetClicked();
                }
            }
        });
        this.belowArrow = (ImageView) this.findViewById(R.id.below_icon);

        this.belowView = this.findViewById(R.id.below_view);
        this.aboveView = this.findViewById(R.id.above_view);


        LinearLayout speedbet_placebet_row2 =
                (LinearLayout) this.findViewById(R.id.speedbet_placebet_row2);


        String detail = (String) this.belowDetailText.getText();
        // findViewById returns null when the inflated layout has no such row, so hiding the row is
        // skipped in that case.
        if (speedbet_placebet_row2 != null) {
            // The second row is hidden when the below-side detail text is null, empty or a single
            // space, so the blank detail takes no room.
            if (detail == null || detail.isEmpty() || detail.equals(" ")) {
                speedbet_placebet_row2.setVisibility(View.GONE);
            }
        }


        strikePriceTextView = (TextView) this.findViewById(R.id.speedbet_strike_price);

    }

    //region Public Methods

    public void orderTicketChangedEvent(ISpeedBetAdvancedOrderTicketModel orderTicket) {
        // The ticket is stored even when it is null, which disables clicks, but the price text and
        // button states then keep their last values.
        this.orderTicket = orderTicket;
        if (orderTicket != null) {
            final BigDecimal strikePrice = orderTicket.getStrikePrice();

            final int decimals = orderTicket.getProductProvider().getPriceNumberOfDecimals();

            final ProductModel productModel = AppModel.instance.getProductModel(orderTicket.getProductKey());
            // With extra mid precision, the price is formatted with one more decimal than the
            // product normally uses, and only the final character gets the smaller text style. For
            // example, a 7-character string gets the span from index 6 to 7, covering just the
            // last digit.
            if (productModel != null && productModel.getPrice() != null && productModel.getPrice().isQuoteMidToExtraPrecision()) {
                final String priceString = NumberUtils.instance.priceFromNumber(strikePrice, decimals + 1, false, false);
                final Spannable price = new SpannableString(priceString);
                price.setSpan(
                        new TextAppearanceSpan(getContext(), R.style.CMCTextStyle_SpeedBet_8),
                        priceString.length() - 1,
                        priceString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                ViewHelper.setTextValue(this.strikePriceTextView, price);
            } else {
                final String priceString = NumberUtils.instance.priceFromNumber(strikePrice, decimals, false, false);
                ViewHelper.setTextValue(this.strikePriceTextView, priceString);
            }
            SpeedBetOrderTicketPriceModel price = orderTicket.getPrice();
            if (price != null) {
                // Trading is shown as possible only when the price is valid, the price is not
                // stale, the ticket is valid and the ticket is not suspended. In that case the
                // strike text is coloured C0, otherwise C4.
                Boolean trade = orderTicket.getPrice().isValid()
                        && !orderTicket.getPrice().isStale()
                        && orderTicket.isValid()
                        && !orderTicket.isSuspended();
                setButtonsEnabled(trade);
                ViewHelper.setTextViewToColour(strikePriceTextView,
                        trade ? getResources().getColor(R.color.C0) :
                                getResources().getColor(R.color.C4));
            } else {
                // Having no price at all is treated like an untradable price: the strike text goes
                // to C4 and both buttons are disabled.
                ViewHelper.setTextViewToColour(strikePriceTextView, getResources().getColor(R.color.C4));
                setButtonsEnabled(false);
            }
        }
    }

    /**
     * Each side is updated only when its enabled state actually changes, so repeated calls with
     * the same value leave the alpha alone. Disabled views are dimmed to 0.3 and enabled ones are
     * restored to 1.0.
     */
    private void setButtonsEnabled(boolean enabled) {
        // above
        if (aboveBtn.isEnabled() != enabled) {
            aboveBtn.setEnabled(enabled);
            // The fully qualified name is needed because the imported ViewHelper is a different
            // class with the same simple name.
            com.nineoldandroids.view.ViewHelper.setAlpha(aboveText, enabled ? 1.0f : 0.3f);
            com.nineoldandroids.view.ViewHelper.setAlpha(aboveDetailText, enabled ? 1.0f : 0.3f);
            com.nineoldandroids.view.ViewHelper.setAlpha(aboveView, enabled ? 1.0f : 0.3f);
            com.nineoldandroids.view.ViewHelper.setAlpha(aboveArrow, enabled ? 1.0f : 0.3f);
        }

        // below
        if (belowBtn.isEnabled() != enabled) {
            belowBtn.setEnabled(enabled);
            com.nineoldandroids.view.ViewHelper.setAlpha(belowText, enabled ? 1.0f : 0.3f);
            com.nineoldandroids.view.ViewHelper.setAlpha(belowDetailText, enabled ? 1.0f : 0.3f);
            com.nineoldandroids.view.ViewHelper.setAlpha(belowView, enabled ? 1.0f : 0.3f);
            com.nineoldandroids.view.ViewHelper.setAlpha(belowArrow, enabled ? 1.0f : 0.3f);
        }
    }

    //endregion
}
