/*
 * Setters the row presenter uses to write one executions row; setTypeTextColor takes a colour
 * value, while setProfitLossTextColorId takes a colour resource id.
 */
package com.bralatro.android.mvp.executions.controls;

import com.bralatro.android.mvp.base.IViewModel;

public interface IExecutionsListItemViewModel extends IViewModel {

    void setDateTimeText(String text);
    void setTypeText(String text);
    void setTypeTextColor(Integer color);
    void setProductText(String text);
    void setUnitsText(String text);
    void setPriceText(String text);
    void setProfitLossText(String text);
    void setProfitLossTextColorId(int color);
}
