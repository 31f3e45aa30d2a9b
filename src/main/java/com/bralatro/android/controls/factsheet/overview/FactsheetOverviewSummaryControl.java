/*
 * Fills a four-row summary of country, type, sub type and currency from the product's factsheet.
 * The constructor inflates the layout, writes each label from the localized string table and
 * blanks each value. Only the value views are kept as fields, because the labels never change
 * after that. setProduct overwrites all four values on every call, so the latest product always
 * wins.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.factsheet.FactsheetControl;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

public class FactsheetOverviewSummaryControl extends RelativeLayout implements FactsheetControl {
    /**
     * The value views are kept; the label views are looked up once in the constructor and not
     * stored.
     */
    private final TextView countryValue;
    private final TextView typeValue;
    private final TextView subTypeValue;
    private final TextView ccyValue;

    public FactsheetOverviewSummaryControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.factsheet_overview_summary, this);

        // prime the labels
        ViewHelper.setTextValue((TextView) this.findViewById(R.id.factsheet_overview_country_label), StringLiterals.instance.COUNTRY_LBL.toString());
        countryValue = this.findViewById(R.id.factsheet_overview_country_value);
        // The value is blanked so the view shows nothing until setProduct supplies real data.
        ViewHelper.setTextValue(countryValue, "");

        ViewHelper.setTextValue((TextView) this.findViewById(R.id.factsheet_overview_type_label), StringLiterals.instance.TYPE_LBL.toString());
        typeValue = this.findViewById(R.id.factsheet_overview_type_value);
        ViewHelper.setTextValue(typeValue, "");

        ViewHelper.setTextValue((TextView) this.findViewById(R.id.factsheet_overview_subtype_label), StringLiterals.instance.SUB_TYPE_LBL.toString());
        subTypeValue = this.findViewById(R.id.factsheet_overview_subtype_value);
        ViewHelper.setTextValue(subTypeValue, "");

        ViewHelper.setTextValue((TextView) this.findViewById(R.id.factsheet_overview_ccy_label), StringLiterals.instance.CURRENCY_LBL.toString());
        ccyValue = this.findViewById(R.id.factsheet_overview_ccy_value);
        ViewHelper.setTextValue(ccyValue, "");
    }

    @Override
    public void setProduct(ProductModel product) {
        // Assumes the product and its factsheet are non-null; all four values are replaced on each
        // call.
        ViewHelper.setTextValue(typeValue, product.getFactsheet().getType());
        ViewHelper.setTextValue(subTypeValue, product.getFactsheet().getSubType());
        ViewHelper.setTextValue(countryValue, product.getFactsheet().getCountry());
        ViewHelper.setTextValue(ccyValue, product.getFactsheet().getCurrency());
    }

}
