/*
 * Android row widget for one execution. After inflation it finds its six text views and creates
 * its own presenter with the shared LocaleUtils. The presenter then writes text and colours back
 * through the setters below.
 */
package com.bralatro.android.mvp.executions.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;

public class ExecutionsListItemView extends LinearLayout implements IExecutionsListItemViewModel {

    /**
     * Package-private views, filled in init and null until inflation finishes.
     */
    TextView dateTimeText;
    TextView typeText;
    TextView productText ;
    TextView unitsText ;
    TextView priceText ;
    TextView profitLossText;

    // presenter
    private ExecutionsListItemPresenter presenter;

    //region c'tors
    public ExecutionsListItemView(Context context) {
        super(context);
    }

    public ExecutionsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExecutionsListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //endregion

    @Override
    protected void onFinishInflate() {
        // Child views only exist once inflation has finished, so lookup and presenter creation
        // happen here and not in the constructors.
        super.onFinishInflate();

        // initialization
        init();
    }

    //region Initialization
    private void init () {

        // if in editor do nothing: can't find views
        if (this.isInEditMode()) {
            // In the layout editor no views are looked up and no presenter is created, so
            // getPresenter returns null there.
            return;
        }

        // get views
        dateTimeText = findViewById(R.id.executions_list_item_date_time_text);
        typeText = findViewById(R.id.executions_list_item_type_text);
        productText = findViewById(R.id.executions_list_item_product_text);
        unitsText = findViewById(R.id.executions_list_item_units_text);
        priceText = findViewById(R.id.executions_list_item_price_text);
        profitLossText = findViewById(R.id.executions_list_item_profit_loss_text);

        // create presenter
        presenter = new ExecutionsListItemPresenter(this, LocaleUtils.instance);
    }
    //endregion

    @Override
    public ExecutionsListItemPresenter getPresenter() {
        // Null until onFinishInflate has run, or always null in edit mode.
        return presenter;
    }

    @Override
    public void setDateTimeText (String text) {
        ViewHelper.setTextValue(dateTimeText, text);
    }

    @Override
    public void setTypeText(String text) {
        ViewHelper.setTextValue(typeText, text);
    }

    @Override
    public void setTypeTextColor(Integer color) {
        // A null colour leaves the type text's current colour unchanged.
        if (color != null) {
            typeText.setTextColor(color);
        }
    }

    @Override
    public void setProfitLossTextColorId(int color) {
        // The argument is a colour resource id that is resolved here, unlike setTypeTextColor,
        // which receives a colour value.
        profitLossText.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setProductText(String text) {
        ViewHelper.setTextValue(productText, text);
    }

    @Override
    public void setUnitsText(String text) {
        ViewHelper.setTextValue(unitsText, text);
    }

    @Override
    public void setPriceText(String text) {
        ViewHelper.setTextValue(priceText, text);
    }

    @Override
    public void setProfitLossText(String text) {
        ViewHelper.setTextValue(profitLossText, text);
    }
}
