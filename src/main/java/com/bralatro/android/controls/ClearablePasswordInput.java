/*
 * Applies the masking to the inner textField in onFinishInflate, after the parent's own setup. The
 * system calls that method only when the view is inflated from a layout, so an instance built in
 * code through these constructors keeps an unmasked field.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * ClearableEditText whose field masks its input like PasswordInput: single line, Done action.
 */
public class ClearablePasswordInput extends ClearableEditText {

	public ClearablePasswordInput(Context context) {
		super(context);
	}

	public ClearablePasswordInput(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClearablePasswordInput(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The password variation needs the text class. The transformation method masks the
		// characters on screen.
		textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		textField.setMaxLines(1);
		textField.setImeOptions(EditorInfo.IME_ACTION_DONE);
	}
}
