/*
 * Lists the setters through which the holding-cost row presenter sends ready-to-display strings,
 * and one colour resource id, to its view.
 */
package com.bralatro.android.mvp.historypopover.holdingcostdialog;

import com.bralatro.android.mvp.base.IViewModel;

public interface IHoldingCostDialogListItemViewModel extends IViewModel {

    void setProductName(String name);

    void setOrderId(String id);

    void setDirection(String dir);

    void setDirectionColorResource(int colorRes);

    void setAmount(String amount);

    void setHoldingRate(String rate);

    void setConversionRate(String rate);

    void setHoldingCost(String holdingCost);

    void setHoldingCostOffset(String holdingCostOffset);

    void setTotal(String total);

}
