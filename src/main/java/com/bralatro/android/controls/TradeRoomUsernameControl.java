/*
 * Username entry field on ClearableEditText; its constructors pass through to the parent, and
 * lockField adds a way to lock the inner text field and take focus from it.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;

public class TradeRoomUsernameControl extends ClearableEditText {

	public TradeRoomUsernameControl(Context context) {
		super(context);
	}

	public TradeRoomUsernameControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeRoomUsernameControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void lockField() {
		this.getTextField().setLocked(true);
		this.getTextField().clearFocus();
	}

}
