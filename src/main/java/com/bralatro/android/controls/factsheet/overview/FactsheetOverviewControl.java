/*
 * Scrolling factsheet overview that stacks a fixed sequence of section views and forwards product
 * updates to each of them. The constructor builds the sections in display order, adding each to
 * the layout container and to a list; setProduct then walks that list in the same order. Two
 * sections that observe the lifecycle are registered with the supplied owner. Trading limits and
 * spread are kept in fields so updateDynamicProductData can refresh them without a full product
 * reset.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bralatro.android.R;
import com.bralatro.android.controls.factsheet.FactsheetControl;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.product.DynamicProductFinancialConfigurationModel;

import java.util.ArrayList;
import java.util.List;

public class FactsheetOverviewControl extends ScrollView implements FactsheetControl {

    private final LinearLayout container;
    private final FactsheetOverviewTradingLimitsControl tradingLimits;
    private final FactsheetOverviewSpreadControl spread;

    /**
     * Sections in the order they were added, which is also their on-screen order.
     */
    List<FactsheetControl> controls = new ArrayList<>();

    public FactsheetOverviewControl(Context context, AttributeSet attrs, LifecycleOwner lifeCycleOwner) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.factsheet_overview, this);

        container = (LinearLayout) findViewById(R.id.factsheet_overview_container);

        addControl(new FactsheetOverviewSummaryControl(getContext(), null));

        FactsheetOverviewKeyInformationDocControl factsheetOverviewKeyInformationDocControl = new FactsheetOverviewKeyInformationDocControl(getContext(), null);
        factsheetOverviewKeyInformationDocControl.setDataSourceMode(FactsheetOverviewKeyInformationDocControl.DataSourceMode.STANDARD);
        addControl(factsheetOverviewKeyInformationDocControl);
        lifeCycleOwner.getLifecycle().addObserver(factsheetOverviewKeyInformationDocControl);

        // The MorningStar section exists only when app configuration enables the module, so the
        // number of sections can vary.
        if (AppConfigurationUtil.instance.showMorningStarModule()) {
            FactsheetOverviewMorningStarControl factsheetOverviewMorningStarControl =  new FactsheetOverviewMorningStarControl(getContext(), null);
            addControl(factsheetOverviewMorningStarControl);
            lifeCycleOwner.getLifecycle().addObserver(factsheetOverviewMorningStarControl);
        }

        tradingLimits = new FactsheetOverviewTradingLimitsControl(getContext(), null);
        addControl(tradingLimits);

        spread = new FactsheetOverviewSpreadControl(getContext(), null);
        addControl(spread);

        addControl(new FactsheetOverviewMarginControl(getContext(), null));
        addControl(new FactsheetOverviewCommissionControl(getContext(), null));
        addControl(new FactsheetOverviewHoldingRatesControl(getContext(), null));
        addControl(new FactsheetOverviewForwardsControl(getContext(), null));
        addControl(new FactsheetOverviewTradingHoursControl(getContext(), null));
    }

    private void addControl(FactsheetControl control) {
        // The cast assumes every FactsheetControl passed here is also a View.
        container.addView((View)control);
        controls.add(control);
    }

    @Override
    public void setProduct(ProductModel productModel) {
        // Each section receives the same product; a section derived from the expanding base fills
        // itself only from the first product it gets.
        for (FactsheetControl control : controls) {
            control.setProduct(productModel);
        }
    }

    public void updateDynamicProductData(DynamicProductFinancialConfigurationModel dynamicProductFinancialConfiguration) {
        // Only trading limits and spread are refreshed; the other sections keep what they already
        // show.
        tradingLimits.updateDynamicProductData(dynamicProductFinancialConfiguration);
        spread.refreshSpread();
    }

}
