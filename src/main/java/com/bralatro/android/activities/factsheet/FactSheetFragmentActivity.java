/*
 * Shows a product's factsheet as one of several views (overview, sentiment, news, chart), chosen
 * from an action-bar list spinner. AppModel holds the current view, and
 * getFragmentBySelectedFactsheetView builds the fragment for it. Both onCreate and spinner
 * selection put that fragment into main_fragment_content under one shared tag, which
 * onConfigurationChanged later looks up to fit the chart to the orientation. Changing the view
 * also starts or pauses the remembered chart fragment and records an analytics screen view. Order
 * and trade selections from the chart menu open a modify ticket only between activate and
 * deactivate, and on non-tablet builds the spinner label follows product changes.
 */
package com.bralatro.android.activities.factsheet;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.adapters.ActionBarSpinnerAdapter;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.orderticket.EnterModifyOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.fragments.factsheet.FactsheetChartFragment;
import com.bralatro.android.fragments.factsheet.FactsheetOverviewFragment;
import com.bralatro.android.fragments.news.NewsFragmentNonWidget;
import com.bralatro.android.interfaces.NewsFragmentListener;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.factsheetsentiment.fragments.sentiment.FactsheetSentimentFragment;
import com.bralatro.android.util.analytics.IAnalytics;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.util.analytics.types.AddToWatchlistMethod;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.BaseFactsheetViewModel;
import com.bralatro.android.view.model.ChartMenuViewModel;
import com.bralatro.products.info.view.ProductActionsPopupMenu;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity hosting the Factsheet Fragments.
 */
public class FactSheetFragmentActivity extends BaseFragmentActivity implements NewsFragmentListener {
    /**
     * Every factsheet fragment uses this one tag, since each replace swaps the previous fragment
     * out of the same container; the lookup in onConfigurationChanged relies on it.
     */
    private final static String FRAGMENT_TAG = StringLiterals.instance.MENU_INSIGHTS.toString();

    //Stores the type of the last fragment created so the same fragment
    //is not created again.
    private FactsheetViews lastReturnedFragmentType = null;

    /**
     * The views the spinner actually offers, in display order; spinner positions index straight
     * into this list.
     */
    private List<FactsheetViews> factsheetsToBeDisplayed;

    /**
     * Also maps a FactsheetViews value back to its spinner position, and carries the product name
     * the spinner shows.
     */
    ActionBarSpinnerAdapter spinnerAdapter;

    public static ActivityModel getModel() {
        return AppModel.instance.factsheetActivityModel;
    }

    public FactSheetFragmentActivity() {
        model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null means the current view matches the last fragment built, and in that case nothing is
        // replaced.
        final Fragment f = getFragmentBySelectedFactsheetView();
        if (f != null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.replace(R.id.main_fragment_content, f, FRAGMENT_TAG);
            // commitAllowingStateLoss lets the commit go ahead even if instance state was already
            // saved, unlike the plain commit used when the view is switched later.
            transaction.commitAllowingStateLoss();
        }
        setupFactsheetSpinner();

    }

    private void setupFactsheetSpinner() {
        // The list is rebuilt on every call, so enableActionBar picks up changes in which modules
        // are enabled.
        factsheetsToBeDisplayed = setUpFactSheetViewSpinnerValues();
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

        spinnerAdapter = new ActionBarSpinnerAdapter(this, R.layout.spinner_item_cell, R.id.spinner_item_label,
                factsheetsToBeDisplayed);

        // On non-tablet builds the slot is connected here and again in onResume, and disconnected
        // in onPause.
        if (!BuildConfigProvider.instance.isTablet()) {
            AppModel.instance.factsheetOverviewViewModel.productChangedPort.connect(productChangeSlot);
        }

        getSupportActionBar().setListNavigationCallbacks(spinnerAdapter, new ActionBar.OnNavigationListener() {
            @Override
            public boolean onNavigationItemSelected(int itemPosition, long itemId) {

                FactsheetViews selectedIdViewType = factsheetsToBeDisplayed.get(itemPosition);
                // Picking the view already stored in AppModel does nothing. This covers the
                // selection made by setSelectedNavigationItem below, which points at the current
                // view.
                if (!AppModel.instance.getCurrentFactsheetView().equals(selectedIdViewType))
                    loadFragmentFromSelectedFactsheet(selectedIdViewType);

                return true;
            }


        });
        // Selects the entry for the view already stored in AppModel, so the spinner matches the
        // fragment placed in onCreate.
        getSupportActionBar().setSelectedNavigationItem(getCurrNavigationItemPosition());
        getSupportActionBar().setTitle("");
    }

    private List<FactsheetViews> setUpFactSheetViewSpinnerValues() {
        List<FactsheetViews> factsheetList = new ArrayList<FactsheetViews>();
        // OVERVIEW and CHART are always offered, and SENTIMENT and NEWS depend on app
        // configuration, giving two to four entries. For example, with only news enabled the order
        // is OVERVIEW, NEWS, CHART.
        factsheetList.add(FactsheetViews.OVERVIEW);

        if (AppConfigurationUtil.instance.showClientSentimentModule())
            factsheetList.add(FactsheetViews.SENTIMENT);
        if (AppConfigurationUtil.instance.showNewsModule())
            factsheetList.add(FactsheetViews.NEWS);
        factsheetList.add(FactsheetViews.CHART);
        return factsheetList;
    }

    public void setCurrentActionBarNavigationPosition(FactsheetViews factsheetView) {
        if (getSupportActionBar() != null) {
            // The position comes from the adapter; an index below zero is skipped, so a view
            // missing from the spinner leaves the selection unchanged.
            int spinnerIndex = spinnerAdapter.getPosition(factsheetView);
            if (spinnerIndex >= 0)
                getSupportActionBar().setSelectedNavigationItem(spinnerIndex);
        }
    }

    private int getCurrNavigationItemPosition() {
        FactsheetViews currentFactsheetView = AppModel.instance.getCurrentFactsheetView();
        return spinnerAdapter.getPosition(currentFactsheetView);
    }

    private Fragment getFragmentBySelectedFactsheetView() {
        // FactsheetViews values are enum constants, so the identity check is enough; a match means
        // that fragment type is already on screen.
        if (AppModel.instance.getCurrentFactsheetView() == lastReturnedFragmentType)
            return null;

        // Each branch records its type in lastReturnedFragmentType before returning, so the next
        // call for the same view returns null.
        switch (AppModel.instance.getCurrentFactsheetView()) {
            case OVERVIEW:
                lastReturnedFragmentType = FactsheetViews.OVERVIEW;
                return new FactsheetOverviewFragment();
            case SENTIMENT:
                FactsheetSentimentFragment productSentimentFragment = new FactsheetSentimentFragment();

                lastReturnedFragmentType = FactsheetViews.SENTIMENT;
                return productSentimentFragment;
            case NEWS:
                lastReturnedFragmentType = FactsheetViews.NEWS;
                // Copies the factsheet's product into the news view model before the fragment is
                // created, and the showProductNews argument marks the fragment as product news.
                AppModel.instance.newsViewModel.setProduct(AppModel.instance.factsheetOverviewViewModel.getProduct());
                Fragment newsFragment = new NewsFragmentNonWidget();
                Bundle b = new Bundle();

                b.putBoolean("showProductNews", true);
                newsFragment.setArguments(b);
                return newsFragment;

            case CHART:
            // Any other value falls through to the chart. That fragment is also kept in the chart
            // field, so loadChart and unloadChart can reach it after later view changes.
            default:
                lastReturnedFragmentType = FactsheetViews.CHART;
                chart = new FactsheetChartFragment();
                Bundle args = new Bundle();
                args.putBoolean("enableRotation", true);
                chart.setArguments(args);
                return chart;
        }
    }

    @Override
    protected ProductActionsPopupMenu createProductActionsPopupMenu(View v) {
        ProductActionsPopupMenu factsheetActionsPopupMenu = super.createProductActionsPopupMenu(v);
        // Hides the factsheet-action group in the product popup, since this screen already is the
        // factsheet.
        factsheetActionsPopupMenu.getMenu().setGroupVisible(R.id.group_factsheet_actions, false);
        return factsheetActionsPopupMenu;
    }

    @Override
    protected void activate() {
        super.activate();
        // isActivationComplete is set only after this connection is made and cleared before
        // deactivate runs. onSelectedOrderTradeChanged therefore ignores events outside that
        // window, as well as events with a null value.
        connectObject(appModel.chartMenuViewModel.selectedOrderTradeChangedEvent, "onSelectedOrderTradeChanged");

        isActivationComplete = true;
    }

    @Override
    protected void deactivate() {
        isActivationComplete = false;
        super.deactivate();
        disconnectObject(appModel.chartMenuViewModel.selectedOrderTradeChangedEvent, "onSelectedOrderTradeChanged");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the chart view reacts to rotation. The fragment is found by the shared tag and cast
        // to the chart type.
        if (AppModel.instance.getCurrentFactsheetView() != null &&
                AppModel.instance.getCurrentFactsheetView() == FactsheetViews.CHART) {
            FactsheetChartFragment fragment = (FactsheetChartFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

            // Landscape hides the main menu and sets the window to full screen. Other orientations
            // clear the flag by calling setFlags with value 0 under the FLAG_FULLSCREEN mask;
            // large resize is toggled only when ENABLE_FULLSCREEN_CHARTS is on.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (AppModel.ENABLE_FULLSCREEN_CHARTS) {
                    fragment.disableLargeResize();
                }
                fragment.hideMainMenu();
               
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }
            else {
                if (AppModel.ENABLE_FULLSCREEN_CHARTS) {
                    fragment.enableLargeResize();
                }
                getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Sizes are recomputed after the window flags change and before the chart updates its
            // presentation for the new configuration.
            computeActivitySize();

            fragment.updateChartPresentation(newConfig);
        }
    }

    //  region NewsFragmentListener
    @Override
    public void onWatchlistSelected(final WatchlistSettingsItemModel watchlist, List<ProductModel> products) {
        // Adds the FACTSHEET method so the watchlist action is attributed to this screen.
        onWatchlistSelected(watchlist, products, AddToWatchlistMethod.FACTSHEET);
    }

    //  endregion NewsFragmentListener

    @Override
    public void sellClicked(View view) {
        try {
            // The product is read from the view's tag. A tag of another type throws
            // ClassCastException, and a null tag throws NullPointerException at getCode; both are
            // caught and logged, and nothing is dispatched.
            ProductModel view_product = (ProductModel) view.getTag();
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.SELL, view_product.getCode(), shouldForceFactsheetOnTicketNavigate()));
            // Reached only when the dispatch above did not throw.
            showProgress();
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        } catch (NullPointerException e) {
            Log.i("", "No product set on adapter: " + e.toString());
        }
    }

    @Override
    public void buyClicked(View view) {
        try {
            ProductModel view_product = (ProductModel) view.getTag();
            eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY, view_product.getCode(), shouldForceFactsheetOnTicketNavigate()));
        } catch (ClassCastException e) {
            Log.i("", "Wrong object type set on adapter: " + e.toString());
        } catch (NullPointerException e) {
            Log.i("", "No product set on adapter: " + e.toString());
        }
    }

    //opens the modify ticket when an order or trade is selected.
    public void onSelectedOrderTradeChanged(ChartMenuViewModel.SelectedOrderTradeChangedEvent event) {
        if (event.value != null && isActivationComplete) {
            eventDispatcher.dispatch(EnterModifyOrderTicketEvent.create(event.value, shouldForceFactsheetOnTicketNavigate()));
        }
    }

    private boolean isActivationComplete = false;

    @Override
    public void fragmentBlockingChanged(BaseAppModel.FragmentBlockingChangedEvent fragmentBlockingChangedEvent) {
        // The base handling of blocking changes is not run on this screen.
        return;
    }

    private FactsheetChartFragment chart;

    @Override
    protected int getMainContentResId() {
        return R.layout.main_content;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the connection in onResume, so on non-tablet builds product changes update the
        // spinner while the activity is resumed.
        if (!BuildConfigProvider.instance.isTablet()) {
            AppModel.instance.factsheetOverviewViewModel.productChangedPort.disconnect(productChangeSlot);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!BuildConfigProvider.instance.isTablet()) {
            AppModel.instance.factsheetOverviewViewModel.productChangedPort.connect(productChangeSlot);
        }
    }

    /**
     * Updates the product name shown in the spinner and redraws it; null events and events without
     * a product are skipped.
     */
    private final ISlot<BaseFactsheetViewModel.ProductChangedEvent> productChangeSlot = new ISlot<BaseFactsheetViewModel.ProductChangedEvent>() {
        @Override
        public void receive(BaseFactsheetViewModel.ProductChangedEvent factsheetViewModel) {
            if (factsheetViewModel != null && factsheetViewModel.value != null) {
                spinnerAdapter.setProductName(factsheetViewModel.value.getProductDisplayName());
                spinnerAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void dispatchInfoClickEvent(ProductModel selectedProduct) {
    }

    public void showGsloHelpClicked(View v) {
        // Opens the guaranteed-stop help page inside the app with both trailing flags false,
        // whereas the Reuters pages below pass true for both.
        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(
                AppConfigurationUtil.instance.gsloHelpURL(),
                StringLiterals.instance.FACTSHEET_GUARANTEEDSTOPLOSS.toString(),
                false,
                false));
    }

    @Override
    public void disableActionBar() {
        super.disableActionBar();
        // Standard mode removes the spinner; enableActionBar brings it back by running
        // setupFactsheetSpinner again.
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

    @Override
    public void enableActionBar() {
        super.enableActionBar();
        setupFactsheetSpinner();
    }

    @Override
    public void reuterButtonClicked() {
        String caption = model.getTitle();
        String url = AppConfigurationUtil.instance.reutersWebSiteURL();

        // Opens the Reuters site inside the app, titled with the activity model's title.
        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(url, caption, true, true));
    }

    @Override
    public void reuterRestrictionButtonClicked() {
        String caption = model.getTitle();
        String url = AppConfigurationUtil.instance.reutersRestrictionURL();

        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(url, caption, true, true));
    }

    private void loadFragmentFromSelectedFactsheet(FactsheetViews factsheetView) {
        // Stored first because getFragmentBySelectedFactsheetView reads the view from AppModel and
        // compares it with the last type built.
        AppModel.instance.setCurrentFactsheetView(factsheetView);
        Fragment newFragment = getFragmentBySelectedFactsheetView();
        if (newFragment != null) {
            // Runs before the replace. Switching to the chart creates a new chart, which is then
            // stored in the field and gets tabSelected(0); switching away leaves the field holding
            // the old chart, which gets tabUnSelected(0).
            stopStartChart(newFragment);
            final FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.replace(R.id.main_fragment_content, newFragment, FRAGMENT_TAG);
            // Tracking happens only when a fragment was actually replaced, so re-selecting the
            // same view records no screen view.
            transaction.commit();

            trackFactsheetViewChanged(factsheetView);
        }
    }

    private void trackFactsheetViewChanged(FactsheetViews factsheetView) {
        IAnalytics analytics = InjectorProviderKt.getApplicationComponent().analytics();
        ProductModel selectedProduct = appModel.factsheetSentimentViewModel.getProduct();
        // The product comes from the sentiment view model, and a null asset type is reported as an
        // empty string.
        String assetType = selectedProduct.getAssetType() != null ? selectedProduct.getAssetType() : "";
        String instrumentCode = selectedProduct.getCode().getInstrumentCode();
        switch (factsheetView) {
            case OVERVIEW:
                analytics.trackEvent(new ScreenViewEvent.FactsheetOverview(instrumentCode, assetType));
                break;
            case SENTIMENT:
                analytics.trackEvent(new ScreenViewEvent.FactsheetSentiment(instrumentCode, assetType));
                break;
            case NEWS:
                analytics.trackEvent(new ScreenViewEvent.FactsheetNews(instrumentCode, assetType));
                break;
            case CHART:
                analytics.trackEvent(new ScreenViewEvent.FactsheetChart(instrumentCode, assetType));
                break;
        }
    }

    private void stopStartChart(Fragment newFragment) {
        if (isLiveChartFragmentSelected(newFragment)) {
            loadChart();
        }
        else {
            unloadChart();
        }
    }

    private boolean isLiveChartFragmentSelected(Fragment newFragment) {
        // Requires an exact class match, so a subclass of FactsheetChartFragment would not count
        // as the chart.
        return newFragment.getClass().equals(FactsheetChartFragment.class);
    }

    private void loadChart() {
        // chart stays null until a chart view has been built, so both helpers do nothing before
        // then.
        if (chart != null)
            chart.tabSelected(0);
    }

    private void unloadChart() {
        if (chart != null)
            chart.tabUnSelected(0);
    }
}
