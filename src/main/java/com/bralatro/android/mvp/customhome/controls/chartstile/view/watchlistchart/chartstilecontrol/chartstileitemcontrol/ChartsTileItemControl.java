/*
 * Android view for one chart tile item. It inflates its layout, finds its child views and builds
 * its presenter through a Dagger component that extends the application component. Taps are
 * forwarded to that presenter. The presenter drives the view through the view interface and reads
 * the chart area's pixel height to size its redraw threshold. All three constructors run the same
 * init, so the presenter exists before any setter is called.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.PricePerformanceModel;
import com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstileitemcontrol.ChartTileItemControlModule;
import com.bralatro.android.mvp.customhome.controls.chartstile.ioc.chartstileitemcontrol.DaggerChartTileItemControlComponent;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.common.summarychart.linepricetext.LineRendererPositioningLayout;
import com.bralatro.common.summarychart.linerenderer.LineRenderData;

import javax.inject.Inject;

public class ChartsTileItemControl extends RelativeLayout implements ChartsTileItemControlView {

    /**
     * Set by the component during init.
     */
    @Inject
    ChartTileItemControlPresenter chartTileItemControlPresenter;

    LineRendererPositioningLayout summaryLineRendererControl;
    TextView productNameLabel;
    TextView midPriceLabel;
    TextView pricePerfomanceLabel;
    TextView errorTextView;

    public ChartsTileItemControl(Context context) {
        super(context);
        init(context);
    }

    public ChartsTileItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChartsTileItemControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // The layout must be inflated before the lookups below, which search this view's children.
        inflate(context, R.layout.watchlist_chart_tile_item_layout, this);
        summaryLineRendererControl = (LineRendererPositioningLayout) findViewById(R.id.line_renderer_positioning_layout);
        productNameLabel = (TextView) findViewById(R.id.product_label_name);
        midPriceLabel = (TextView) findViewById(R.id.product_label_price);
        pricePerfomanceLabel = (TextView) findViewById(R.id.watchlist_prices_perf);
        errorTextView = (TextView) findViewById(R.id.chart_tile_error_message);
        injectDaggerComponent();

        // Shows a dash until the presenter supplies a price.
        ViewHelper.setTextValue(midPriceLabel, "-");

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chartTileItemControlPresenter.onTileItemClicked();
            }
        });
    }

    @Override
    public void setName(String name) {
        // A null name leaves the previous text in place.
        if (name != null) {
            ViewHelper.setTextValue(productNameLabel, name);
        }
    }

    @Override
    public void setMidPrice(String midPrice) {
        // A null price leaves the old text in place. The presenter passes an empty string to blank
        // it.
        if (midPrice != null) {
            ViewHelper.setTextValue(midPriceLabel, midPrice);
        }
    }

    @Override
    public void setChart(LineRenderData chartRenderData) {
        // Null is passed straight through. The presenter uses it to clear the chart.
        summaryLineRendererControl.setRenderData(chartRenderData);
    }

    @Override
    public void setPricePerf(PricePerformanceModel pricePerformanceModel) {
        if (pricePerformanceModel != null){
            String perf = pricePerformanceModel.getPerformancePercent();
            // Any direction other than UP, including null, takes the bearish color.
            int colorId = pricePerformanceModel.getMarketDirection() == PricePerformanceModel.MarketDirection.UP? R.color.chart_bullish_perf: R.color.chart_bearish_perf;
            String icon = pricePerformanceModel.unicodeDirectionIcon();
            String change = pricePerformanceModel.getPerformancePts();
            SpannableString contentText = new SpannableString(perf+icon+change);
            // Only the direction icon is colored, because the span runs from the end of the
            // percentage to the end of the icon. For example, "1.25%" plus a one-character icon
            // gives a span of 5 to 6, leaving the points change uncolored.
            contentText.setSpan(new ForegroundColorSpan(getResources().getColor(colorId)), perf.length(), perf.length()+icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewHelper.setTextValue(pricePerfomanceLabel, contentText);
        }else {
            ViewHelper.setTextValue(pricePerfomanceLabel, "");
        }
    }

    @Override
    public int getChartPixelHeight(){
        // This is 0 until the view has been laid out.
        return summaryLineRendererControl.getHeight();
    }

    @Override
    public void setErrorTextVisible(boolean visible) {
        errorTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setErrorText(String errorText) {
        ViewHelper.setTextValue(errorTextView, errorText);
    }

    @Override
    public ChartTileItemControlPresenter getPresenter() {
        return chartTileItemControlPresenter;
    }

    private void injectDaggerComponent(){
        // The application context is cast here, so the app must be an InjectedApplication or this
        // throws ClassCastException.
        InjectedApplication injectedApplication = (InjectedApplication) getContext().getApplicationContext();
        DaggerChartTileItemControlComponent.builder()
        		.applicationComponent(injectedApplication.getApplicationComponent())
        		.chartTileItemControlModule(new ChartTileItemControlModule(this))
                .build()
                .inject(this);
    }
}
