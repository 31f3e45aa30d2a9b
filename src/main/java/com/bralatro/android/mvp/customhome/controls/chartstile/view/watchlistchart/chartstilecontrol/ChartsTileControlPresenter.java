/*
 * Drives the watchlist charts tile from the shared data object. A new watchlist id loads its
 * settings model, fills the item list and subscribes to summary chart data. Each new item list
 * either picks an empty view or shows the items, requests product details and subscribes to
 * prices. Product detail replies, price updates and chart data all end in viewModel.rebind, so the
 * tile redraws from item data changed in place. onRemoved releases the data, price and chart
 * subscriptions.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol;

import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.ChartLineRenderInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetChartTileDataInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetProductsDetailsInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.GetWatchlistSettingModelInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.interactor.SaveWatchlistSettingsInteractor;
import com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol.chartstileitemcontrol.ChartsTileItemControlData;
import com.bralatro.android.mvp.network.productpricesubscription.interfaces.ICfdProductPriceSubscription;
import com.bralatro.android.mvp.utils.navigation.NavigationCommand;
import com.bralatro.android.mvp.utils.navigation.WatchlistNavigationCommand;
import com.bralatro.android.services.summarychart.serviceapi.ISummaryChartService;
import com.bralatro.iphone.utils.StringUtils;
import com.bralatro.types.Optional;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChartsTileControlPresenter extends BasePresenter<ChartsTileControlView> {

    /**
     * Holds the two subscriptions made in the constructor. They are disposed only in onRemoved.
     */
    private final CompositeDisposable dataSubscription = new CompositeDisposable();
    /**
     * Starts as an empty disposable so getChartData and onRemoved can dispose it before any real
     * subscription exists.
     */
    private Disposable chartsSubscription = Disposables.empty();

    private final ChartLineRenderInteractor chartLineRenderInteractor;
    private final GetProductsDetailsInteractor getProductsDetailsInteractor;
    private final WatchlistNavigationCommand watchlistNavigationCommand;
    private final GetChartTileDataInteractor getChartTileDataInteractor;
    private final GetWatchlistSettingModelInteractor getWatchlistSettingModelInteractor;
    private final ICfdProductPriceSubscription iCfdProductPriceSubscription;
    private final NavigationCommand librarySearchNavigationCommand;
    private final SaveWatchlistSettingsInteractor saveWatchlistSettingsInteractor;

    /**
     * Set on each id change and may be null. A null model with a non-empty id is treated as a
     * deleted watchlist.
     */
    private WatchlistSettingsItemModel watchlistModel;
    private ChartsTileControlData data;

    private ColorResourceLocator colorResourceLocator;

    private ISummaryChartService summaryChartService;

    //-- callbacks --//

    Consumer<SummaryChartDataForProduct> callBackForChartDataRequest = new Consumer<SummaryChartDataForProduct>() {
        @Override
        public void accept(SummaryChartDataForProduct summaryChartDataForProduct) throws Exception {
            onChartDataReceived(summaryChartDataForProduct);
        }
    };

    private Consumer<Collection<ProductModel>> productUpdateAction = new Consumer<Collection<ProductModel>>() {
        @Override
        public void accept(Collection<ProductModel> newProducts) throws Exception {
            viewModel.rebind();
        }
    };

    /**
     * Ignores the emitted list and rereads the subject's current value instead.
     */
    private Consumer<List<ChartsTileItemControlData>> itemsDataChangedSubscriber = new Consumer<List<ChartsTileItemControlData>>() {
        @Override
        public void accept(List<ChartsTileItemControlData> chartsTileItemControlDatas) {
            setUpWatchListChartItems();
        }
    };

    public ChartsTileControlPresenter(
            ChartsTileControlView viewModel,
            ChartsTileControlData data,
            GetChartTileDataInteractor getChartTileDataInteractor,
            GetWatchlistSettingModelInteractor getWatchlistSettingModelInteractor,
            GetProductsDetailsInteractor getProductsDetailsInteractor,
            ChartLineRenderInteractor chartLineRenderInteractor,
            ICfdProductPriceSubscription iCfdProductPriceSubscription,
            NavigationCommand librarySearchNavigationCommand,
            WatchlistNavigationCommand watchlistNavigationCommand,
            SaveWatchlistSettingsInteractor saveWatchlistSettingsInteractor,
            ISummaryChartService summaryChartService,
            ColorResourceLocator colorResourceLocator) {

        super(viewModel);

        this.colorResourceLocator = colorResourceLocator;
        this.data = data;
        this.getChartTileDataInteractor = getChartTileDataInteractor;
        this.getWatchlistSettingModelInteractor = getWatchlistSettingModelInteractor;
        this.getProductsDetailsInteractor = getProductsDetailsInteractor;
        this.chartLineRenderInteractor = chartLineRenderInteractor;
        this.iCfdProductPriceSubscription = iCfdProductPriceSubscription;
        this.librarySearchNavigationCommand = librarySearchNavigationCommand;
        this.watchlistNavigationCommand = watchlistNavigationCommand;
        this.saveWatchlistSettingsInteractor = saveWatchlistSettingsInteractor;
        this.summaryChartService = summaryChartService;

        // Both subjects emit at once on subscribe, so setup runs inside the constructor. The id
        // emission runs first, and unless the watchlist is deleted it pushes a new item list. The
        // items subscription is not attached yet at that point, so it receives only the latest
        // list, and setUpWatchListChartItems runs once.
        dataSubscription.add(this.data.getWatchlistIdObservable().subscribe((Consumer<Optional<String>>) optionalWatchlistId -> onWatchlistIdDataChanged(optionalWatchlistId.getValue())));
        dataSubscription.add(this.data.getItemsData().subscribe(itemsDataChangedSubscriber));
    }

    /**
     * An empty or null id never counts as deleted, so it takes the else branch even when the model
     * is null. Pushing the item list triggers setUpWatchListChartItems once subscribed, and
     * getChartData then resubscribes chart data for the new items.
     */
    private void onWatchlistIdDataChanged(String newWatchlistId) {
        watchlistModel = getWatchlistSettingModelInteractor.call(newWatchlistId);

        if (isWatchlistDeleted(newWatchlistId)) {
            viewModel.showWatchlistDeleted();
        } else {
            watchlistNavigationCommand.watchlistSettingsItemModel(watchlistModel);
            data.setItemsData(getChartTileDataInteractor.getChartListData(watchlistModel));
            getChartData();
        }
    }

    private boolean isWatchlistDeleted(String watchlistId) {
        return !StringUtils.isEmpty(watchlistId) && watchlistModel == null;
    }

    /**
     * The id is set first, which reloads the whole tile through the subject, and then the settings
     * are saved.
     */
    public void onUserSelectedWatchlist(String watchlistId) {
        data.setWatchlistId(watchlistId);
        saveWatchlistSettingsInteractor.call();
    }

    /**
     * There are three cases. A blank id (whitespace-only counts) shows the no-watchlist view. An
     * id with an empty list gives the adapter that empty list and count 0, then picks the no-items
     * view. Otherwise it loads product details, subscribes to prices, and shows the dots and
     * pages.
     */
    private void setUpWatchListChartItems() {
        if (StringUtils.isEmptyTrim(data.getWatchlistId())) {
            viewModel.setEmptyViewToNoWatchlistSelected();
        } else if (data.getItemsData().getValue().isEmpty()) {
            viewModel.showWatchlistsView(data.getItemsData().getValue(), 0);
            viewModel.setEmptyViewToNoItemsInWatchlist();
        } else {
            setupDataListResponder(data.getItemsData().getValue());
            setupSubscriptions(data.getItemsData().getValue());
            int additionalItems = getChartTileDataInteractor.getAdditionalItems(watchlistModel);

            String additionalItemsText = valueForAdditionalWatchlistItems(additionalItems);
            // The dot count includes null placeholder entries. For example, 5 items plus one null
            // gives 6 dots, and with 12 additional items the last dot reads "+12".
            viewModel.showIndicatorDots(data.getItemsData().getValue().size(), additionalItemsText);
            viewModel.showWatchlistsView(data.getItemsData().getValue(), additionalItems);
        }
    }

    /**
     * Zero or negative gives null, so there is no label. 7 gives "+7", 99 gives "+99" and 100
     * gives ">99".
     */
    private String valueForAdditionalWatchlistItems(int moreItemsCount) {
        String retVal = null;

        if (moreItemsCount > 0) {
            if (moreItemsCount < 100) {
                retVal = "+" + String.valueOf(moreItemsCount); // "+(N)"
            } else {
                retVal = ">99"; // -> "more than 99"
            }
        }

        return retVal;
    }

    /**
     * Codes are gathered from non-null items only. Detail replies and cache clears both trigger a
     * rebind, and a timeout does nothing.
     */
    private void setupDataListResponder(List<ChartsTileItemControlData> watchlistItems) {
        if (watchlistItems.isEmpty()) {
            return; // no items
        }

        List<ProductCode> adapterData = new ArrayList<>();
        for (ChartsTileItemControlData itemData : watchlistItems) {
            if (itemData != null) {
                adapterData.add(itemData.getProductModel().getCode());
            }
        }

        getProductsDetailsInteractor.getProductDetails(adapterData, new ProductDetailsStateMachine.ProductDetailsResponder() {
            @Override
            public void productDetailsResponse(List<ProductModel> products) {
                viewModel.rebind();
            }

            @Override
            public void productDetailsDidTimeout() {
            }

            @Override
            public void onProductCacheCleared(ProductCacheClearedEvent e) {
                viewModel.rebind();
            }
        });
    }

    /**
     * The HashSet drops duplicate product models. The current price subscription is disposed
     * before subscribing again, and nothing is subscribed when there are no products. Every price
     * update triggers a rebind.
     */
    private void setupSubscriptions(List<ChartsTileItemControlData> watchlistItems) {
        Set<ProductModel> productModels = new HashSet<>();
        if (watchlistItems != null) {
            for (ChartsTileItemControlData dataItem : watchlistItems) {
                if (dataItem != null) {
                    productModels.add(dataItem.getProductModel());
                }
            }
        }

        unsubscribeFromPriceSubscriptions();

        if (productModels.size() > 0) {
            iCfdProductPriceSubscription
                    .setProductModels(productModels)
                    .setHLOCFlag(true)
                    .setPriceLevel1Flag(true)
                    .subscribe(productUpdateAction);
        }
    }

    public void onRemoved() {
        dataSubscription.dispose();
        unsubscribeFromPriceSubscriptions();
        chartsSubscription.dispose();
    }

    private void unsubscribeFromPriceSubscriptions() {
        // The null and isDisposed checks let this be called more than once, from
        // setupSubscriptions and from onRemoved.
        if (iCfdProductPriceSubscription != null && !iCfdProductPriceSubscription.isDisposed()) {
            iCfdProductPriceSubscription.dispose();
        }
    }

    public void onUserNoItemsInWatchlistClick() {
        librarySearchNavigationCommand.navigate();
    }

    /**
     * A set is used, so a product listed twice is requested once. Null items are skipped.
     */
    public void getChartData() {
        HashSet<ProductCode> adapterData = new HashSet<>();

        for (ChartsTileItemControlData dataItem : data.getItemsData().getValue()) {
            if (dataItem != null) {
                adapterData.add(dataItem.getProductModel().getCode());
            }
        }

        // 1. Unsubscribe from any previous subscription
        chartsSubscription.dispose();

        // 2. Subscribe with the new product codes
        chartsSubscription = summaryChartService.subscribeToProducts(adapterData, callBackForChartDataRequest);
    }

    /**
     * The matching item is updated in place first, so the rebind picks up the new chart line.
     */
    private void onChartDataReceived(SummaryChartDataForProduct summaryChartDataForProduct) {
        updateChartInsideTileData(summaryChartDataForProduct);
        viewModel.rebind();
    }

    /**
     * The three colors are set on the shared interactor before every mapping. Only the first item
     * with a matching code gets the data, so a later duplicate of the same product is left
     * unchanged.
     */
    private void updateChartInsideTileData(SummaryChartDataForProduct summaryChartDataForProduct) {
        chartLineRenderInteractor
                .setPrevColor(colorResourceLocator.getColor(R.color.chart_previous_day))
                .setCurrentBottomColor(colorResourceLocator.getColor(R.color.chart_below_previous_day))
                .setCurrentTopColor(colorResourceLocator.getColor(R.color.chart_above_previous_day));

        for (ChartsTileItemControlData dataItem : data.getItemsData().getValue()) {
            if (dataItem != null && dataItem.getProductModel().getCode().equals(summaryChartDataForProduct.getProductCode())) {
                dataItem.setSummaryChartLineRenderReadyData(chartLineRenderInteractor.mapToLineRenderData(summaryChartDataForProduct.getSummaryChartData()));
                break;
            }
        }
    }

    /**
     * Uses the navigation command that onWatchlistIdDataChanged already gave the current watchlist
     * model.
     */
    public void onAdditionalItemsViewClicked() {
        watchlistNavigationCommand.navigate();
    }
}
