/*
 * Shows the detail of the binary history event currently stored as the shared history detail in
 * the app model: a history cell used as a footer, plus a child FactsheetChartFragment. It turns
 * that event into a BinariesChartMarkerDataModel and hands it to the shared chart marker update
 * model. For settled and closed events it also builds lightweight order objects for the open and
 * close markers. A chart is added only while the fragment is visible, an event is selected and its
 * product model resolves, and it is removed when the fragment becomes hidden or is deactivated.
 * onResume and onPause only unhide and hide it, and a spinner over the chart pane follows
 * fragment-blocking events from the app model.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.FactsheetStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.controls.BinariesHistoryCell;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.factsheet.FactsheetChartFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.BinaryHistoryDetailsModel;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.model.binaries.BinariesAppParentModelContainer;
import com.bralatro.android.model.binaries.BinariesChartMarkerDataModel;
import com.bralatro.android.model.binaries.BinariesChartMarkerUpdateModel;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.android.tasks.PriceActivationTask;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.model.BinaryType;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.binary.model.enums.BinaryResult;
import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.ticket.binary.model.enums.BinaryTradingStatus;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.binary.providers.BinaryProductProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bralatro.common.model.Direction;

public class BinariesHistoryDetailFragment extends BaseFragment
{

    /**
     * The same tag is used to add the chart and to find it again in hideChart and unhideChart.
     */
    private static final String CHART_FRAGMENT_TAG = "BINARIES_DETAIL_HISTORY_CHART";
    /**
     * Argument key read in onCreateView. A missing key or missing arguments leave the footer
     * shown.
     */
    public static String SHOW_BINARIES_HISTORY_FOOTER = "SHOW_BINARIES_HISTORY_FOOTER";
    private ViewGroup chartPaneSpinnerView;
    private BinariesHistoryCell historyCell;
    /**
     * Built in onCreateView and given to every chart created by addChart. It must be non-null
     * before loadOrRemoveChart will add a chart.
     */
    private Bundle currBundleArgs;
    boolean showFooter = true;
    /**
     * The chart attached by addChart, or null when none is attached. It keeps a second chart from
     * being added while one exists.
     */
    private FactsheetChartFragment chart;
    /**
     * Records whether the spinner is running, so startLoading and stopLoading run only when the
     * state changes.
     */
    private boolean chartPaneLoading;
    /**
     * Read-only order holding just an id, product key, direction, open time and open price, and
     * always reporting settled status. It exists only to fill the related-orders list of the
     * marker model. Every other getter returns null or a fixed value, and the listener and setter
     * methods do nothing.
     */
    private class HistoryBinaryOrder implements IBinaryOrder
    {
        private final String orderId;
        private final String productCode;
        private final boolean isBuy;
        private final Date openTradeTime;
        private final BigDecimal tradeInstrumentPrice;

        public HistoryBinaryOrder(String orderId, String productCode, boolean isBuy, Date openTradeTime, BigDecimal openingTradePrice)
        {
            this.orderId = orderId;
            this.productCode = productCode;
            this.isBuy = isBuy;
            this.openTradeTime = openTradeTime;
            // One price backs both getOpenPrice and getOpenInstrumentPrice.
            this.tradeInstrumentPrice = openingTradePrice;
        }

        @Override
        public String getBinaryInstrumentPositionKeyStr()
        {
            return null;
        }

        @Override
        public void setBinaryInstrumentPositionKeyStr(final String binaryInstrumentPositionKeyStr)
        {
        }

        @Override
        public String getBinaryPositionKeyStr()
        {
            return null;
        }

        @Override
        public void setBinaryPositionKeyStr(final String binaryPositionKeyStr)
        {
        }

        @Override
        public String getOrderId()
        {
            return orderId;
        }

        @Override
        public String getProductKey()
        {
            return productCode;
        }

        @Override
        public String getPositionKey()
        {
            return null;
        }

        @Override
        public void removeOrderModelListener(final OrderModelListener<IBinaryOrder> model)
        {
        }

        @Override
        public void addOrderModelListener(final OrderModelListener<IBinaryOrder> model)
        {
        }

        @Override
        public BinaryProductProvider getProductProvider()
        {
            return null;
        }

        @Override
        public SettingsProvider getSettingsProvider()
        {
            return null;
        }

        @Override
        public boolean isTradingSuspended()
        {
            return false;
        }

        @Override
        public void destroy()
        {
        }

        @Override
        public String getInstrument()
        {
            return null;
        }

        @Override
        public Direction getDirection()
        {
            return isBuy ? Direction.BUY : Direction.SELL;
        }

        @Override
        public BinaryType getBinaryType()
        {
            return null;
        }

        @Override
        public String getTenorName()
        {
            return null;
        }

        @Override
        public BinaryOrderState getState()
        {
            return null;
        }

        @Override
        public BigDecimal getQuantity()
        {
            return null;
        }

        @Override
        public Date getOpenTime()
        {
            return openTradeTime;
        }

        @Override
        public Date getSettleTime()
        {
            return null;
        }

        @Override
        public Date getTenorStartTime()
        {
            return null;
        }

        @Override
        public Integer getPriceNumberOfDecimals()
        {
            return null;
        }

        @Override
        public Integer getPriceHighlightedNumberOfDecimals()
        {
            return null;
        }

        @Override
        public BinaryTradingStatus getTradingStatus()
        {
            return BinaryTradingStatus.SETTLED;
        }

        @Override
        public BinaryResult getResult()
        {
            return BinaryResult.NONE;
        }

        @Override
        public BigDecimal getOpenPrice()
        {
            return tradeInstrumentPrice;
        }

        @Override
        public BigDecimal getOpenInstrumentPrice()
        {
            return tradeInstrumentPrice;
        }

        @Override
        public BigDecimal getOpenTradeAmount()
        {
            return null;
        }

        @Override
        public BigDecimal getStrikePrice()
        {
            return null;
        }

        @Override
        public BigDecimal getStrikePriceAdditional()
        {
            return null;
        }

        @Override
        public BigDecimal getMidPrice()
        {
            return null;
        }

        @Override
        public BigDecimal getBidPrice()
        {
            return null;
        }

        @Override
        public BigDecimal getAskPrice()
        {
            return null;
        }

        @Override
        public BigDecimal getProfitLoss()
        {
            return null;
        }

        @Override
        public boolean isBinarySettled()
        {
            return true;
        }

        @Override
        public Date getExpiryTime()
        {
            return null;
        }

        @Override
        public int compareTo(final IBinaryOrder another)
        {
            // Every instance compares equal to any other order.
            return 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.binaries_history_detail_fragment, container, false);

        final Bundle bundle = getArguments();
        // Without arguments, showFooter keeps its field default of true.
        if (bundle != null)
        {
            this.showFooter = bundle.getBoolean(SHOW_BINARIES_HISTORY_FOOTER, true);
        }
        chartPaneSpinnerView = (ViewGroup) rootView.findViewById(R.id.chart_fragment_progress_spinner);

        historyCell = (BinariesHistoryCell) rootView.findViewById(R.id.binaries_history_detail_cell);
        historyCell.setDateHeaderVisibility(false);
        // The cell is filled from the shared history detail, not from this fragment's arguments.
        historyCell.updateCell(getBinariesAppParentModel().getHistoryDetail());
        historyCell.disableResponseOnCLick();

        // The footer flag only hides the cell; the chart pane is unaffected.
        historyCell.setVisibility(showFooter ? View.VISIBLE : View.GONE);

        // Arguments for the chart created later: no rotation, no top section, binary presets
        // overridden and chart interaction turned off.
        currBundleArgs = new Bundle();
        currBundleArgs.putBoolean("enableRotation", false);
        currBundleArgs.putBoolean("showTop", false);
        currBundleArgs.putBoolean("overridePresetValuesForBinaries", true);
        currBundleArgs.putBoolean("enableChartInteractivity", false);

        // activeProductCode is set only when the event's product model resolves. Otherwise the key
        // is left out.
        if (getProductModel() != null)
        {
            String strProductCode = getProductModel().getCode().toString();
            currBundleArgs.putString("activeProductCode", strProductCode);
        }
        // Both are computed here, so the bundle and the marker data exist before any chart is
        // added. addChart computes them again.
        setChartIntervalArgOnBundle();
        updateChartMarkerDataModel();

        return rootView;
    }

    private void updateChartMarkerDataModel()
    {
        // The event and its details model are used without null checks, so a history event must
        // already be selected.
        HistoryEvent historyEvent = getBinariesHistoryEventModel();
        BinaryHistoryDetailsModel binaryHistoryDetailsModel = historyEvent.getBinaryHistoryDetailsModel();

        // Looked up by the event's own tenor. A null result makes the chart interval fall back to
        // 5 seconds below.
        BinaryTenorDetails binaryTenorDetails = AppModel.instance.binariesAppParentModel.binariesProductsModel.getBinaryTenorDetailsForTenor(binaryHistoryDetailsModel.getTenor());

        // Closed and void both set the isCancelled flag, but only settled and closed produce
        // related orders. Other event types pass an empty list.
        boolean isCancelled = historyEvent.getEventType() == HistoryHelper.HistoryBinaryClosed || historyEvent.getEventType() == HistoryHelper.HistoryBinaryVoid;

        List<IBinaryOrder> relatedOrders = new ArrayList<>();

        if (historyEvent.getEventType() == HistoryHelper.HistoryBinarySettled) {
            relatedOrders.add(createBinaryOrderFromHistoryEvent(historyEvent.getOrderId(),
                    ProductCodeUtil.encodeProductCode(historyEvent.getProductCode()),
                    binaryHistoryDetailsModel.getOpenTradeDirection(),
                    binaryHistoryDetailsModel.getOpenTradeTime(), binaryHistoryDetailsModel.getOpeningTradeInstrumentPrice()));
        } else if (historyEvent.getEventType() == HistoryHelper.HistoryBinaryClosed) {
            // For a closed binary the first marker uses the opening time and opening instrument price.
            relatedOrders.add(createBinaryOrderFromHistoryEvent(historyEvent.getOrderId(),
                    ProductCodeUtil.encodeProductCode(historyEvent.getProductCode()),
                    binaryHistoryDetailsModel.getOpenTradeDirection(),
                    binaryHistoryDetailsModel.getOpenTradeTime(), binaryHistoryDetailsModel.getOpeningTradeInstrumentPrice()));
            // The closing marker uses the opposite direction, the event time and the trade
            // instrument price. For example, an order opened as "BUY" gets a "SELL" marker at the
            // close time.
            relatedOrders.add(createBinaryOrderFromHistoryEvent(historyEvent.getOrderId(),
                    ProductCodeUtil.encodeProductCode(historyEvent.getProductCode()),
                    binaryHistoryDetailsModel.getOpenTradeDirection().equals("BUY") ? "SELL" : "BUY",
                    historyEvent.getEventTime(), binaryHistoryDetailsModel.getTradeInstrumentPrice()));
        }

        // Only one-touch products turn on the price-overrides flag of the marker model.
        boolean isPriceOverridesMarker = BinaryTypeProto.ONETOUCH.equals(historyEvent.getProductCode().getBinaryType());

        // Direction is encoded as 1 for "BUY" and 2 for any other string. The interval is the
        // tenor's default, or 5 when no tenor details were found.
        BinariesChartMarkerDataModel binariesChartMarkerDataModel = new BinariesChartMarkerDataModel(
                binaryHistoryDetailsModel.getTenorStartTime(),
                binaryHistoryDetailsModel.getSettleTime(),
                historyEvent.getEventTime(),
                binaryHistoryDetailsModel.getStrikePrice(),
                binaryHistoryDetailsModel.getStrikePriceAdditional(),
                binaryHistoryDetailsModel.getOpenTradeDirection().equals("BUY") ? 1 : 2,
                isCancelled,
                binaryHistoryDetailsModel.getTradeInstrumentPrice(),
                binaryTenorDetails != null ?
                        binaryTenorDetails.getDefaultChartIntervalSec() :
                        5,
                historyEvent.getRefOrderId(),
                historyEvent.getPriceNumberOfDecimals(),
                relatedOrders,
                isPriceOverridesMarker,
                binaryHistoryDetailsModel.getOpeningTradeInstrumentPrice());

        // The marker data reaches the chart through this shared model, not through the chart's
        // argument bundle.
        getBinariesChartMarkerUpdateModel().setVariableToUpdate(binariesChartMarkerDataModel);
    }

    private IBinaryOrder createBinaryOrderFromHistoryEvent(String orderId, String productCode, String openTradeDirection, Date openTradeTime, BigDecimal openingTradePrice) {

        // Only the exact string "BUY" gives a buy order; any other value, including "buy", becomes
        // SELL.
        return new HistoryBinaryOrder(orderId, productCode, openTradeDirection.equals("BUY"), openTradeTime, openingTradePrice);
    }

    private BinariesAppParentModelContainer getBinariesAppParentModel()
    {
        return AppModel.instance.binariesAppParentModel;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The chart counts as visible only when an event is selected and the custom visibility
        // hint is true.
        boolean isVisibleToUser = getBinariesHistoryEventModel() != null ? true : false;
        isVisibleToUser &= customGetUserVisibleHint();
        // A possibly new chart is added first, then any attached chart is unhidden.
        loadOrRemoveChart(isVisibleToUser, getProductModel());
        unhideChart();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pausing only hides the chart; it stays attached until it is removed.
        hideChart();
    }

    @Override
    public void customSetUserVisibleHint(boolean isVisibleToUser)
    {
        super.customSetUserVisibleHint(isVisibleToUser);
        // Each visibility change either adds a chart, if none exists, or removes the current one.
        loadOrRemoveChart(isVisibleToUser, getProductModel());
    }

    /**
     * Returns null when no event is selected. Otherwise it returns the app model's product model
     * for the event's product code, which may also be null.
     */
    private ProductModel getProductModel()
    {
        HistoryEvent historyEvent = getBinariesHistoryEventModel();
        if (historyEvent == null)
        {
            return null;
        }
        ProductCode prodCode = historyEvent.getProductCode();
        return AppModel.instance.getProductModel(prodCode);
    }

    private void loadOrRemoveChart(boolean isVisibleToUser, ProductModel productModel)
    {
        // Becoming visible adds a chart only when none is attached and both the arguments and the
        // product model exist. Becoming hidden always asks for removal, which does nothing without
        // a chart.
        if (isVisibleToUser)
        {
            if (currBundleArgs != null && chart == null && productModel != null)
            {
                addChart();
            }
        } else
        {
            removeChart();
        }
    }

    private void addChart()
    {
        Log.i("Visibility", "addChart hist: " + getSelectedTab());
        // Builds the id "BINARY::" plus the encoded product code and dispatches price activation
        // before the chart is created. getProductModel is non-null here because loadOrRemoveChart
        // checked it.
        String productId = String.format("%s::%s",
                "BINARY",
                ProductCodeUtil.encodeProductCode(getProductModel().getCode()));
        PriceActivationTask.createTask(productId).dispatch();
        // Refreshed because the selected event or selected product may have changed since
        // onCreateView.
        updateChartMarkerDataModel();
        setChartIntervalArgOnBundle();
        chart = new FactsheetChartFragment();
        // The same bundle instance is passed to every chart this fragment creates.
        chart.setArguments(currBundleArgs);
        chart.setChartType(AppModel.instance.getSpeedBetChartType((BaseActivity) getActivity()));

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.binaries_positions_chart_frame, chart, CHART_FRAGMENT_TAG).commit();
    }

    private void removeChart()
    {
        if (chart != null)
        {
            int currTab = getSelectedTab();
            Log.i("Visibility", "removeChart hist: " + currTab);
            // The chart is made inactive before the transaction detaches it.
            chart.forceChartInactive();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(chart);

            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            // executePendingTransactions applies the removal now, so it is complete before a new
            // chart can be added under the same tag.
            ft.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
            chart = null;
        }
    }

    private void setChartIntervalArgOnBundle()
    {
        // The interval comes from the tenor of the currently selected binaries product, not the
        // history event's tenor used for the marker data. It is 5 when there is no products model,
        // no selected product or no tenor details.
        BinariesProductsModel binariesProductsModel = AppModel.instance.binariesAppParentModel.binariesProductsModel;

        if (binariesProductsModel != null && AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel() != null)
        {
            ProductModel selectedProductModel = AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
            BinaryTenorDetails binaryTenorDetail = binariesProductsModel.getBinaryTenorDetailsForTenor(selectedProductModel.getCode().getBinaryTenorName());
            currBundleArgs.putInt("binaryOptionChartIntervalSec", binaryTenorDetail != null ? binaryTenorDetail.getDefaultChartIntervalSec() : 5);
        } else
        {
            currBundleArgs.putInt("binaryOptionChartIntervalSec", 5);
        }
    }

    @Override
    protected void activate()
    {
        super.activate();
        // Handlers are connected by method name. deactivate disconnects the same pair.
        appModel.blockingChangedPort.connectObject(this, "blockingChanged");
        appModel.fragmentBlockingChangedPort.connectObject(this, "fragmentBlockingChanged");
    }

    @Override
    protected void deactivate()
    {
        super.deactivate();
        appModel.blockingChangedPort.disconnectObject(this, "blockingChanged");
        appModel.fragmentBlockingChangedPort.disconnectObject(this, "fragmentBlockingChanged");
        // Deactivation also removes the chart, the same as becoming hidden.
        loadOrRemoveChart(false, getProductModel());
    }

    @Override
    public void blockingChanged(BaseAppModel.BlockingChangedEvent e)
    {
        // Blocking changes have no effect apart from this activation check.
        if (!activated)
            return;
    }

    public void fragmentBlockingChanged(BaseAppModel.FragmentBlockingChangedEvent e)
    {
        if (!activated)
            return;

        // Only the first element returned by the iterator is checked, and only an exact
        // FactsheetStateMachine class starts the spinner. An empty set stops it. A non-empty set
        // led by any other blocker leaves the spinner as it is.
        if (e.value.size() > 0)
        {
            if (e.value.iterator().next().getClass().equals(FactsheetStateMachine.class))
            {
                startChartLoading();
            }
        } else
        {
            stopChartLoading();
        }
    }

    protected void startChartLoading()
    {
        if (!chartPaneLoading)
            startLoading(chartPaneSpinnerView);
        chartPaneLoading = true;
    }

    protected void stopChartLoading()
    {
        if (chartPaneLoading)
            stopLoading(chartPaneSpinnerView);
        chartPaneLoading = false;
    }

    private HistoryEvent getBinariesHistoryEventModel()
    {
        return getBinariesAppParentModel().getHistoryDetail();
    }

    private BinariesChartMarkerUpdateModel getBinariesChartMarkerUpdateModel()
    {
        return AppModel.instance.binariesAppParentModel.binariesChartMarkerUpdateModel;
    }

    /**
     * Unhides the child chart fragment, if one is attached.
     */
    public void unhideChart()
    {
        // Looks the chart up through the child fragment manager by tag rather than through the
        // chart field.
        Fragment chartFragment = getChildFragmentManager().findFragmentByTag(CHART_FRAGMENT_TAG);
        if (chartFragment != null && chartFragment instanceof FactsheetChartFragment)
        {
            FactsheetChartFragment chart = (FactsheetChartFragment) chartFragment;
            chart.unhideChart();
        }
    }

    /**
     * Hides the child chart fragment, if one is attached.
     */
    public void hideChart()
    {
        Fragment chartFragment = getChildFragmentManager().findFragmentByTag(CHART_FRAGMENT_TAG);
        if (chartFragment != null && chartFragment instanceof FactsheetChartFragment)
        {
            FactsheetChartFragment chart = (FactsheetChartFragment) chartFragment;
            chart.hideChart();
        }
    }
}
