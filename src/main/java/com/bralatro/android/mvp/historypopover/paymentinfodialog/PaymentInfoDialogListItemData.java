/*
 * Immutable holder for one payment record, handed to the list item presenter through the generic
 * setData(BaseData) entry point.
 */
package com.bralatro.android.mvp.historypopover.paymentinfodialog;

import com.bralatro.android.model.account.HistoryEventPaymentData;
import com.bralatro.android.mvp.base.BaseData;

public class PaymentInfoDialogListItemData extends BaseData<PaymentInfoDialogListItemData> {
    private final HistoryEventPaymentData paymentData;

    public PaymentInfoDialogListItemData(HistoryEventPaymentData paymentData) {
        this.paymentData = paymentData;
    }

    public HistoryEventPaymentData getPaymentData() {
        return paymentData;
    }
}
