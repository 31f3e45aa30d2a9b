/*
 * Custom LinearLayout row that shows one premium detail. It binds its TextViews once the layout
 * XML is inflated and creates its presenter with the build's trading type. The presenter then
 * writes formatted strings back through the view-model setters.
 */
package com.bralatro.android.mvp.historypopover.gslopremiumdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.util.ViewHelper;

public class GsloPremiumDialogListItem extends LinearLayout implements IGsloPremiumDialogListItemViewModel {

    private GsloPremiumDialogListItemPresenter presenter;

    TextView productName;
    TextView orderNumber;
    TextView tradeNumber;
    TextView premium;
    TextView units;
    TextView refund;
    TextView conversionRate;
    TextView amount;

    /**
     * All three standard View constructors are kept so the row can be created from code or
     * inflated from XML; none of them binds the children.
     */
    public GsloPremiumDialogListItem(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GsloPremiumDialogListItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GsloPremiumDialogListItem(final Context context) {
        super(context);
    }

    /**
     * Child views exist only after inflation finishes, so binding and presenter creation wait
     * until here; getPresenter returns null before this point.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.init();
    }

    private void init() {
        productName = (TextView) findViewById(R.id.history_event_info_product_name);
        orderNumber = (TextView) findViewById(R.id.history_event_info_order_number);
        tradeNumber = (TextView) findViewById(R.id.history_event_info_trade_number);
        premium = (TextView) findViewById(R.id.history_event_info_premium);
        units = (TextView) findViewById(R.id.history_event_info_units);
        refund = (TextView) findViewById(R.id.history_event_info_refund);
        conversionRate = (TextView) findViewById(R.id.history_event_info_conversion_rate);
        amount = (TextView) findViewById(R.id.history_event_info_amount);
        // The trading type is read once here; it decides in the presenter whether premium is shown
        // in points or in currency with a conversion rate.
        this.presenter = new GsloPremiumDialogListItemPresenter(this, BuildConfigProvider.instance.getConfig().getTradingType());
    }

    @Override
    public GsloPremiumDialogListItemPresenter getPresenter() {
        return presenter;
    }

    /**
     * Text setters delegate to ViewHelper.setTextValue instead of calling setText directly.
     */
    @Override
    public void setProduct(String text) {
        ViewHelper.setTextValue(productName, text);
    }

    @Override
    public void setOrderNumber(String text) {
        ViewHelper.setTextValue(orderNumber, text);
    }

    @Override
    public void setTradeNumber(String text) {
        ViewHelper.setTextValue(tradeNumber, text);
    }

    @Override
    public void setPremium(String text) {
        ViewHelper.setTextValue(premium, text);
    }

    @Override
    public void setUnits(String text) {
        ViewHelper.setTextValue(units, text);
    }

    @Override
    public void setRefund(String text) {
        ViewHelper.setTextValue(refund, text);
    }

    @Override
    public void setConversionRate(String text) {
        ViewHelper.setTextValue(conversionRate, text);
    }

    @Override
    public void setAmount(String text) {
        ViewHelper.setTextValue(amount, text);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden rate also gives up its space in the layout.
     */
    @Override
    public void setConversionRateVisible(boolean visible) {
        conversionRate.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


}
