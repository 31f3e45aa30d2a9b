/*
 * Shows the header of a binary instrument position: the product name, the profit or loss, the
 * current price or a status text, and a countdown. updatePositionHeader looks up the product model
 * by the position's product key and derives a trading status. It then uses that status, together
 * with the instrument's order state, to choose between placeholder texts and real values. A
 * smaller trading-suspended label is built once at construction and reused whenever the product is
 * suspended.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.model.IBinaryInstrumentPosition;
import com.bralatro.orders.binary.model.IBinaryPosition;

import java.math.BigDecimal;

public class BinariesPositionInstrumentControl extends RelativeLayout  {
	
	private TextView productTitle;
	private TextView currentPrice;
	private TextView profitLoss;
	private BinariesCountDownControl countdownControl;
	private View rowView;
	private Spannable tradingSuspendedSmallerText;
	
	public BinariesPositionInstrumentControl(Context context) {
		super(context);
		initialiseView();
	}

	public BinariesPositionInstrumentControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseView();
	}
	
	private void initialiseView(){
        rowView = LayoutInflater.from( getContext()).inflate(R.layout.binaries_position_instrument, this);
        productTitle = (TextView) rowView.findViewById(R.id.tvbinaries_product_title);
        currentPrice = (TextView) rowView.findViewById(R.id.tvbinaries_product_current_price);
        profitLoss = (TextView) rowView.findViewById(R.id.tvbinaries_profit_loss);
        countdownControl = (BinariesCountDownControl) rowView.findViewById(R.id.speedbet_countdown);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append( StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString() );
		// The span covers the whole text and shrinks it to 0.75 of its normal size; building it
		// once means it is not rebuilt on each update.
		sb.setSpan( new RelativeSizeSpan(0.75f), 0, sb.length(), 0);
		this.tradingSuspendedSmallerText = sb;
	}
	
	public void updatePositionHeader(IBinaryInstrumentPosition instrumentPosition, IBinaryPosition position){
		// A missing instrument, a missing position or a position with no orders returns early, and
		// every field keeps showing its previous values.
		if (instrumentPosition == null || position == null || position.getOrders().size() == 0) {
			return;
		}

		ProductModel model = AppModel.instance.getProductModel(position.getProductKey());
		BinaryTradingStatus tradingStatus = BinaryTradingStatus.map(position.getTradingStatus());
		// The raw status is mapped to the enum and then adjusted with the expiry time through
		// BinariesUtils; the result drives both the profit/loss text and the price text.
		tradingStatus = BinariesUtils.getCorrectTradingStatus( tradingStatus, position.getExpiryTime() );

		ViewHelper.setTextValue(productTitle, instrumentPosition.getProductName());
		this.setProfitLoss(tradingStatus, instrumentPosition.getState(), instrumentPosition.getProfitLoss());
        if ( model == null ) {
        	// Product not yet known to the app model; the price is left as it is.
        } else if ( model.getTradingSuspended() ){
        	ViewHelper.setTextValue(currentPrice, this.tradingSuspendedSmallerText );
        } else {
        	// The cast requires the app model to hand back a ProductModelImpl for this key.
        	this.setCurrentPriceInHeader(tradingStatus, instrumentPosition.getState(), (ProductModelImpl) model);
        }

        // The countdown is updated even when the product model is unknown; its fourth argument is
        // always null here.
        countdownControl.update(
				instrumentPosition.getProfitLoss(),
				instrumentPosition.getEarliestTenorStartTime(),
				instrumentPosition.getExpiryTimeKey(),
				null,
				instrumentPosition.getTimerCountdownInSec(),
				instrumentPosition.getState() );
    }
	
	private void setProfitLoss(BinaryTradingStatus tradingStatus, BinaryOrderState orderState, BigDecimal profitLossValue) {
		// A dash in colour C0 is shown when there is no value, or while an open order is pending
		// settlement. For example, PENDING_SETTLEMENT with STATE_OPEN shows a dash even when a
		// profit value exists.
		if ( profitLossValue == null || ( BinaryTradingStatus.PENDING_SETTLEMENT.equals( tradingStatus ) && BinaryOrderState.STATE_OPEN.equals( orderState ) )  ) {
			ViewHelper.setTextValue(profitLoss, "-");
			ViewHelper.setTextViewToColour(profitLoss, this.getResources().getColor(R.color.C0));
		} else {
            ViewHelper.setTextValue(profitLoss, NumberUtils.instance.cashFromNumber(profitLossValue, LocaleUtils.instance.getCurrency(), 2));
            // Values that NumberUtils reports as negative take the lose colour, and all others
            // take the win colour.
            ViewHelper.setTextViewToColour(profitLoss,  NumberUtils.isNegative(profitLossValue) ? this.getResources().getColor(R.color.binaries_lose) : this.getResources().getColor(R.color.binaries_win));
		}
	}

	private void setCurrentPriceInHeader(BinaryTradingStatus tradingStatus, BinaryOrderState orderState, ProductModelImpl model){
		// This is the same pending-and-open test as in setProfitLoss, so the price shows the
		// pending settlement text whenever the profit shows a dash for that reason.
		if (BinaryTradingStatus.PENDING_SETTLEMENT == tradingStatus  && BinaryOrderState.STATE_OPEN.equals( orderState ) ) {
			ViewHelper.setTextValue(currentPrice, StringLiterals.instance.BINARIES_PENDING_SETTLEMENT.toString());
        } else {
        	Spannable spannable = BinariesUtils.getFormattedMidPrice(model, getContext());
        	ViewHelper.setTextValue(currentPrice, spannable);
        }
	}
	

}
