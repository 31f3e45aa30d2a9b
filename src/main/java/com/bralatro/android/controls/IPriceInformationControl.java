/*
 * Contract for a product price cell. It takes full updates with comment visibility flags,
 * optionally with a position, and price-only updates through updatePrice. It also exposes
 * view-level calls: visibility, id, checked and highlighted state, and edit mode. The rest are
 * click listeners for the cell, action button and price, a trade count and a factsheets flag.
 */
package com.bralatro.android.controls;

import android.view.View;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.Position;

public interface IPriceInformationControl
        extends IProductCellControl
{
    void update(ProductModel product, int commentVisibilityFlags);

    void updatePrice(ProductModel product);

    void update(ProductModel product, int commentVisibilityFlags, Position position);

    void setPerformanceVisible(boolean visible);

    void setEditMode(boolean shouldEdit);

    void swapVisibility();

    View getView();

    void setVisibility(int visibility);

    int getVisibility();

    void setChecked(boolean checked);

    void setHighlighted(boolean shouldHighlight);

    void setId(int id);

    void setOnActionButtonClickListener(View.OnClickListener listener);

    void setOnCellClickedListener(View.OnClickListener listener);

    void setOnPriceClickListener(View.OnClickListener listener);

    void setTopDividerVisible(boolean visible);

    void setTradeCount(int quantity);

    void setViewIsInFactsheets(boolean isInFactsheets);
}
