/*
 * Fills one row of the holding-cost list, which shows the product, order, direction, amount, rates
 * and the three cost figures of a single position. After inflation, init binds the nine text views
 * and creates a presenter that holds this view as its view model. The presenter then pushes
 * preformatted strings back through the setters, so this class does no formatting except turning a
 * colour resource into a colour. Callers reach the presenter through getPresenter and hand it the
 * row data there.
 */
package com.bralatro.android.mvp.historypopover.holdingcostdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.util.ViewHelper;

public class HoldingCostDialogListItem extends LinearLayout implements IHoldingCostDialogListItemViewModel {

    TextView productName;

    TextView orderId;

    TextView direction;

    TextView amount;

    TextView holdingRate;

    TextView conversionRate;

    TextView holdingCost;

    TextView offset;

    TextView total;

    /**
     * Created only in init, so it stays null until inflation finishes, and stays null for good in
     * the layout editor.
     */
    private HoldingCostDialogListItemPresenter presenter;

    public HoldingCostDialogListItem(Context context) {
        super(context);
    }

    public HoldingCostDialogListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoldingCostDialogListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The child views can only be looked up once the XML children have been added, which is why
     * binding waits for this callback rather than running in the constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview, the text views are left unbound and no presenter is made.
        // A preview therefore renders the static layout only.
        if (!isInEditMode()) {
            init(getContext());
        }
    }

    /**
     * Each lookup expects a TextView with that id inside this row's own layout. The presenter is
     * created last, so every field is already bound by the time it can call back into the setters.
     */
    private void init(Context context) {
        productName = (TextView) findViewById(R.id.history_event_info_product_name);
        orderId = (TextView) findViewById(R.id.history_event_info_order_id);
        direction = (TextView) findViewById(R.id.history_event_info_direction);
        amount = (TextView) findViewById(R.id.history_event_info_amount);
        holdingRate = (TextView) findViewById(R.id.history_event_info_holding_rate);
        conversionRate = (TextView) findViewById(R.id.history_event_info_conversion_rate);
        holdingCost = (TextView) findViewById(R.id.history_event_info_holding_cost);
        offset = (TextView) findViewById(R.id.history_event_info_offset);
        total = (TextView) findViewById(R.id.history_event_info_total);
        presenter = new HoldingCostDialogListItemPresenter(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setProductName(String name) {
        ViewHelper.setTextValue(productName, name);
    }

    @Override
    public void setOrderId(String id) {
        ViewHelper.setTextValue(orderId, id);
    }

    @Override
    public void setDirection(String dir) {
        ViewHelper.setTextValue(direction, dir);
    }

    /**
     * colorRes is a colour resource id, not a colour value. The presenter passes one of two ids
     * depending on direction, and it is resolved here against the current resources.
     */
    @Override
    public void setDirectionColorResource(int colorRes) {
        direction.setTextColor(getResources().getColor(colorRes));
    }

    @Override
    public void setAmount(String amount) {
        ViewHelper.setTextValue(this.amount, amount);
    }

    @Override
    public void setHoldingRate(String rate) {
        ViewHelper.setTextValue(holdingRate, rate);
    }

    @Override
    public void setConversionRate(String rate) {
        ViewHelper.setTextValue(conversionRate, rate);
    }

    @Override
    public void setHoldingCost(String holdingCost) {
        ViewHelper.setTextValue(this.holdingCost, holdingCost);
    }

    @Override
    public void setHoldingCostOffset(String holdingCostOffset) {
        ViewHelper.setTextValue(offset, holdingCostOffset);
    }

    @Override
    public void setTotal(String total) {
        ViewHelper.setTextValue(this.total, total);
    }
}
