/*
 * Callback handed the position group control when it becomes the selected item.
 */
package com.bralatro.android.interfaces.binaries;

import com.bralatro.android.controls.BinariesPositionGroupViewControl;

public interface IBinariesPositionSelector {
    void selectedItem(BinariesPositionGroupViewControl positionGroupViewControl);
}
