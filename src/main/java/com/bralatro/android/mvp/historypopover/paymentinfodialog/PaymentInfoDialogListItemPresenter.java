/*
 * Turns one payment record into display strings for a list item view. setData stores the record
 * and immediately refreshes every field on the view model. Any missing value becomes "-". Amounts
 * are formatted as cash, and the conversion rate uses amountFromNumber with 5 and false. The
 * original amount may carry a currency prefix.
 */
package com.bralatro.android.mvp.historypopover.paymentinfodialog;

import com.bralatro.android.model.account.HistoryEventPaymentData;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.iphone.utils.NumberUtils;

public class PaymentInfoDialogListItemPresenter extends BasePresenter<IPaymentInfoDialogListItemViewModel> {
    private PaymentInfoDialogListItemData data;

    public PaymentInfoDialogListItemPresenter(IPaymentInfoDialogListItemViewModel viewModel) {
        super(viewModel);
    }

    /**
     * The cast assumes the data is a PaymentInfoDialogListItemData; any other BaseData subtype
     * throws ClassCastException.
     */
    @Override
    public void setData(BaseData data) {
        this.data = (PaymentInfoDialogListItemData) data;
        updateView();
    }

    private void updateView() {
        // With no data or no payment record, the view keeps whatever text it showed before.
        if (data == null || data.getPaymentData() == null) {
            return;
        }

        NumberUtils numberUtils = NumberUtils.instance;
        HistoryEventPaymentData paymentData = data.getPaymentData();
        viewModel.setPaymentMethod(paymentData.paymentMethod == null ? "-" : paymentData.paymentMethod);
        viewModel.setPaymentType(paymentData.paymentType == null ? "-" : paymentData.paymentType);
        viewModel.setOriginalAmount(getOriginalAmount(paymentData));
        String conversionRate = paymentData.conversionRate == null ? "-" : numberUtils.amountFromNumber(paymentData.conversionRate, 5, false);
        viewModel.setConversionRate(conversionRate);
        viewModel.setCardNumber(paymentData.cardNumberMasked == null ? "-" : paymentData.cardNumberMasked);
        String amount = paymentData.grossAmount == null ? "-" : numberUtils.cashFromNumber(paymentData.grossAmount);
        viewModel.setAmount(amount);
        String charge = paymentData.charge == null ? "-" : numberUtils.cashFromNumber(paymentData.charge);
        viewModel.setCharge(charge);
        String netAmount = paymentData.netAmount == null ? "-" : numberUtils.cashFromNumber(paymentData.netAmount);
        viewModel.setNetAmount(netAmount);

    }

    /**
     * The currency is prepended with a space when present, even when the amount itself is missing;
     * for currency "USD" and a null amount, the result is "USD -".
     */
    private String getOriginalAmount(HistoryEventPaymentData paymentData) {
        String cashFromNumber = paymentData.originalAmount == null ? "-" : NumberUtils.instance.cashFromNumber(paymentData.originalAmount);
        String originalAmountCurrency = cashFromNumber;
        if (paymentData.originalAmountCurrency != null) {
            originalAmountCurrency = paymentData.originalAmountCurrency + " " + cashFromNumber;
        }
        return originalAmountCurrency;
    }
}
