/*
 * Setters the premium-detail presenter calls to fill one row, each taking already-formatted text,
 * plus a switch for whether the conversion rate is shown.
 */
package com.bralatro.android.mvp.historypopover.gslopremiumdialog;

import com.bralatro.android.mvp.base.IViewModel;

public interface IGsloPremiumDialogListItemViewModel extends IViewModel {
    void setProduct(final String text);

    void setOrderNumber(final String text);

    void setTradeNumber(final String text);

    void setPremium(final String text);

    void setUnits(final String text);

    void setRefund(final String text);

    void setConversionRate(final String text);

    void setAmount(final String text);

    void setConversionRateVisible(final boolean visible);
}
