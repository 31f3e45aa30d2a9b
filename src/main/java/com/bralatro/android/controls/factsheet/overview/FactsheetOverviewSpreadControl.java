/*
 * Shows the active product's spread as the subtitle of an overview section with expansion turned
 * off. The base class's activeProductSet hook recomputes the text from activeProduct. A price
 * string is used only for priced products without a subscription requirement.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.R;
import com.bralatro.android.controls.factsheet.FactsheetControl;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class FactsheetOverviewSpreadControl extends FactsheetOverviewExpandingSectionControl implements FactsheetControl {

    public FactsheetOverviewSpreadControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewHelper.setTextValue(title, StringLiterals.instance.SPREAD_LBL.toString());
        // With expansion disabled, the section is only the title row with its subtitle.
        enableExpansion(false);
    }

    @Override
    public void activeProductSet() {
        refreshSpread();
    }

    /**
     * Reads activeProduct, so it must only run after a product has been set.
     */
    public void refreshSpread() {
        ViewHelper.setTextValue(subtitle, getSpreadValue(activeProduct));
    }

    private String getSpreadValue(ProductModel product) {
        // Returns "-" when the product is unpriced or requires a subscription plan. Otherwise the
        // price formats its spread with its own point multiplier and decimal places.
        return (product.isPriced() && !product.getRequiresSubscriptionPlan()) ? product.getPrice().getSpreadStringWithPointMultiplier(product.getPrice().getPointMultiplier(), product.getPrice().getDecimalPoints()) : "-";
    }

    @Override
    public int getIconDrawable() {
        return R.drawable.spread;
    }

    @Override
    public int getLayout() {
        return R.layout.factsheet_overview_icon_view;
    }

}
