/*
 * Product cell contract for a trade section, updated from a position, one open trade and comment
 * flags.
 */
package com.bralatro.android.controls;

import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;

public interface ITradeSectionControl extends IProductCellControl
{
    void update(Position position, OpenTrade openTrade, int commentVisibilityFlags);
}
