/*
 * Shows a binary strike as two texts: a ladder line with the type description and tenor display
 * name, and a price label with the strike text for the type. Both read "--" until
 * updateStrikePrice sets the ladder line first and then the price, which may blank the ladder line
 * again.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.orders.binary.model.BinaryType;

import java.math.BigDecimal;

public class BinariesPriceControl extends RelativeLayout {

	private TextView priceLabel;
	private TextView ladderType;

	public BinariesPriceControl(Context context) {
		super(context);
		initialiseView();
	}

	public BinariesPriceControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseView();
	}

	private void initialiseView() {
		LayoutInflater.from(getContext()).inflate(R.layout.binaries_price_control,
				this);
		priceLabel = (TextView) findViewById(R.id.binaries_pricecontrol_price);
		priceLabel.setText("--");
		ladderType = (TextView) findViewById(R.id.binaires_pricecontrol_ladder_type);
		ladderType.setText("--");
	}

	public void updateStrikePrice(final BinaryType type,
			final String tenor, final BigDecimal price,
			final BigDecimal additionalPrice,
			final ProductModel productModel) {
		setLadderTypeText(type, tenor);
		setPriceLabelToAbove(type, price, additionalPrice, productModel);
	}

	private void setLadderTypeText(final BinaryType type,
			final String tenor) {
		// A null type or tenor blanks the ladder line rather than showing partial text.
		if (type == null || tenor == null) {
			ViewHelper.setTextValue(ladderType, "");
		} else {
			final String typeText = BinaryTypeUtil.getDescriptionForFilter(type);

			// The text is the type description, a comma and space, then the tenor's display name
			// from the products model.
			ViewHelper.setTextValue(ladderType, typeText + ", " + AppModel.instance.binariesAppParentModel.binariesProductsModel.tenorNameToDisplayString(
					tenor));
		}
	}

	/**
	 * Incomplete input clears both labels, so it also erases the ladder line just set; for
	 * example, a RANGE strike with price 1.2 and a null additional price leaves both texts empty.
	 */
	private void setPriceLabelToAbove(final BinaryType type,
			final BigDecimal price,
			final BigDecimal additionalPrice,
			final ProductModel productModel) {
		// a range strike needs both prices
		if (type == null || price == null || (type == BinaryType.RANGE && additionalPrice == null)) {
			ViewHelper.setTextValue(priceLabel, "");
			ViewHelper.setTextValue(ladderType, "");
		} else {
			// Both prices are formatted with the product's settings before the type combines them
			// into the strike text.
			Spannable price1 = BinariesUtils.getFormattedPrice(getContext(),
			                                                   price,
			                                                   productModel);
			Spannable strikePrice2 = BinariesUtils.getFormattedPrice(getContext(),
			                                                         additionalPrice,
			                                                         productModel);
			ViewHelper.setTextValue(priceLabel,
			                        BinaryTypeUtil.getStrikeTextForType(
					                        type,
					                        price1,
					                        strikePrice2));
		}
	}

}
