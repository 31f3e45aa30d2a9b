/*
 * Factsheet section that shows a product's two commission detail strings, one as the subtitle and
 * one as an extra info line. It starts hidden with expansion disabled, and becomes visible if the
 * first product set through the base class yields a non-empty detail.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.factsheet.FactsheetControl;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class FactsheetOverviewCommissionControl extends FactsheetOverviewExpandingSectionControl implements
        FactsheetControl {
   private final TextView subtitleInfoText;

    public FactsheetOverviewCommissionControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewHelper.setTextValue(title, StringLiterals.instance.FACTSHEET_COMMISSION_LBL.toString());
        setVisibility(View.GONE);
        subtitleInfoText = (TextView) findViewById(R.id.factsheet_overview_icon_view_subtitle_info_text);
        ViewHelper.setTextValue(subtitleInfoText, "");
        // Hides the expansion arrow while keeping its space, and disables the click target so the
        // section cannot be opened.
        enableExpansion(false);
    }

    @Override
    public int getLayout() {
        return R.layout.factsheet_overview_icon_view;
    }

    @Override
    public int getIconDrawable() {
        return R.drawable.commission;
    }

    @Override
    public void activeProductSet() {
        String strDetail1 = getComissionDetailString1(activeProduct);
        String strDetail2 = getComissionDetailString2(activeProduct);
        // The section is shown when at least one string is non-empty. For example, an empty
        // detail1 with a set detail2 leaves the subtitle blank, as the base constructor cleared
        // it, and shows only the info line.
        if ((strDetail1 != null && !strDetail1.isEmpty())
                || (strDetail2 != null && !strDetail2.isEmpty())) {
            this.setVisibility(View.VISIBLE);
            if (strDetail1 != null && !strDetail1.isEmpty()) {
                ViewHelper.setTextValue(subtitle, strDetail1);
            }
            if (strDetail2 != null && !strDetail2.isEmpty()) {
                ViewHelper.setTextValue(subtitleInfoText, strDetail2);
                subtitleInfoText.setVisibility(VISIBLE);
            }
        } else {
            this.setVisibility(View.GONE);
        }
    }

    private String getComissionDetailString1(ProductModel productModel) {
        return productModel.getFactsheet().getCommissionDetailStr1();
    }

    private String getComissionDetailString2(ProductModel productModel) {
        return productModel.getFactsheet().getCommissionDetailStr2();
    }
}
