/*
 * Presenter for one chart tile item. setData decides whether the product differs from the one
 * shown last, then fills the view with price, performance and chart, or with an error, or with
 * blanks. Two values persist across calls: the last product code and the last live price drawn.
 * Together they let repeat updates for the same product skip redraws until the price moves by more
 * than one chart pixel. A tap navigates to the product's chart factsheet only when both the
 * product code and the watchlist id are known.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol;

import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.customhome.controls.chartstile.data.PricePerformanceModel;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.PricePerformanceInteractor;
import com.bralatro.android.mvp.utils.navigation.FactsheetNavigationCommand;
import com.bralatro.common.summarychart.datamappers.SummaryChartLineRenderLivePriceAggregator;
import com.bralatro.common.summarychart.linerenderer.LineRenderData;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class ChartTileItemControlPresenter extends BasePresenter<ChartsTileItemControlView> {

    /**
     * Number of chart pixels the price must move before a redraw. It multiplies the
     * price-per-pixel in getMinimumVisiblePriceDiff.
     */
    private static final int MIN_NUM_PIXELS_CHANGE_TO_DRAW_PRICE = 1;
    private ChartsTileItemControlData chartTileData;
    
    /**
     * Code of the product from the last setData. It is null when no product is shown, which makes
     * the next product count as changed.
     */
    private ProductCode lastShownProductCode = null;
    /**
     * Live price last drawn into the chart. It is cleared on every product change, so the first
     * price for a product always redraws.
     */
    private BigDecimal lastShownPrice = null;
    
    private final PricePerformanceInteractor pricePerformanceInteractor;
    private NumberUtils numberUtils;
    private final FactsheetNavigationCommand factsheetNavigationCommand;


    public ChartTileItemControlPresenter(ChartsTileItemControlView viewModel, FactsheetNavigationCommand factsheetNavigationCommand, PricePerformanceInteractor pricePerformanceInteractor, NumberUtils numberUtils) {
        super(viewModel);
        this.numberUtils = numberUtils;
        this.factsheetNavigationCommand = factsheetNavigationCommand;
        this.pricePerformanceInteractor = pricePerformanceInteractor;
    }


    @Override
    public void setData(BaseData data) {
        // Any other BaseData type, or null, is treated as no data and ends in clearValues.
        if (data instanceof ChartsTileItemControlData){
            chartTileData = (ChartsTileItemControlData) data;
        } else {
            chartTileData = null;
        }
        // This must run before the view is filled, because it resets lastShownPrice, which
        // handleChartWithLivePrice reads.
        boolean productChanged = checkAndHandleProductChange();
        if (hasProductModel()){
        	ProductModel productModel = chartTileData.getProductModel();
          	String error = productModel.getProductPriceErrorString();
          	// A null or empty error string counts as no error.
          	if(hasNoErrors(error)) {
          		viewModel.setErrorTextVisible(false);
              setupView(productModel);
              setupLiveChart(productChanged);
          	} else {
          		showError(productChanged, productModel, error);
          	}        	        	            
        } else {
            clearValues();
        }
    }

	private void showError(final boolean productChanged,
        final ProductModel productModel, final String error) {
	    viewModel.setName(productModel.getName());
	    viewModel.setErrorTextVisible(true);
	    viewModel.setErrorText(error);
	    // Restricted and subscription-only products get an empty chart. Other errors still draw
	    // the chart, with the live price added when it is valid.
	    if(needToClearChart(productModel)) {
	    	viewModel.setChart(null);
	    } else {
	    	setupLiveChart(productChanged);
	    }	    
	    // Price and performance are blanked in both branches, even when the chart is still drawn.
	    clearValues();
    }


	private boolean needToClearChart(final ProductModel productModel) {
	    return productModel.getRestricted() || productModel.getRequiresSubscriptionPlan();
    }


	private boolean hasNoErrors(final String error) {
	    return error == null || error.length() == 0;
    }

    /**
     * Returns true, and clears lastShownPrice, when the product is missing or its code differs
     * from the last one. For example, codes A, A give false on the second call. Codes A, B, A give
     * true each time, since only the last code is kept.
     */
    private boolean checkAndHandleProductChange(){
        boolean result = true;
        if (chartTileData == null || chartTileData.getProductModel() == null){
            lastShownProductCode = null;
        } else if (lastShownProductCode != null && lastShownProductCode.equals(chartTileData.getProductModel().getCode())) {
            result = false;
        } else {
            lastShownProductCode = chartTileData.getProductModel().getCode();
        }
        if (result){
            lastShownPrice = null;
        }
        return result;
    }


    private void setupView(ProductModel productModel) {
        viewModel.setName(productModel.getName());
        if (isPriceValid()) {
            String price = numberUtils.stringFromNumber(productModel.getPrice().getMidPrice(), productModel.getPrice().getMidPriceDecimalPoints());
            viewModel.setMidPrice(price);
            setupPerformance();
        } else {
            clearValues();
        }
    }

    private void clearValues() {
        viewModel.setMidPrice("");
        viewModel.setPricePerf(null);
    }


    private void setupLiveChart(boolean productChanged) {
        // Without render data the chart is cleared, whatever the price.
        if (chartTileData.getSummaryChartLineRenderReadyData() == null) {
            viewModel.setChart(null);
            return;
        }
        if (isPriceValid()) {
            handleChartWithLivePrice();
        } else {
            handleChartWithoutLivePrice(productChanged);
        }
    }

    private boolean isPriceValid(){
        ProductModel productModel = chartTileData.getProductModel();
        // getPrice is called before hasPrice is checked. isPriceValid is only called on it when
        // hasPrice is true.
        ProductPriceModel productPriceModel = productModel.getPrice();
        return productModel.hasPrice() && productPriceModel.isPriceValid();
    }

    private void handleChartWithLivePrice() {
    	BigDecimal lastBigDecimalValue = chartTileData.getProductModel().getPrice().getMidPrice();
        // Redraws when nothing has been drawn for this product yet, or when the new mid price is
        // more than one pixel's worth of price away from the last drawn one. For example, a y
        // range of 100 to 110 on a 200 px chart gives 0.05 per pixel. A move from 105.00 to 105.04
        // is skipped, while a move to 105.06 redraws.
        boolean shouldRedrawPrice = lastShownPrice == null || lastShownPrice.subtract(lastBigDecimalValue).abs().doubleValue() > getMinimumVisiblePriceDiff();

        if (shouldRedrawPrice) {
            SummaryChartLineRenderLivePriceAggregator summaryChartLivePriceAggregator = new SummaryChartLineRenderLivePriceAggregator();
            LineRenderData summaryChartLineRenderDataWithLivePrice = summaryChartLivePriceAggregator.addLivePriceToData(chartTileData.getSummaryChartLineRenderReadyData(), lastBigDecimalValue);
            viewModel.setChart(summaryChartLineRenderDataWithLivePrice);
            // The price is stored only when drawn. Small moves therefore add up against the last
            // drawn price, not against the previous update.
            lastShownPrice = lastBigDecimalValue;
        }
    }

    private double getMinimumVisiblePriceDiff() {
        int chartHeight = viewModel.getChartPixelHeight();
        final LineRenderData chartRenderData = chartTileData.getSummaryChartLineRenderReadyData().getRenderData();
        double dataRange = chartRenderData.yMax - chartRenderData.yMin;
        // Before layout the height is 0, which makes the threshold infinity or NaN. In that case
        // only the first price for a product is drawn.
        return dataRange / chartHeight * MIN_NUM_PIXELS_CHANGE_TO_DRAW_PRICE;
    }

    private void handleChartWithoutLivePrice(boolean productChanged) {
        // Without a valid live price, the stored render data is drawn once per product change.
        // Later updates leave it as it is.
        if (productChanged) {
            viewModel.setChart(chartTileData.getSummaryChartLineRenderReadyData().getRenderData());
        }
    }

    private void setupPerformance() {
        // The interactor works from the whole product model. Performance is shown only when the
        // price is valid.
        final PricePerformanceModel performanceInfo = pricePerformanceInteractor.setupPerformanceForProduct(chartTileData.getProductModel());
        viewModel.setPricePerf(performanceInfo);
    }


    //Actions
    public void onTileItemClicked() {
        // Taps with no data or no product model do nothing.
        if (hasProductModel()) {
            final ProductCode code = chartTileData.getProductModel().getCode();
            final String watchListId = chartTileData.getWatchListId();
            // note if code is nil or watch list is nil do not navigate
            if (code == null || watchListId == null) {
                return;
            }
            factsheetNavigationCommand
                    .factsheetView(FactsheetViews.CHART)
                    .productCode(code)
                    .watchlistId(watchListId)
                    .navigate();
        }
    }

    //helpers
    private boolean hasProductModel(){
        return chartTileData != null && chartTileData.getProductModel() != null;
    }
}
