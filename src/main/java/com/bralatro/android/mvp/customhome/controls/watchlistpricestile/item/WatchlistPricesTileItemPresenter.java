/*
 * Turns one product's price data into display values for a watchlist price row and handles the
 * row's taps. Each setData call stores the data and redraws the whole row through the view model,
 * choosing either the error state or the normal price view. Between calls it remembers the last
 * buy and sell prices, so OpenOrderHelper can report the direction of each change for the view to
 * flash. Tap handlers read the stored data.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistpricestile.item;

import android.util.Pair;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.customhome.controls.orderstile.item.OpenOrderHelper;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;

public class WatchlistPricesTileItemPresenter extends BasePresenter<IWatchlistPricesTileItemViewModel>
{
    private WatchlistPricesTileItemData data;
    /**
     * Previous prices passed to the helper as the comparison point; they are null until the first
     * price is shown for the current data object.
     */
    private BigDecimal lastBuyPrice = null;
    private BigDecimal lastSellPrice = null;

    private final IBuildConfigProvider configProvider;
    private final OpenOrderHelper helper;
    private final NumberUtils numberUtils;

    public WatchlistPricesTileItemPresenter(IWatchlistPricesTileItemViewModel viewModel, IBuildConfigProvider configProvider, OpenOrderHelper helper, NumberUtils utils) {
        super(viewModel);
        this.configProvider = configProvider;
        this.helper = helper;
        this.numberUtils = utils;
    }

    // overrides

    @Override
    public void setData(BaseData data)
    {
        // Any other data type, or null, clears the stored data; setupView then returns early,
        // leaving the views as they were and making every tap handler do nothing.
        if (data instanceof WatchlistPricesTileItemData) {
            WatchlistPricesTileItemData incomingData = ((WatchlistPricesTileItemData)data);

            // A different data object means the previous prices no longer apply
            if (incomingData != this.data) {
                lastBuyPrice = null;
                lastSellPrice = null;
            }

            this.data = incomingData;
        } else {
            this.data = null;
        }

        setupView();
    }

    // end overrides

    private void setupView() {

        if (data == null)
            return;

        ProductModel productModel = data.getProductModel();

        // Starts empty, so a missing product enters the error state with an empty message; a null
        // returned by getProductPriceErrorString counts as no error.
        String errorString = "";
        if (productModel != null)
            errorString = productModel.getProductPriceErrorString();

        // The row goes into the error state when there is no product, no price, or a non-empty
        // error message; the name is still shown whenever a product exists.
        if (productModel == null || productModel.getPrice() == null || (errorString != null && errorString.length() > 0)) {
            if (productModel != null)
                viewModel.setProductName(productModel.getAbbreviatedName());
            setupErrorState(errorString);
            return;
        }

        viewModel.setErrorTextVisible(false);

        ProductPriceModel priceModel = productModel.getPrice();

        viewModel.setProductName(productModel.getAbbreviatedName());

        BigDecimal buyBigDecimalPrice = priceModel.getBuyPrice();
        BigDecimal sellBigDecimalPrice = priceModel.getSellPrice();

        // Each call returns the formatted price and a direction relative to the previous price;
        // the view skips the flash when the direction is null or 0.
        Pair<CharSequence, Integer> buyPriceValueAndDirection = helper.getAskBidPriceValueAndDirection(buyBigDecimalPrice, priceModel.getDecimalPoints(), priceModel.getPointMultiplier(), lastBuyPrice);
        Pair<CharSequence, Integer> sellPriceValueAndDirection = helper.getAskBidPriceValueAndDirection(sellBigDecimalPrice, priceModel.getDecimalPoints(), priceModel.getPointMultiplier(), lastSellPrice);

        // Stored only after both comparisons, so the next update compares against this one; the
        // error path leaves them untouched.
        lastBuyPrice = buyBigDecimalPrice;
        lastSellPrice = sellBigDecimalPrice;

        viewModel.setPricesStale(priceModel.isStale());

        viewModel.setBuy(buyPriceValueAndDirection.first);
        viewModel.setSell(sellPriceValueAndDirection.first);

        viewModel.flashBuyPrice(buyPriceValueAndDirection.second);
        viewModel.flashSellPrice(sellPriceValueAndDirection.second);

        viewModel.setSpread(priceModel.getSpreadValue());

        if (data.isShowHighLow()){

            viewModel.setHighLowVisible(true);
            viewModel.setHigh(priceModel.getHighPriceValue());
            viewModel.setLow(priceModel.getLowPriceValue());

        } else
            viewModel.setHighLowVisible(false);

        if (data.isShowPerformance()){

            viewModel.setPerformanceVisible(true);
            setupPerformance(productModel, priceModel);

        } else
            viewModel.setPerformanceVisible(false);
    }

    private void setupErrorState(String error) {

        viewModel.setErrorTextVisible(true);
        viewModel.setErrorText(error);

        // Clears every value so no old price survives from an earlier update; perf icon 0 removes
        // the image.
        viewModel.setBuy("");
        viewModel.setSell("");
        viewModel.setHigh("");
        viewModel.setLow("");
        viewModel.setSpread("");
        viewModel.setPerfPercent("");
        viewModel.setPerfPts("");
        viewModel.setPerfIcon(0);

        // The sections keep the visibility set in the data rather than being hidden, so their now
        // empty fields still take space.
        viewModel.setHighLowVisible(data.isShowHighLow());
        viewModel.setPerformanceVisible(data.isShowPerformance());
    }

    private void setupPerformance(ProductModel productModel, ProductPriceModel price) {

        boolean hasPerformance = true;
        boolean isUp = false;

        BigDecimal performancePts = BigDecimal.ZERO;
        BigDecimal performancePercent = BigDecimal.ZERO;

        boolean isIndices = false;
        if (productModel.getAssetType() != null && productModel.getAssetType().equals(StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString()))
            isIndices = true;

        // Indices performance is shown in plain points, without the point multiplier
        BigDecimal multiplier;
        if (isIndices)
            multiplier = BigDecimal.ONE;
        else
            multiplier = price.getPointMultiplier();

        // Example: performance points of -0.0123 with a multiplier of 10000 give -123, so isUp is
        // false, the points become 123 and a red down triangle is shown; zero counts as up. Only
        // the points are made positive; the percentage keeps its sign.
        if (price.getPerformancePoints() != null && multiplier != null) {

            performancePts = price.getPerformancePoints().multiply(multiplier);

            if (performancePts.compareTo(BigDecimal.ZERO) >= 0) {
                isUp = true;
            } else {
                isUp = false;
                performancePts = performancePts.negate();
            }

            performancePercent = price.getPerformancePct();

        } else { // No performancePoints available
            // Without points or a multiplier, both texts show a dash and the icon is cleared.
            hasPerformance = false;
        }

        if (!hasPerformance) {

            viewModel.setPerfPercent("-");
            viewModel.setPerfPts("-");
            viewModel.setPerfIcon(0);

        } else {

            viewModel.setPerfPercent(numberUtils.percentageFromNumber(performancePercent, 2));

            // Non-index products get the PERFORMANCE_PTS suffix after the amount; indices show the
            // bare number.
            if (isIndices)
                viewModel.setPerfPts(numberUtils.amountFromNumber(performancePts, 2, false));
            else
                viewModel.setPerfPts(numberUtils.amountFromNumber(performancePts, 2, false) + StringLiterals.instance.PERFORMANCE_PTS.toString());

            if (isUp) viewModel.setPerfIcon(R.drawable.triangle_green_up);
            else viewModel.setPerfIcon(R.drawable.triangle_red_down);
        }
    }

    /**
     * Ignored until data with a product has been set; the navigation itself is done by the view.
     */
    public void onBuyButtonClick() {

        if (data != null && data.getProductModel() != null)
            viewModel.navigateToProduct(DirectionProto.BUY, data.getProductModel(), configProvider.isTablet());
    }


    public void onSellButtonClick() {

        if (data != null && data.getProductModel() != null)
            viewModel.navigateToProduct(DirectionProto.SELL, data.getProductModel(), configProvider.isTablet());
    }

    /**
     * Only products flagged as needing a subscription plan react to a tap on the error text.
     */
    public void onErrorStateClick() {

        if (data != null && data.getProductModel() != null && data.getProductModel().getRequiresSubscriptionPlan())
            viewModel.showRequiresSubscriptionDialog();
    }
}
