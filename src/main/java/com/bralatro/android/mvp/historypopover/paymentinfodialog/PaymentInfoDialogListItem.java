/*
 * An inflated list row that shows one payment record's details in eight text views. Once layout
 * inflation finishes, the row looks up its views and creates its own presenter, passing itself as
 * the view model. The presenter then formats the payment data and calls the setters here. Each
 * setter only forwards its string to the matching TextView through ViewHelper.
 */
package com.bralatro.android.mvp.historypopover.paymentinfodialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class PaymentInfoDialogListItem extends LinearLayout implements IPaymentInfoDialogListItemViewModel {
    private PaymentInfoDialogListItemPresenter presenter;

    TextView paymentMethod;
    TextView paymentType;
    TextView originalAmount;
    TextView conversionRate;
    TextView cardNumber;
    TextView amount;
    TextView charge;
    TextView netAmount;

    public PaymentInfoDialogListItem(Context context) {
        super(context);
    }

    public PaymentInfoDialogListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentInfoDialogListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Views and presenter are wired here rather than in a constructor because child views exist
     * only after inflation; a row built in code without inflating its XML keeps them null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // The presenter is created before the view lookups, but it only calls setters once setData
        // runs, by which time all views below are assigned.
        presenter = new PaymentInfoDialogListItemPresenter(this);
        paymentMethod = (TextView) findViewById(R.id.history_event_info_payment_method);
        paymentType = (TextView) findViewById(R.id.history_event_info_payment_type);
        originalAmount = (TextView) findViewById(R.id.history_event_info_original_amount);
        conversionRate = (TextView) findViewById(R.id.history_event_info_conversion_rate);
        cardNumber = (TextView) findViewById(R.id.history_event_info_card_number);
        amount = (TextView) findViewById(R.id.history_event_info_amount);
        charge = (TextView) findViewById(R.id.history_event_info_charge);
        netAmount = (TextView) findViewById(R.id.history_event_info_net_amount);
    }

    /**
     * Returns null until onFinishInflate has run, so callers must obtain the presenter only from
     * an inflated row.
     */
    @Override
    public PaymentInfoDialogListItemPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPaymentMethod(String paymentMethod) {
        ViewHelper.setTextValue(this.paymentMethod, paymentMethod);
    }

    @Override
    public void setPaymentType(String paymentType) {
        ViewHelper.setTextValue(this.paymentType, paymentType);
    }

    @Override
    public void setOriginalAmount(String originalAmount) {
        ViewHelper.setTextValue(this.originalAmount, originalAmount);
    }

    @Override
    public void setConversionRate(String conversionRate) {
        ViewHelper.setTextValue(this.conversionRate, conversionRate);
    }

    @Override
    public void setCardNumber(String cardNumberMasked) {
        ViewHelper.setTextValue(this.cardNumber, cardNumberMasked);
    }

    @Override
    public void setAmount(String grossAmount) {
        ViewHelper.setTextValue(this.amount, grossAmount);
    }

    @Override
    public void setCharge(String charge) {
        ViewHelper.setTextValue(this.charge, charge);
    }

    @Override
    public void setNetAmount(String netAmount) {
        ViewHelper.setTextValue(this.netAmount, netAmount);
    }
}
