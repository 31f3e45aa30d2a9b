/*
 * Drives one watchlist tile that shows client sentiment for a product. setData accepts a
 * ClientSentimentMainProductData, feeds the sentiment numbers to the combined donut graph
 * presenter, then pushes the product title, price, an error state and two sentiment sides to the
 * view model. The show-all and show-top flags choose all-client or top-client figures; the left
 * side uses position percentages and the right side notional percentages. Each side is built into
 * a SentimentSideData holding its snapshot and end-of-day percent, texts from the info utils, an
 * icon and a color. All helpers read the stored data, so they only run after setData has assigned
 * it.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralatro.android.R;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.ClientSentimentDataModel;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item.WatchlistSentimentTileItemControl.SentimentGraphType;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphData;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.ClientSentimentMainProductData;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoUtils;

import javax.inject.Inject;

public class WatchlistSentimentTileItemPresenter extends BasePresenter<IWatchlistSentimentTileItemViewModel>
{
    private static final String EMPTY_STRING = "";
    private static final String PRICE_EMPTY = "--";

    /**
     * Both values are passed unchanged into every ClientSentimentCombinedDonutGraphData this
     * presenter builds.
     */
    private static final float EOD_TO_SNAPSHOT_MARGIN = 5f;
    private static final boolean INCLUDE_LABELS = false;

    @DrawableRes private static final int LEFT_SIDE_ICON = R.drawable.ic_cmc_sentiment_people;
    @DrawableRes private static final int RIGHT_SIDE_ICON = R.drawable.ic_cmc_sentiment_dollar;

    private ClientSentimentCombinedDonutGraphPresenter graphPresenter;
    private ClientSentimentMainProductInfoUtils infoUtils;
    /**
     * Last accepted data; every helper below reads it without a null check, so setData must assign
     * it before they run.
     */
    private ClientSentimentMainProductData data;

    @Inject
    public WatchlistSentimentTileItemPresenter(IWatchlistSentimentTileItemViewModel viewModel, ClientSentimentCombinedDonutGraphPresenter graphPresenter, ClientSentimentMainProductInfoUtils infoUtils)
    {
        super(viewModel);
        this.graphPresenter = graphPresenter;
        this.infoUtils = infoUtils;
    }

    @Override
    public void setData(BaseData data)
    {
        // Any other BaseData type is ignored, which leaves the previous data, graph and view
        // untouched; the graph is set up before the view.
        if (data instanceof ClientSentimentMainProductData) {
            this.data = (ClientSentimentMainProductData) data;
            setupGraph();
            setupView();
        }
    }

    private void setupGraph()
    {
        ClientSentimentModel clientSentimentModel = data.getClientSentimentModel();
        ClientSentimentDataModel clientSentimentDataModel = clientSentimentModel != null ? clientSentimentModel.getClientSentimentData() : null;

        // The data model is null when the sentiment model or its data is missing, and it is passed
        // through as is, along with both display flags.
        ClientSentimentCombinedDonutGraphData graphData = new ClientSentimentCombinedDonutGraphData(clientSentimentDataModel, data.isShowAllData(), data.isShowTopData(), EOD_TO_SNAPSHOT_MARGIN, INCLUDE_LABELS);
        graphPresenter.setData(graphData);
    }

    private void setupView()
    {
        ProductModel activeProduct = data.getActiveProduct();
        SentimentSideData sentimentSideLeft = getLeftHandSideData();
        SentimentSideData sentimentSideRight = getRightHandSideData();

        // Title and price are written before the error check, so they still show when a primary
        // error then hides the sentiment sides.
        setTitle(activeProduct);
        setPrice(activeProduct);

        // A null product yields no error, so the error state is hidden and the sides show the
        // default values the builders produce.
        SentimentTileErrorData errorData = getErrorData(activeProduct, sentimentSideLeft, sentimentSideRight);
        if (errorData != null && errorData.errorType == SentimentTileErrorType.PRIMARY)
        {
            // A primary error replaces the sentiment data entirely
            viewModel.showPrimaryErrorState(errorData.errorString);
            return;
        }
        else if (errorData != null && errorData.errorType == SentimentTileErrorType.SECONDARY)
        {
            // A secondary error is shown alongside the sentiment sides, which are still filled in
            // below.
            viewModel.showSecondaryErrorState(errorData.errorString);
        }
        else
        {
            viewModel.hideErrorState();
        }

        setSentimentData(sentimentSideLeft, sentimentSideRight);
    }

    private void setTitle(ProductModel activeProduct)
    {
        if (activeProduct != null)
        {
            viewModel.setProductTitle(activeProduct.getProductDisplayName());
        }
        else
        {
            viewModel.setProductTitle(EMPTY_STRING);
        }
    }

    /**
     * A missing product clears the price with an empty string, while a product with no price model
     * or no mid price shows "--"; the mid price is shown through its own toString with no
     * formatting here.
     */
    private void setPrice(@Nullable ProductModel activeProduct)
    {
        if (activeProduct != null)
        {
            ProductPriceModel priceModel = activeProduct.getPrice();
            if (priceModel != null && priceModel.getMidPrice() != null)
            {
                viewModel.setProductPrice(priceModel.getMidPrice().toString());
            }
            else
            {
                viewModel.setProductPrice(PRICE_EMPTY);
            }
        }
        else
        {
            viewModel.setProductPrice(EMPTY_STRING);
        }
    }

    /**
     * Both sides must be non-null; every side builder returns an object even when there is no
     * sentiment data.
     */
    private void setSentimentData(@NonNull SentimentSideData sentimentSideLeft, @NonNull SentimentSideData sentimentSideRight)
    {
        viewModel.setLeftTitle(sentimentSideLeft.title, sentimentSideLeft.color);
        viewModel.setLeftSubtitle(sentimentSideLeft.subtitle, sentimentSideLeft.color);
        viewModel.setLeftIcon(sentimentSideLeft.icon);

        viewModel.setRightTitle(sentimentSideRight.title, sentimentSideRight.color);
        viewModel.setRightSubtitle(sentimentSideRight.subtitle, sentimentSideRight.color);
        viewModel.setRightIcon(sentimentSideRight.icon);
    }

    /**
     * Checks run in a fixed priority and the first match wins; for example, a product that is both
     * suspended and needs a subscription reports only the suspended message. Product flags are
     * tested before the percentages, so a product that is not yet tradable gets a primary error
     * even when sentiment values exist.
     */
    @Nullable
    private SentimentTileErrorData getErrorData(@Nullable ProductModel activeProduct, @NonNull SentimentSideData sentimentSideLeft, @NonNull SentimentSideData sentimentSideRight)
    {
        if (activeProduct == null)
        {
            return null;
        }

        if (activeProduct.getForwardsNotYetTradable())
        {
            return new SentimentTileErrorData(SentimentTileErrorType.PRIMARY, StringLiterals.instance.PRICE_NOT_YET_TRADEABLE.toString());
        }
        else if (activeProduct.getForwardsNoLongerTradable())
        {
            return new SentimentTileErrorData(SentimentTileErrorType.PRIMARY, StringLiterals.instance.PRICE_NO_LONGER_TRADEABLE.toString());
        }
        else if (activeProduct.getTradingSuspended())
        {
            return new SentimentTileErrorData(SentimentTileErrorType.SECONDARY, StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString());
        }
        else if (activeProduct.getRequiresSubscriptionPlan())
        {
            return new SentimentTileErrorData(SentimentTileErrorType.SECONDARY, StringLiterals.instance.PRICE_FOR_SUBSCRIBED_ONLY.toString());
        }
        else if (!isPercentValid(sentimentSideLeft.percent) && !isPercentValid(sentimentSideRight.percent))
        {
            // No snapshot values; it is only a primary error when the end of day values are missing too
            if (!isPercentValid(sentimentSideLeft.eodPercent) && !isPercentValid(sentimentSideRight.eodPercent))
            {
                // Example: snapshot percents null and -1 are both invalid; if the end-of-day
                // values are 40 and null, the left one is valid, so the error is secondary and the
                // sides still render.
                return new SentimentTileErrorData(SentimentTileErrorType.PRIMARY, StringLiterals.instance.SENTIMENT_NO_VALUE.toString());
            }
            return new SentimentTileErrorData(SentimentTileErrorType.SECONDARY, StringLiterals.instance.SENTIMENT_NO_VALUE.toString());
        }

        return null;
    }

    /**
     * Zero counts as valid; only null or negative values are rejected.
     */
    private boolean isPercentValid(Integer percent)
    {
        return percent != null && percent >= 0;
    }

    private int getSentimentGraphType()
    {
        // Only show-all without show-top selects all clients; every other combination, including
        // both false or both true, falls back to top clients.
        if (data.isShowAllData() && !data.isShowTopData())
        {
            return SentimentGraphType.ALL_CLIENTS; // all clients graph
        }
        else //Default to top clients graph
        {
            return SentimentGraphType.TOP_CLIENTS;
        }
    }

    private SentimentSideData getLeftHandSideData()
    {
        switch(getSentimentGraphType())
        {
            case SentimentGraphType.ALL_CLIENTS:
                return getLeftAllClientsInfo();
            case SentimentGraphType.TOP_CLIENTS:
                return getLeftTopClientsInfo();
            // getSentimentGraphType only returns the two cases above, so this branch does not run
            // with the shown code.
            default:
                return getLeftAllClientsInfo();
        }
    }

    private SentimentSideData getRightHandSideData()
    {
        switch(getSentimentGraphType())
        {
            case SentimentGraphType.ALL_CLIENTS:
                return getRightAllClientsInfo();
            case SentimentGraphType.TOP_CLIENTS:
                return getRightTopClientsInfo();
            default:
                return getRightAllClientsInfo();
        }
    }

    //
    // LEFT HAND SIDE SENTIMENT SIDE DATA
    //

    private SentimentSideData getLeftAllClientsInfo()
    {
        // These defaults stay when the sentiment model or its data is null: no percents and the
        // short styling.
        Integer snapshotPercent = null;
        Integer eodPercent = null;
        boolean isLong = false;

        ClientSentimentModel clientSentimentModel = data.getClientSentimentModel();
        if (clientSentimentModel != null)
        {
            ClientSentimentDataModel clientSentimentData = clientSentimentModel.getClientSentimentData();
            if (clientSentimentData != null)
            {
                snapshotPercent = clientSentimentData.getLongPercentPositionsAllClients();
                eodPercent = clientSentimentData.getEodLongPercentPositionsAllClients();
                // Only the snapshot value decides the direction, with 50 as the threshold: 50 is
                // long and 49 is short. A null snapshot is treated as short even when an
                // end-of-day value exists.
                isLong = snapshotPercent != null && snapshotPercent >= 50;
            }
        }

        // The title is built from the snapshot percent only; eodPercent is kept just for the error
        // check in getErrorData.
        String title = infoUtils.getPercentStringForValue(snapshotPercent, isLong);
        // The all-clients left side passes true as the second flag and the right side passes
        // false; the top-client sides pass the inverse of isLong instead.
        String subtitle = infoUtils.getBoughtSoldString(isLong, true);
        int color = isLong ?
                R.color.factsheet_client_sentiment_desc_all_long_color :
                R.color.factsheet_client_sentiment_desc_all_short_color;

        return new SentimentSideData(
                snapshotPercent,
                eodPercent,
                title,
                subtitle,
                LEFT_SIDE_ICON,
                color);
    }

    private SentimentSideData getLeftTopClientsInfo()
    {
        Integer snapshotPercent = null;
        Integer eodPercent = null;
        boolean isLong = false;

        ClientSentimentModel clientSentimentModel = data.getClientSentimentModel();
        if (clientSentimentModel != null)
        {
            ClientSentimentDataModel clientSentimentData = clientSentimentModel.getClientSentimentData();
            if (clientSentimentData != null)
            {
                snapshotPercent = clientSentimentData.getLongPercentPositionsTopClients();
                eodPercent = clientSentimentData.getEodLongPercentPositionsTopClients();
                isLong = snapshotPercent != null && snapshotPercent >= 50;
            }
        }

        String title = infoUtils.getPercentStringForValue(snapshotPercent, isLong);
        // Here the second flag follows the direction: a long side passes false and a short side
        // passes true.
        String subtitle = infoUtils.getBoughtSoldString(isLong, !isLong);

        int color = isLong ?
                R.color.factsheet_client_sentiment_desc_top_long_color :
                R.color.factsheet_client_sentiment_desc_top_short_color;

        return new SentimentSideData(
                snapshotPercent,
                eodPercent,
                title,
                subtitle,
                LEFT_SIDE_ICON,
                color);
    }

    //
    // RIGHT HAND SIDE SENTIMENT SIDE DATA
    //

    private SentimentSideData getRightAllClientsInfo()
    {
        Integer snapshotPercent = null;
        Integer eodPercent = null;
        boolean isLong = false;

        ClientSentimentModel clientSentimentModel = data.getClientSentimentModel();
        if (clientSentimentModel != null)
        {
            ClientSentimentDataModel clientSentimentData = clientSentimentModel.getClientSentimentData();
            if (clientSentimentData != null)
            {
                // The right side reads notional percentages rather than position percentages, with
                // the same 50 threshold and null handling as the left.
                snapshotPercent = clientSentimentData.getLongPercentNotionalAllClients();
                eodPercent = clientSentimentData.getEodLongPercentNotionalAllClients();
                isLong = snapshotPercent != null && snapshotPercent >= 50;
            }
        }

        String title = infoUtils.getPercentStringForValue(snapshotPercent, isLong);
        String subtitle = infoUtils.getBoughtSoldString(isLong, false);

        int color = isLong ?
                R.color.factsheet_client_sentiment_desc_all_long_color :
                R.color.factsheet_client_sentiment_desc_all_short_color;

        return new SentimentSideData(
                snapshotPercent,
                eodPercent,
                title,
                subtitle,
                RIGHT_SIDE_ICON,
                color);
    }

    private SentimentSideData getRightTopClientsInfo()
    {
        Integer snapshotPercent = null;
        Integer eodPercent = null;
        boolean isLong = false;

        ClientSentimentModel clientSentimentModel = data.getClientSentimentModel();
        if (clientSentimentModel != null)
        {
            ClientSentimentDataModel clientSentimentData = clientSentimentModel.getClientSentimentData();
            if (clientSentimentData != null)
            {
                snapshotPercent = clientSentimentData.getLongPercentNotionalTopClients();
                eodPercent = clientSentimentData.getEodLongPercentNotionalTopClients();
                isLong = snapshotPercent != null && snapshotPercent >= 50;
            }
        }

        String title = infoUtils.getPercentStringForValue(snapshotPercent, isLong);
        String subtitle = infoUtils.getBoughtSoldString(isLong, !isLong);

        int color = isLong ?
                R.color.factsheet_client_sentiment_desc_top_long_color :
                R.color.factsheet_client_sentiment_desc_top_short_color;

        return new SentimentSideData(
                snapshotPercent,
                eodPercent,
                title,
                subtitle,
                RIGHT_SIDE_ICON,
                color);
    }

    /**
     * One side of the tile: percent and eodPercent may be null, title and subtitle come from the
     * info utils, and icon and color are resource ids.
     */
    private static class SentimentSideData
    {
        Integer percent;
        Integer eodPercent;
        String title;
        String subtitle;
        @DrawableRes int icon;
        @ColorRes int color;

        SentimentSideData(Integer percent, Integer eodPercent, String title, String subtitle, @DrawableRes int icon, @ColorRes int color)
        {
            this.percent = percent;
            this.eodPercent = eodPercent;
            this.title = title;
            this.subtitle = subtitle;
            this.icon = icon;
            this.color = color;
        }
    }

    /**
     * Int constants for the error kind: PRIMARY replaces the sentiment sides with the error, while
     * SECONDARY shows the error and keeps them.
     */
    private @interface SentimentTileErrorType {
        int PRIMARY = 0;
        int SECONDARY = 1;
    }

    /**
     * Pairs an error kind with its message, which getErrorData takes from StringLiterals.
     */
    private static class SentimentTileErrorData
    {
        @SentimentTileErrorType int errorType;
        String errorString;

        SentimentTileErrorData(@SentimentTileErrorType int errorType, @Nullable String errorString)
        {
            this.errorType = errorType;
            this.errorString = errorString;
        }
    }
}
