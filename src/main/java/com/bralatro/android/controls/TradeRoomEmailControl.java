/*
 * Email entry field that adds nothing to ClearableEditText; its three constructors pass their
 * arguments to the matching parent constructor.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;

public class TradeRoomEmailControl extends ClearableEditText {

	public TradeRoomEmailControl(Context context) {
		super(context);
	}

	public TradeRoomEmailControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeRoomEmailControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
