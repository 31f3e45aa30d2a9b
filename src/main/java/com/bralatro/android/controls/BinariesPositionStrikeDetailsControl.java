/*
 * Shows one binary position as a list row (strike text, type icon, tenor label and bid/ask
 * buttons) and, when tapped, writes that position into shared selection models on
 * AppModel.instance. updateView must run before any click, because the row and bid/ask handlers
 * all read the stored position. A row tap sets product, direction from the position, strike and
 * selected position, then calls the registered listener on tablets or opens the positions detail
 * activity on phones. A bid or ask tap sets expiry, product, the tapped direction, strike and a
 * new-order ticket type, sends a local broadcast, then notifies the buy/sell listener. The hosting
 * context must be a BaseActivity, since it is cast to one.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.binaries.BinariesPositionsDetailActivity;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.fragments.binaries.BinariesTicketFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinariesSelectedStrikeDataModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.binaries.BinariesSelectedDirectionUpdateModel;
import com.bralatro.android.model.binaries.BinariesSelectedExpiryModel;
import com.bralatro.android.model.binaries.BinariesSelectedStrikeUpdateModel;
import com.bralatro.android.model.binaries.BinariesTicketTypeModel;
import com.bralatro.android.model.binaries.BinariesTicketTypeOrdersModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.orders.binary.model.IBinaryPosition;

import com.bralatro.common.model.Direction;

public class BinariesPositionStrikeDetailsControl extends LinearLayout {
	private final Context context;
	private TextView strikePrice;
	private ImageView binaryTypeIcon;
	private TextView expiry;
	private View.OnClickListener listener;
	/**
	 * Only ever set on tablets; while true, a real tap on the row is ignored.
	 */
	private boolean highlighted = false;
	/**
	 * Defaults to true and is applied to parentLayout at init and again by setStrikeClickable.
	 */
	private boolean strikeClickable = true;
	private RelativeLayout parentLayout;
	private View rowView;
	private View.OnClickListener parentLayoutClickListener;
	/**
	 * Optional; when null, bid and ask taps still update the models and broadcast.
	 */
	private PositionStrikeDetailsBuySellClickListener buySellClickListener = null;
	private BinariesBidAskButtonsControl bidAskButtons;
	/**
	 * Set by updateView and read by every click path, so a click before the first update has no
	 * position to work from.
	 */
	private IBinaryPosition binaryPosition;

	public BinariesPositionStrikeDetailsControl(Context context) {
		super(context);
		this.context = context;
		// In the layout editor nothing is inflated or wired, so all view fields stay null there.
		if (!isInEditMode()) {
			initaliseView();
		}
	}

	public BinariesPositionStrikeDetailsControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (!isInEditMode()) {
			initaliseView();
		}
	}

	private void initaliseView() {

		// Inflating with this as root attaches the row's views directly to this LinearLayout.
		rowView = LayoutInflater.from(getContext())
		                        .inflate(R.layout.binaries_position_strike_type_control, this);
		strikePrice = (TextView) rowView.findViewById(R.id.tvStrikePrice);
		binaryTypeIcon = (ImageView) rowView.findViewById(R.id.ivBinaryType);
		expiry = (TextView) rowView.findViewById(R.id.tvExpiry);
		parentLayout = (RelativeLayout) rowView.findViewById(R.id.parent_layout);
		bidAskButtons = (BinariesBidAskButtonsControl) rowView.findViewById(R.id.bid_ask_buttons);
		bidAskButtons.setIsTablet(((BaseActivity) context).isTablet());
		// Handles real taps and simulated ones, which simulateParentLayoutClick signals by passing
		// a null view.
		parentLayoutClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// a null view means the click was simulated
				boolean isSimulated = (v == null);
				// A simulated click skips this check, so it re-pushes the models even for a row
				// that is already highlighted.
				if (!isSimulated && isHighlighted()) {
					return;
				}
				// Product, direction, strike and selected position are written in this order
				// before any navigation or listener call.
				updateProductModel();
				updateDirectionModelWith(binaryPosition);
				updateStrikeModel();
				updateSelectedPosition();

				// On tablets only real taps reach the listener; on phones both real and simulated
				// clicks start the detail activity.
				if (((BaseActivity) context).isTablet()) {
					if (listener != null && !isSimulated) {
						listener.onClick(BinariesPositionStrikeDetailsControl.this);
					}

				} else {
					Intent i = new Intent(context, BinariesPositionsDetailActivity.class);
					context.startActivity(i);
				}
			}

		};
		parentLayout.setOnClickListener(parentLayoutClickListener);
		parentLayout.setClickable(strikeClickable);

		// The ask button maps to BUY and the bid button to SELL.
		bidAskButtons.setOnAskClickedListener(getListenerForDirection(BinariesOrderTicketQuoteControl.ActionType.BUY));
		bidAskButtons.setOnBidClickedListener(getListenerForDirection(BinariesOrderTicketQuoteControl.ActionType.SELL));
	}

	/**
	 * Sent through LocalBroadcastManager, so only receivers in this process registered for this
	 * action get it.
	 */
	private void hideToggle() {
		Intent intent = new Intent("CLOSE_AND_HIDE_TOGGLE_EVENT");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	/**
	 * Each listener keeps its own direction; models are updated and broadcast before the buy/sell
	 * listener runs, so it sees the new values.
	 */
	private View.OnClickListener getListenerForDirection(final BinariesOrderTicketQuoteControl.ActionType direction) {

		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				broadcastTicketChange(direction);
				if (buySellClickListener != null) {
					buySellClickListener.onBuySellClick(direction, BinariesPositionStrikeDetailsControl.this);
				}
			}
		};
	}

	/**
	 * Passing null makes the handler treat the click as simulated, skipping the highlight guard
	 * and the tablet listener.
	 */
	public void simulateParentLayoutClick() {
		parentLayoutClickListener.onClick(null);
	}

	/**
	 * On phones this does nothing, so highlighted stays false and every real tap goes through.
	 */
	public void setHighlighted(boolean highlighted) {
		if (((BaseActivity) context).isTablet()) {
			this.highlighted = highlighted;
			if (highlighted) {
				ViewHelper.setBackgroundResource(parentLayout, R.drawable.binaries_position_selected);
			} else {
				ViewHelper.setBackgroundResource(parentLayout, R.drawable.binary_color_drawable);
			}
		}
	}

	public void setBuySellClickListener(PositionStrikeDetailsBuySellClickListener buySellClickListener) {
		this.buySellClickListener = buySellClickListener;
	}

	public boolean isHighlighted() {
		return highlighted;
	}


	/**
	 * With null or empty orders the shared strike keeps its previous value.
	 */
	private void updateStrikeModel() {
		if (binaryPosition.getOrders() != null && binaryPosition.getOrders()
		                                                        .size() > 0) {
			getBinariesSelectedStrikeUpdateModel().setVariableToUpdate(getTicketStrike());
		}
	}

	/**
	 * Builds a new strike object from the position's expiry, strike and additional strike on every
	 * call.
	 */
	public BinariesSelectedStrikeDataModel getTicketStrike() {
		return new BinariesSelectedStrikeDataModel(binaryPosition.getExpiryTime(),
		                                           binaryPosition.getStrikePrice(),
		                                           binaryPosition.getStrikePriceAdditional());
	}

	/**
	 * When the product key has no product, the selected product stays as it was.
	 */
	private void updateProductModel() {
		final ProductModel product = AppModel.instance.getProductModel(binaryPosition.getProductKey());

		if (product != null) {
			setProductModel(product);
		}

	}

	private void updateSelectedPosition() {
		AppModel.instance.binariesAppParentModel.binariesProductsModel.binariesSelectedPositionModel.setVariableToUpdate(
				binaryPosition);
	}

	/**
	 * A BUY position selects BUY; any other direction selects SELL.
	 */
	private void updateDirectionModelWith(IBinaryPosition position) {
		if (position != null) {
			updateDirectionModel(binaryPosition.getDirection() == Direction.BUY
					? BinariesOrderTicketQuoteControl.ActionType.BUY : BinariesOrderTicketQuoteControl.ActionType.SELL);
		}
	}

	private void updateDirectionModel(BinariesOrderTicketQuoteControl.ActionType direction) {
		getBinariesSelectedDirectionUpdateModel().setVariableToUpdate(
				new BinariesSelectedDirectionUpdateModel.SelectedDirectionUpdateData(direction));
	}

	/**
	 * Expiry and strike are written only when the position has orders; product, direction and
	 * ticket type are always written, and all of it happens before the broadcast so receivers read
	 * fresh values.
	 */
	private void broadcastTicketChange(BinariesOrderTicketQuoteControl.ActionType direction) {
		updateExpiry();
		updateProductModel();
		updateDirectionModel(direction);
		updateStrikeModel();
		updateTicketType();

		Intent intent = new Intent("BinariesPositionsFragmentTabletEnabled.NEW_TICKET_BINARIES_POSITION_EVENT");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	private void setProductModel(ProductModel product) {
		AppModel.instance.binariesAppParentModel.binariesProductsModel.setSelectedProductModel(product);
	}

	/**
	 * Looked up anew on each call; updateView calls it up to four times per refresh.
	 */
	private ProductModel getProductModel() {
		return AppModel.instance.getProductModel(binaryPosition.getProductKey());
	}

	/**
	 * A bid or ask tap always opens the ticket as a new order.
	 */
	private void updateTicketType() {
		getBinariesTicketTypeOrdersModel().setVariableToUpdate(new BinariesTicketTypeModel(
				BinariesTicketFragment.TicketType.NEW_ORDER));
	}

	private BinariesTicketTypeOrdersModel getBinariesTicketTypeOrdersModel() {
		return AppModel.instance.binariesAppParentModel.binariesTicketTypeOrdersModel;
	}

	private BinariesSelectedDirectionUpdateModel getBinariesSelectedDirectionUpdateModel() {
		return AppModel.instance.binariesAppParentModel.binariesSelectedDirectionUpdateModel;
	}

	private BinariesSelectedStrikeUpdateModel getBinariesSelectedStrikeUpdateModel() {
		return AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel;
	}

	private BinariesSelectedExpiryModel getBinariesSelectedExpiryModel() {
		return AppModel.instance.binariesAppParentModel.binariesSelectedExpiryModel;
	}

	/**
	 * Same guard as updateStrikeModel: expiry is pushed only when the position has at least one
	 * order.
	 */
	private void updateExpiry() {
		if (binaryPosition.getOrders() != null && binaryPosition.getOrders()
		                                                        .size() > 0) {
			getBinariesSelectedExpiryModel().setVariableToUpdate(binaryPosition.getExpiryTime());
		}
	}

	/**
	 * The position is stored even when null or without orders, but the row's text, icon and
	 * buttons are refreshed only when it has orders; otherwise they keep their earlier values.
	 */
	public void updateView(IBinaryPosition dataModel) {
		binaryPosition = dataModel;
		if (binaryPosition != null && binaryPosition.getOrders()
		                                            .size() > 0) {
			// The raw status is mapped to the enum and then corrected against the expiry time
			// before use.
			final BinaryTradingStatus tradingStatus = BinariesUtils.getCorrectTradingStatus(BinaryTradingStatus.map(
					binaryPosition.getTradingStatus()),
			                                                                                binaryPosition.getExpiryTime());
			// An unknown product counts as not suspended.
			boolean tradingSuspended = getProductModel() != null && getProductModel().getTradingSuspended();
			bidAskButtons.update(binaryPosition.getAskPrice(),
			                     binaryPosition.getBidPrice(),
			                     binaryPosition.getExpiryTime(),
			                     tradingStatus,
			                     tradingSuspended);
			updateStrikeColor(tradingStatus, tradingSuspended);
			binaryTypeIcon.setImageResource(BinaryTypeUtil.getIconForFilter(binaryPosition.getType()));

			// Both strikes are formatted with the product's settings, and the type builds the
			// short strike text from them.
			Spannable strikePrice1 = BinariesUtils.getFormattedPrice(getContext(),
			                                                         binaryPosition.getStrikePrice(),
			                                                         getProductModel());
			Spannable strikePrice2 = BinariesUtils.getFormattedPrice(getContext(),
			                                                         binaryPosition.getStrikePriceAdditional(),
			                                                         getProductModel());
			ViewHelper.setTextValue(strikePrice,
			                        BinaryTypeUtil.getShortStrikeTextForType(binaryPosition.getType(),
			                                                                 strikePrice1,
			                                                                 strikePrice2));
			// The tenor is shown wrapped in square brackets, for example "[" + display name + "]".
			ViewHelper.setTextValue(expiry,
			                        "[" + AppModel.instance.binariesAppParentModel.binariesProductsModel.tenorShortNameToDisplayString(
					                        binaryPosition.getTenorName()) + "]");
		}
	}

	/**
	 * Suspension greys the strike regardless of status: dark (C6) on the row's colour, where a
	 * tradable strike is white (C3 hardly showed on it). A null status, or any status not listed
	 * below, leaves the colour unchanged.
	 */
	private void updateStrikeColor(BinaryTradingStatus tradingStatus, boolean tradingSuspended) {
		final int grayedOutColor = getResources().getColor(R.color.C6);
		if (tradingSuspended) {
			ViewHelper.setTextViewToColour(strikePrice, grayedOutColor);
		} else if (tradingStatus != null) {
			switch (tradingStatus) {
				case OK:
				case REDUCE_ONLY:
					ViewHelper.setTextViewToColour(strikePrice, getResources().getColor(R.color.white_text));
					break;
				case SETTLED:
				case PRE_SETTLEMENT:
				case PENDING_SETTLEMENT:
				case UNTRADABLE:
					ViewHelper.setTextViewToColour(strikePrice, grayedOutColor);
					break;
			}
		}
	}

	/**
	 * Alpha is 0.6 when greyed out and 1 otherwise; the helper is written fully qualified because
	 * the project's own ViewHelper is imported.
	 */
	private void setTransparent(View view, boolean grayedout) {
		com.nineoldandroids.view.ViewHelper.setAlpha(view, grayedout ? 0.6f : 1f);
	}


	/**
	 * Called only on tablets and only for real row taps.
	 */
	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * parentLayout is null when the view was built in the layout editor; the flag is stored either
	 * way.
	 */
	public void setStrikeClickable(boolean strikeClickable) {
		this.strikeClickable = strikeClickable;
		if (parentLayout != null) {
			parentLayout.setClickable(this.strikeClickable);
		}
	}

	/**
	 * Null when the view was built in the layout editor.
	 */
	public RelativeLayout getParentLayout() {
		return parentLayout;
	}


	/**
	 * The control argument is the row that raised the bid or ask tap.
	 */
	public interface PositionStrikeDetailsBuySellClickListener {
		void onBuySellClick(BinariesOrderTicketQuoteControl.ActionType buySell, Object control);
	}


}
