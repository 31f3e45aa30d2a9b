/*
 * A trigger-side button whose dispatchTask() does nothing, so it only cycles and shows the
 * selected side.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

public class StopLossTriggerSideButtonControl extends TriggerSideButtonControl {

    public StopLossTriggerSideButtonControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchTask() {
        // do nothing
    }
}
