/*
 * Header row for the binaries position list: inflates its layout into itself and sets the
 * direction, size, price and profit/loss column labels from the shared StringLiterals instance.
 */
package com.bralatro.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.model.StringLiterals;

public class BinariesPositionListHeaderControl extends LinearLayout {

	public BinariesPositionListHeaderControl(Context context) {
        super(context);
        initialiseView();
    }

	public BinariesPositionListHeaderControl(Context context, AttributeSet attrs) {

		super(context, attrs);
		initialiseView();
	}

	/**
	 * Both constructors call this; inflating with this as the root attaches the layout, so the
	 * four labels are found inside it and filled once.
	 */
	private void initialiseView() {
        
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.binaries_position_list_header, this);

		direction = (TextView) rootView.findViewById(R.id.direction);
		size = (TextView) rootView.findViewById(R.id.size);
		price = (TextView) rootView.findViewById(R.id.price);
		profitLoss = (TextView) rootView.findViewById(R.id.profitLoss);
		
		direction.setText(StringLiterals.instance.BINARIES_DIRECTION_COLUMN_HEADER_TEXT.toString());
		size.setText(StringLiterals.instance.BINARIES_SIZE_COLUMN_HEADER_TEXT.toString());
		price.setText(StringLiterals.instance.BINARIES_PRICE_COLUMN_HEADER_TEXT.toString());
		profitLoss.setText(StringLiterals.instance.BINARIES_PROFIT_LOSS_COLUMN_HEADER_TEXT.toString());
	}	

	/**
	 * Only used while the view is initialised.
	 */
	private TextView direction, size, price, profitLoss;
}
