/*
 * Product cell contract for a position row, updated with comment visibility flags and a summary
 * option.
 */
package com.bralatro.android.controls;

import com.bralatro.android.model.account.Position;

public interface IPositionCellControl
        extends IProductCellControl
{
    void update(Position position, int commentVisibilityFlags, boolean showSummary);

    void setTopDividerVisible(boolean visible);
}
