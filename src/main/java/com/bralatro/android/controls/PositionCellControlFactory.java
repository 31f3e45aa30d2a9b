/*
 * Builds a new PositionCellControl per call, returned through IPositionCellControl.
 */
package com.bralatro.android.controls;

import android.content.Context;

public class PositionCellControlFactory {
    public IPositionCellControl create(Context context) {
        return new PositionCellControl(context);
    }
}
