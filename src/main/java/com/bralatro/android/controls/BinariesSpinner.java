package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner whose detach handling, which closes an open dropdown, can be called by its owner.
 */
public class BinariesSpinner extends Spinner {

    public BinariesSpinner(Context context) {
        super(context);
    }

    public BinariesSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
