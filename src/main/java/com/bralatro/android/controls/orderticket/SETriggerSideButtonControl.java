/*
 * Variant of TriggerSideButtonControl that overrides dispatchTask to do nothing and leaves
 * construction to the base class.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

public class SETriggerSideButtonControl extends TriggerSideButtonControl {

    public SETriggerSideButtonControl(Context context, AttributeSet aSet) {
        super(context, aSet);

    }

    @Override
    public void dispatchTask() {
    }
}
