/*
 * Shows the confirmation for a placed binaries order. getBundleForEvent turns a
 * BinariesOrderWasPlacedEvent into a Bundle of display-ready strings and ints under the key
 * constants, and onCreateView reads that Bundle back as the fragment arguments. handleExtras fills
 * the text views and sets the order direction. The resolve methods then choose labels, colors and
 * the right button's text and drawable from the direction, the closing flag, tablet mode and
 * whether the screen was opened from positions. The host must set the button listeners and
 * left-button visibility before the view is created, because onCreateView is the only place they
 * are applied. The back key is routed to the right button's listener.
 */
package com.bralatro.android.fragments.binaries;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.events.server.BinariesOrderWasPlacedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.OrderUtils;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.BinaryTypeProtoUtil;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.binary.model.BinaryType;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.Date;

public class BinariesConfirmationFragment extends BaseFragment
{

	/**
	 * Argument keys shared by getBundleForEvent, which writes them, and handleExtras, which reads
	 * them; INSTRUMENT_CODE and VALID_TILL are written but handleExtras does not read them.
	 */
	public static final String INSTRUMENT_CODE = "instrumentCode";
	public static final String TENOR_NAME = "tenorName";
	public static final String VALID_TILL = "validTill";
	public static final String AMOUNT = "amount";
	public static final String OPENING_PRICE = "openingPrice";
	public static final String STRIKE_PRICE = "strikePrice";
	public static final String STRIKE_PRICE_ADDITIONAL = "priceAdditional";
	public static final String QUANTITY = "quantity";
	public static final String SETTLE_DATE = "settleDate";
	public static final String ORDER_ID = "orderId";
	public static final String DIRECTION = "direction";
	public static final String BINARY_TYPE_INT = "binaryType";
	public static final String IS_CLOSE_ORDER = "isCloseOrder";


	/**
	 * Order direction, found by extractDirection; every resolve method switches on it, so it must
	 * be set before they run.
	 */
	private DirectionProto type;
	private TextView confirmationLabel;
	private TextView youBoughtLabel;
	private TextView productLabel;
	private TextView timeFrame;
	private TextView ladderType;
	private TextView expiryDate;
	private TextView units;
	private TextView units_label;
	private TextView price;
	private TextView price_label;
	private TextView amount;

	private int buyColor;
	private int sellColor;

	private Button leftButton;
	private Button rightButton;

	private View.OnClickListener leftButtonListener;
	private View.OnClickListener rightButtonListener;

	/**
	 * Applied to the left button only in onCreateView, so setLeftButtonVisibility has to be called
	 * before the view exists to take effect.
	 */
	private int leftButtonVisibility;
	private boolean isClosingOrder;
	/**
	 * Read by resolveRightButtonText; setWasLaunchedFromPositions can change it later and
	 * re-resolves the text straight away.
	 */
	private boolean wasLaunchedFromPositions = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.binaries_confirmation_fragment, container, false);

		// get colors
		sellColor = getResources().getColor(R.color.binaries_sell);
		buyColor = getResources().getColor(R.color.binaries_buy);

		// get handles to views

		confirmationLabel = (TextView)rootView.findViewById(R.id.binaries_order_confirmation_label);
		youBoughtLabel = (TextView)rootView.findViewById(R.id.binaries_you_bought_label);
		productLabel = (TextView)rootView.findViewById(R.id.binaries_product_label);
		timeFrame = (TextView)rootView.findViewById(R.id.binaries_timeframe);
		ladderType = (TextView)rootView.findViewById(R.id.binaries_confirmation_type_ladder);
		expiryDate = (TextView)rootView.findViewById(R.id.binaries_confirmation_expiry_date);

		units = (TextView)rootView.findViewById(R.id.binaries_confirmation_units);
		units_label = (TextView)rootView.findViewById(R.id.binaries_confirmation_units_label);
		// The size label is built from a format string filled with the current locale's currency
		// symbol.
		units_label
				.setText(StringLiterals.instance.BINARIES_SIZE_IN_LINE.format(LocaleUtils.instance.getCurrency().getSymbol()));
		price = (TextView)rootView.findViewById(R.id.binaries_confirmation_price);
		price_label = (TextView)rootView.findViewById(R.id.binaries_confirmation_price_label);
		amount = (TextView)rootView.findViewById(R.id.binaries_confirmation_amount);

		this.leftButton = (Button)rootView.findViewById(R.id.binaries_confirmation_left_button);
		// The visibility and listener stored by the setters are copied onto the button here, once
		// the button exists.
		this.leftButton.setVisibility(this.leftButtonVisibility);
		this.leftButton.setOnClickListener(this.leftButtonListener);
		// It goes to the Digital 100s screen (the hosting activity's listener), so it reads its name.
		this.leftButton.setText(StringLiterals.instance.MENU_BINARIES.toString());

		this.rightButton = (Button)rootView.findViewById(R.id.binaries_confirmation_right_button);
		this.rightButton.setOnClickListener(this.rightButtonListener);

		// init UI, apply defaults
		handleExtras(getArguments());
		resolvePriceLabelText();
		resolveRightButtonText();
		resolveRightButtonBackground();
		resolveLabelColor();
		resolveLabelText();

		// customize view
		if (isClosingOrder) {
			this.leftButton.setVisibility(View.GONE);
			this.leftButtonVisibility = View.GONE;
		}

		return rootView;
	}

	/**
	 * Chooses among four price labels by the closing flag and the direction; a direction other
	 * than BUY or SELL leaves the layout's label unchanged.
	 */
	private void resolvePriceLabelText()
	{
		if (isClosingOrder) {
			switch (type) {
				case BUY:
					price_label.setText(StringLiterals.instance.BINARIES_CONFIRM_LABEL_CLOSE_BUY_PRICE.toString());
					break;
				case SELL:
					price_label.setText(StringLiterals.instance.BINARIES_CONFIRM_LABEL_CLOSE_SELL_PRICE.toString());
					break;
			}
		}
		else {
			switch (type) {
				case BUY:
					price_label.setText(StringLiterals.instance.BINARIES_CONFIRM_LABEL_BUY_PRICE.toString());
					break;
				case SELL:
					price_label.setText(StringLiterals.instance.BINARIES_CONFIRM_LABEL_SELL_PRICE.toString());
					break;
			}
		}
	}

	/**
	 * A closing order uses one headline whatever the direction; otherwise the headline depends on
	 * BUY or SELL.
	 */
	private void resolveLabelText()
	{
		if (isClosingOrder) {
			youBoughtLabel.setText(StringLiterals.instance.BINARIES_CONFIRM_SUB_HEADLINE_CLOSE.toString());
		}
		else {
			switch (type) {
				case BUY:
					youBoughtLabel.setText(StringLiterals.instance.BINARIES_CONFIRM_SUB_HEADLINE_BUY.toString());
					break;
				case SELL:
					youBoughtLabel.setText(StringLiterals.instance.BINARIES_CONFIRM_SUB_HEADLINE_SELL.toString());
					break;
			}
		}
	}

	/**
	 * Colors the headline, units and price together so they all share the direction's color.
	 */
	private void resolveLabelColor()
	{
		switch (type) {
			case BUY:
				youBoughtLabel.setTextColor(buyColor);
				units.setTextColor(buyColor);
				price.setTextColor(buyColor);
				break;
			case SELL:
				youBoughtLabel.setTextColor(sellColor);
				units.setTextColor(sellColor);
				price.setTextColor(sellColor);
				break;
		}
	}

	/**
	 * The null check lets setWasLaunchedFromPositions call this before onCreateView. Tablet mode
	 * always shows OK. On a phone opened from positions, a closing order shows OK and any other
	 * order shows return-to-positions; otherwise the text is return-to-strikelist.
	 */
	private void resolveRightButtonText()
	{
		if (this.rightButton != null) {
			if (isTablet()) {
				this.rightButton.setText(StringLiterals.instance.DIALOG_OK.toString());
			}
			else if (this.wasLaunchedFromPositions) {
				if (isClosingOrder) {
					this.rightButton.setText(StringLiterals.instance.DIALOG_OK.toString());
				}
				else {
					this.rightButton.setText(StringLiterals.instance.BINARIES_ACTION_RETURN_TO_POSITIONS.toString());
				}
			}
			else {
				this.rightButton.setText(StringLiterals.instance.BINARIES_ACTION_RETURN_TO_STRIKELIST.toString());
			}
		}
	}

	/**
	 * The drawable stays null for a direction other than BUY or SELL, which clears the button's
	 * background.
	 */
	private void resolveRightButtonBackground()
	{
		Drawable drawable = null;
		switch (type) {
			case BUY:
				drawable = getResources().getDrawable(R.drawable.binaries_confirm_buy_button_drawable);
				break;
			case SELL:
				drawable = getResources().getDrawable(R.drawable.binaries_confirm_sell_button_drawable);
				break;
		}
		this.rightButton.setBackgroundDrawable(drawable);
	}

	/**
	 * Fills the views from the arguments Bundle built by getBundleForEvent; with a null Bundle
	 * nothing is filled and isClosingOrder and type keep their field defaults.
	 */
	private void handleExtras(Bundle bundle)
	{
		if (bundle == null) return;

		isClosingOrder = bundle.getBoolean(IS_CLOSE_ORDER);

		ProductModel productModel = getProductModel();
		String productName = "";
		if (productModel != null) {
			productName = productModel.getAbbreviatedName();
		}

		// -1 is the value getBundleForEvent writes when there is no binary type; in that case the
		// type text stays empty and no strike text is built.
		int binaryTypeProtoEnumInt = bundle.getInt(BINARY_TYPE_INT, -1);
		String binaryTypeString = "";
		Spannable binaryStrikeTextDescription = new SpannableString("");
		BinaryType binaryType = null;
		if (binaryTypeProtoEnumInt >= 0) {
			// The stored int is used as an index into BinaryTypeProto.values(), so it has to match
			// that enum's ordinal order.
			BinaryTypeProto protoEnum = BinaryTypeProto.values()[binaryTypeProtoEnumInt];
			binaryType = BinaryTypeProtoUtil.fromProto(protoEnum);
			binaryTypeString = BinaryTypeUtil.getDescriptionForFilter(binaryType);
		}

		extractDirection(bundle);

		// The raw tenor short name from the Bundle is turned into its display string before it
		// goes into the ladder line.
		String tenorName = BinariesProductsModel.tenorShortNameToDisplayString(bundle.getString(TENOR_NAME));

		setLadderTypeText(binaryTypeString, tenorName);

		if (binaryType != null) {
			BigDecimal strikePrice = null;
			BigDecimal strikePriceAdditional = null;

			// Strike prices arrive as plain strings, and an empty string means no value, so the
			// matching BigDecimal stays null.
			String prizeString = bundle.getString(STRIKE_PRICE);
			if (prizeString != null && prizeString.length() > 0) {
				strikePrice = new BigDecimal(prizeString);
			}
			String priceAdditionalString = bundle.getString(STRIKE_PRICE_ADDITIONAL);
			if (priceAdditionalString != null && priceAdditionalString.length() > 0) {
				strikePriceAdditional = new BigDecimal(priceAdditionalString);
			}
			// Both strikes are formatted for the selected product, and the binary type decides how
			// they are combined into the strike text.
			Spannable strikeValueFormatted = BinariesUtils.getFormattedPrice(getActivity(), strikePrice, productModel);
			Spannable strikeValueAdditionalFormatted = BinariesUtils.getFormattedPrice(getActivity(), strikePriceAdditional, productModel);
			binaryStrikeTextDescription = BinaryTypeUtil.getStrikeTextForType(binaryType, strikeValueFormatted, strikeValueAdditionalFormatted);
		}

		ViewHelper.setTextValue(productLabel, productName);
		setAmountFieldText(bundle.getString(AMOUNT));
		ViewHelper.setTextValue(timeFrame, binaryStrikeTextDescription);
		ViewHelper.setTextValue(price, bundle.getString(OPENING_PRICE));
		ViewHelper.setTextValue(units, bundle.getString(QUANTITY));
		// The headline is the headline literal, a space, then the display order id, which is empty
		// if the event had none.
		ViewHelper.setTextValue(confirmationLabel, StringLiterals.instance.BINARIES_CONFIRM_HEADLINE + " " + bundle.getString(ORDER_ID));
		ViewHelper.setTextValue(this.expiryDate, bundle.getString(SETTLE_DATE));
	}

	private void extractDirection(Bundle bundle)
	{
		// Finds the DirectionProto whose getValue matches the stored int; if none matches, type
		// keeps its previous value.
		int directionValue = bundle.getInt(DIRECTION);
		for (DirectionProto protoDirection : DirectionProto.values()) {
			if (directionValue == protoDirection.getValue()) {
				type = protoDirection;
				break;
			}
		}
	}

	/**
	 * Builds "prefix binaryType [tenor]". The bold span starts at prefix.length() + 1, just past
	 * the prefix and its space, so only the type and tenor are bold. For example, a 5-character
	 * prefix bolds from index 6 to the end.
	 */
	private void setLadderTypeText(String binaryTypeString, String tenorName)
	{
		String prefix = StringLiterals.instance.BINARIES_TYPE_IN_LINE.toString();
		SpannableStringBuilder spannableBinaryTypeString = new SpannableStringBuilder(prefix);
		spannableBinaryTypeString.append(" ");
		spannableBinaryTypeString.append(binaryTypeString).append(" [").append(tenorName).append("]");
		spannableBinaryTypeString.setSpan(new StyleSpan(Typeface.BOLD), prefix.length() + 1, spannableBinaryTypeString.length(), 0);
		ViewHelper.setTextValue(this.ladderType, spannableBinaryTypeString);
	}

	private void setAmountFieldText(String amountCurrency)
	{
		String prefix = StringLiterals.instance.BINARIES_AMOUNT_IN_LINE.toString();

		SpannableStringBuilder spannableAmount = new SpannableStringBuilder(prefix);
		spannableAmount.append(" ");
		spannableAmount.append(amountCurrency);
		// The same bold rule as the ladder line: only the amount after the prefix and its space is
		// bold.
		spannableAmount.setSpan(new StyleSpan(Typeface.BOLD), prefix.length() + 1, spannableAmount.length(), 0);
		ViewHelper.setTextValue(this.amount, spannableAmount);
	}

	/**
	 * The product comes from the shared binaries products model rather than from the arguments, so
	 * it is whatever product is selected when the view is built.
	 */
	private ProductModel getProductModel()
	{
		return AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
	}

	/**
	 * Both listener setters only store the listener; onCreateView attaches it, so they must be
	 * called before the view is created.
	 */
	public void setLeftButtonListener(View.OnClickListener listener)
	{
		this.leftButtonListener = listener;
	}

	public void setRightButtonListener(View.OnClickListener listener)
	{
		this.rightButtonListener = listener;
	}

	/**
	 * Both id getters read the buttons assigned in onCreateView, so they need the view to exist.
	 */
	public int getRightButtonId()
	{
		return this.rightButton.getId();
	}

	public int getLeftButtonId()
	{
		return this.leftButton.getId();
	}

	public void setLeftButtonVisibility(int visibility)
	{
		this.leftButtonVisibility = visibility;
	}

	/**
	 * Reuses the given Bundle or creates one. Null event fields become sentinels that handleExtras
	 * understands: "" for strings, -1 for the binary type and 0 for the direction.
	 */
	public static Bundle getBundleForEvent(BinariesOrderWasPlacedEvent event, Bundle bundle)
	{
		if (bundle == null) {
			bundle = new Bundle();
		}
		// The ordinal stored here is read back as an index into BinaryTypeProto.values().
		bundle.putInt(BINARY_TYPE_INT, (event.binaryType != null) ? event.binaryType.ordinal() : -1);
		bundle.putString(INSTRUMENT_CODE, (event.instrumentCode != null) ? event.instrumentCode : "");
		bundle.putString(TENOR_NAME, (event.tenorName != null) ? event.tenorName : "");
		bundle.putString(VALID_TILL, DateTimeUtils.getDateddMMMyyyyString(DateTimeTranslators.decodeDate(event.validTill)));
		bundle.putString(AMOUNT,
				(event.amount != null) ? NumberUtils.instance.cashFromNumber(event.amount, LocaleUtils.instance.getCurrency(), 2) : "");
		bundle.putString(OPENING_PRICE, NumberUtils.instance.stringFromNumber(event.openingPrice, 1, false));
		bundle.putString(STRIKE_PRICE, (event.strikePrice != null) ? event.strikePrice.toPlainString() : "");
		// Unlike the main strike, a missing additional strike is stored as null, which
		// handleExtras treats the same as an empty string.
		bundle.putString(STRIKE_PRICE_ADDITIONAL, (event.strikePriceAdditional != null) ? event.strikePriceAdditional.toPlainString() : null);
		bundle.putString(QUANTITY, NumberUtils.instance.stringFromNumber(event.quantity, 2, true));
		// Stores the proto's numeric value, which extractDirection matches against each
		// DirectionProto's getValue.
		bundle.putInt(DIRECTION, (event.direction != null) ? event.direction.getValue() : 0);
		bundle.putString(ORDER_ID, (event.orderId != null) ? OrderUtils.getDisplayOrderId(event.orderId) : "");
		bundle.putString(SETTLE_DATE, getExpiryDateString(event.settleDate));
		bundle.putBoolean(IS_CLOSE_ORDER, event.isCloseOrder);
		return bundle;
	}


	/**
	 * Formats the expiry as "time - date"; a null date gives an empty string.
	 */
	private static String getExpiryDateString(Date expiryDate)
	{
		if (expiryDate == null) {
			return "";
		}
		String timeString = DateTimeUtils.getTimeStringStandard(expiryDate);
		String dateString = DateTimeUtils.getDateddMMMyyyyString(expiryDate);
		return timeString + " - " + dateString;
	}

	/**
	 * Re-resolves the text at once, so this works both before and after the view exists.
	 */
	public void setWasLaunchedFromPositions(boolean wasLaunchedFromPositions)
	{
		this.wasLaunchedFromPositions = wasLaunchedFromPositions;
		resolveRightButtonText();
	}

	/**
	 * Back behaves exactly like tapping the right button; with no listener it does nothing.
	 */
	public void onBackPressed()
	{
		if (rightButtonListener != null) {
			rightButtonListener.onClick(this.rightButton);
		}
	}

}
