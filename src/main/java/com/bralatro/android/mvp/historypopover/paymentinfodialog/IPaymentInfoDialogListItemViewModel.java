/*
 * Contract that the payment info list item view implements so its presenter can push display-ready
 * strings, one per payment field, without touching Android views directly.
 */
package com.bralatro.android.mvp.historypopover.paymentinfodialog;

import com.bralatro.android.mvp.base.IViewModel;

public interface IPaymentInfoDialogListItemViewModel extends IViewModel {
    void setPaymentMethod(String paymentMethod);

    void setPaymentType(String paymentType);

    void setOriginalAmount(String originalAmount);

    void setConversionRate(String conversionRate);

    void setCardNumber(String cardNumberMasked);

    void setAmount(String grossAmount);

    void setCharge(String charge);

    void setNetAmount(String netAmount);
}
