/*
 * Shows the chart pane for the selected binary product. The pane holds a strike row, bid/ask
 * buttons, previous/next strike stepping buttons and a child FactsheetChartFragment. It listens on
 * the shared strike, expiry and direction models in AppModel.instance.binariesAppParentModel and
 * on the binary order model, registering in onResume and unregistering in onStop. Price updates
 * fill a local strike ladder, which turns the selected strike into prices, trading status and
 * button states. Most changes rebuild a BinariesChartMarkerDataModel and publish it to the shared
 * chart-marker model; without price config it waits for the next price update.
 */
package com.bralatro.android.fragments.binaries;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.FactsheetStateMachine;
import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.binaries.BinariesTicketFragmentActivity;
import com.bralatro.android.controls.BinariesBidAskButtonsControl;
import com.bralatro.android.controls.BinariesLadderChartButtons;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.factsheet.FactsheetChartFragment;
import com.bralatro.android.listeners.binaries.BinariesDirectionUpdateListener;
import com.bralatro.android.listeners.binaries.BinariesExpiryUpdateListener;
import com.bralatro.android.listeners.binaries.BinariesSelectedStrikeUpdateListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.BinariesSelectedStrikeDataModel;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.BinaryTypeProtoUtil;
import com.bralatro.android.model.binaries.BinariesChartMarkerDataModel;
import com.bralatro.android.model.binaries.BinariesChartMarkerUpdateModel;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.android.model.binaries.BinariesSelectedDirectionUpdateModel;
import com.bralatro.android.model.binaries.BinariesSelectedExpiryModel;
import com.bralatro.android.model.binaries.BinariesSelectedStrikeUpdateModel;
import com.bralatro.android.model.binaries.BinariesUpdatedProductsModel;
import com.bralatro.android.model.product.BinaryStrikePriceLadderModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.BinariesChartViewModel;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.orders.binary.model.BinaryInstrumentPositionKey;
import com.bralatro.orders.binary.model.BinaryPositionKey;
import com.bralatro.orders.binary.model.BinaryType;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.binary.model.IBinaryOrderModel;
import com.bralatro.orders.binary.model.IBinaryPosition;
import com.bralatro.orders.common.listeners.OrderModelListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.bralatro.common.model.Direction;

/**
 * The four listener interfaces let one instance sit on the shared strike, direction and expiry
 * models and on the order model; the integer keys below remember each registration so it can be
 * dropped again.
 */
public class BinariesChartFragment
        extends BaseFragment<BinariesChartViewModel>
        implements BinariesSelectedStrikeUpdateListener,
        BinariesDirectionUpdateListener,
        OrderModelListener<IBinaryOrder>,
        BinariesExpiryUpdateListener
{
    /**
     * Argument key read by handleExtras; when true, the bid/ask buttons are hidden and disabled.
     */
    public static final String IN_EXTRA_IS_CLOSE_TICKET = "isCloseTicket";
    /**
     * Argument key read by handleExtras; when true and no direction is selected, the marker
     * direction is taken from the first position order.
     */
    public static final String IN_EXTRA_IS_POSITION_CHART = "isPositionChart";
    /**
     * Tag under which addChart attaches the child chart; hideChart and unhideChart find it again
     * by this tag.
     */
    private final static String CHART_FRAGMENT_TAG = "BINARIES_LADDED_CHART";
    private TextView                    chartButtonsHint;
    private TextView                    strikePriceView;
    private TextView                    tenorText;
    private BinariesBidAskButtonsControl bidAskButtons;
    private String                      tenorName;
    private ViewGroup                   chartPaneSpinnerView;
    private ImageView                   typeIcon;
    private boolean                     chartPaneLoading;
    private Date                        lastExpiryTime;
    private BinaryType                  lastIconTypeFilter;
    private BinariesLadderChartButtons  buttons;
    /**
     * Listener keys start at -1 before any registration; onResume unregisters the stored key
     * before it stores a new one.
     */
    private int                         strikeListenerKey = -1;
    private int                         expiryListenerKey = -1;
    private int                         ladderPricingListenerKey = -1;
    private int                         binariesSelectedDirectionUpdateModelListenerId = -1;
    private View                        buttonsWrapper;
    private BinaryType                  binaryType;
    /**
     * Created in onCreateView and handed to the child chart as its arguments; loadOrRemoveChart
     * adds a chart only once this is non-null, that is, after the view exists.
     */
    private Bundle                      currBundleArgs;
    private FactsheetChartFragment      chart;
    private Date                        selectedExpiryTime;
    private LinearLayout                chartFooter;
    /**
     * Defaults to 0, which is View.VISIBLE, and is applied only in onCreateView.
     */
    private int                         footerVisibility;
    private boolean                     isCloseTicketChart                         = false;
    /**
     * Per-fragment strike ladder fed by handlePriceUpdates; every strike lookup and previous/next
     * step goes through it.
     */
    private BinariesUpdatedProductsModel binariesUpdatedProductsModel              = new BinariesUpdatedProductsModel();
    /**
     * Starts at -1, which a list size never equals, so the first orderChangedEvent with a known
     * tenor always rebuilds the markers.
     */
    private int                         lastPositionOrderCount                     = -1;
    /**
     * Stored so that a call to setUpDownButtonsVisible made before the view exists is still
     * applied in onCreateView.
     */
    private boolean                     upDownButtonsVisibility                    = true;
    private boolean                     isPositionChart;
    /**
     * Set when markers could not be built for lack of price data; handlePriceUpdates retries while
     * it is true.
     */
    private boolean                     chartIsWaitingForPrice                     = false;
    /**
     * Only affects phones; isActiveTab() reports true on tablets whatever this holds.
     */
    private boolean isActiveTab;

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters(){
        final PriceUpdateStateMachine.PriceSubscriptionParameters params =
                new PriceUpdateStateMachine.PriceSubscriptionParameters();

        // The two subscription levels are OR-ed into one flag mask.
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2 | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);

        return params;
    }

    static public BinariesChartViewModel getModel(){
        // Shared view model kept in AppModel; the constructor stores it as this fragment's model.
        return AppModel.instance.binariesAppParentModel.binariesChartViewModel;
    }

    public BinariesChartFragment(){
        super();
        this.model = getModel();
        // The subscriptions set here are the ones updateSubscriptions and clearSubscriptions later
        // replace.
        this.setPriceSubscriptionModel(this.model.subscriptions);
        isActiveTab = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        final View rootView = inflater.inflate(
                R.layout.binaries_chart_fragment,
                container,
                false);

        this.chartPaneSpinnerView = (ViewGroup)rootView.findViewById(R.id.chart_fragment_progress_spinner);
        this.chartFooter = (LinearLayout) rootView.findViewById(R.id.binaries_chart_footer);
        // Applies the visibility stored by setFooterVisibility to the newly inflated footer.
        this.chartFooter.setVisibility(this.footerVisibility);
        this.typeIcon = (ImageView) rootView.findViewById(R.id.binary_chart_type_icon);

        // A new bundle on each view creation, so chart settings never carry over from an earlier
        // view.
        this.currBundleArgs = new Bundle();
        this.currBundleArgs.putBoolean("enableRotation", false);
        this.currBundleArgs.putBoolean("showTop", false);
        this.currBundleArgs.putBoolean("overridePresetValuesForBinaries", true);
        this.currBundleArgs.putBoolean("enableChartInteractivity", true);

        // With no product selected yet, binaryType and selectedExpiryTime keep their current
        // values and no product code is passed to the chart.
        if(this.getProductModel() != null){
            final String  productCodestr = this.getProductModel().getCode().toString();
            this.currBundleArgs.putString("activeProductCode", productCodestr);

            binaryType =
                    BinaryTypeProtoUtil.fromProto(this.getProductModel().getCode().getBinaryType());
            // selectedExpiryTime is set only here; handlePriceUpdates compares incoming expiries
            // against it.
            this.selectedExpiryTime =
                    this.getProductModel().getBinaryProductPrice().getExpiryTime();
        }
        // Puts the tenor's default chart interval into the bundle; addChart runs this again
        // because the selected product may change in between.
        this.setChartIntervalArgOnBundle();

        // Init the price and tenor labels
        this.strikePriceView = (TextView)rootView.findViewById(R.id.strike_price);
        this.tenorText = (TextView)rootView.findViewById(R.id.binary_chart_tenor_text);
        this.chartButtonsHint =
                (TextView)rootView.findViewById(R.id.binaries_chart_buttons_hint_text);

        this.chartButtonsHint.setText(StringLiterals.instance.BINARIES_CHART_SCROLL_STRIKES_TEXT.toString());


        this.bidAskButtons = (BinariesBidAskButtonsControl)rootView.findViewById(R.id.bid_ask_buttons);

        // Bid maps to SELL and ask maps to BUY; both only publish the direction, and on phones
        // they also open the ticket.
        this.bidAskButtons.setOnBidClickedListener(this.getListenerForDirection(BinariesOrderTicketQuoteControl.ActionType.SELL));
        this.bidAskButtons.setOnAskClickedListener(this.getListenerForDirection(BinariesOrderTicketQuoteControl.ActionType.BUY));

        this.buttons = (BinariesLadderChartButtons) rootView.findViewById(R.id.binaries_ladder_chart_buttons);
        // Starts the stepping buttons in the direction currently held by the shared direction
        // model.
        setButtonsDirection(getBinariesSelectedDirectionUpdateModel().getVariable().type);

        // The first listener steps to the previous strike and the second to the next. Both only
        // write the shared strike model; the views are refreshed later in
        // binariesSelectedStrikeChangedEvent.
        this.buttons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BinaryStrikePriceLadderModel prevStrikePrice = getBinariesUpdatedProductsModel()
                        .getPreviousStrikePriceFor(getProductModel(), getBinariesSelectedStrikeUpdateModel().getVariable());

                // A null neighbour means the current strike is already the first in the ladder, so
                // the click does nothing.
                if (prevStrikePrice != null) {
                    getBinariesSelectedStrikeUpdateModel()
                            .setVariableToUpdate(
                                    new BinariesSelectedStrikeDataModel(
                                            getProductModel().getBinaryProductPrice().getExpiryTime(),
                                            prevStrikePrice.getStrikePrice(),
                                            prevStrikePrice.getStrikePriceAdditional()));
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BinaryStrikePriceLadderModel nextStrikePrice = getBinariesUpdatedProductsModel()
                        .getNextStrikePriceFor(getProductModel(), getBinariesSelectedStrikeUpdateModel().getVariable());

                // A null neighbour means the current strike is already the last in the ladder.
                if (nextStrikePrice != null) {
                    getBinariesSelectedStrikeUpdateModel()
                            .setVariableToUpdate(
                                    new BinariesSelectedStrikeDataModel(
                                            getProductModel().getBinaryProductPrice().getExpiryTime(),
                                            nextStrikePrice.getStrikePrice(),
                                            nextStrikePrice.getStrikePriceAdditional()));
                }
            }
        });

        buttonsWrapper = rootView.findViewById(R.id.binaries_chart_buttons_wrapper_layout);
        // Uses the flag stored by setUpDownButtonsVisible; on tablets the wrapper is hidden right
        // after.
        buttonsWrapper.setVisibility(upDownButtonsVisibility ?
                View.VISIBLE :
                View.GONE);

        if (isTablet()) {
            this.buttonsWrapper.setVisibility(View.GONE);
        }

        // Cleared so updateTypeIcon sees a change and sets the image on the newly inflated
        // ImageView.
        this.lastIconTypeFilter = null;
        this.updateTypeIcon();

        // Has to run after bidAskButtons is found, because the arguments decide that control's
        // visibility and enabled state.
        this.handleExtras(this.getArguments());

        return rootView;
    }


    /**
     * Builds a click handler that publishes the chosen direction to the shared model. On phones it
     * also opens the ticket activity, and FLAG_ACTIVITY_SINGLE_TOP reuses that activity if it is
     * already on top.
     */
    private View.OnClickListener getListenerForDirection(final BinariesOrderTicketQuoteControl.ActionType direction){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinariesSelectedDirectionUpdateModel().setVariableToUpdate(new BinariesSelectedDirectionUpdateModel.SelectedDirectionUpdateData(direction));
                if (! isTablet()) {
                    Intent binTicketActivity = new Intent(getActivity(), BinariesTicketFragmentActivity.class);
                    binTicketActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getActivity().startActivity(binTicketActivity);
                }
            }
        };
    }


    private void handleExtras(Bundle args) {
        // With null arguments nothing changes: isCloseTicketChart keeps any value from
        // setIsCloseTicketChart and isPositionChart keeps its value.
        if (args != null) {
            this.isCloseTicketChart = args.getBoolean(IN_EXTRA_IS_CLOSE_TICKET, false);
            if (this.isCloseTicketChart) {
                this.bidAskButtons.setVisibility(View.GONE);
                this.bidAskButtons.setEnabled(false);
            }
            else {
                // A trade chart shows the buttons on phones but hides them on tablets, while
                // keeping them enabled in both cases.
                if(!isTablet())
                {
                    this.bidAskButtons.setVisibility(View.VISIBLE);
                }
                else
                {
                    this.bidAskButtons.setVisibility(View.GONE);
                }
                this.bidAskButtons.setEnabled(true);

            }

            this.isPositionChart = args.getBoolean(IN_EXTRA_IS_POSITION_CHART, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each registration is released by its stored key before a new one is made, so the fields
        // always hold the key of the latest registration.
        this.getBinariesSelectedDirectionUpdateModel().unregisterListener(this.binariesSelectedDirectionUpdateModelListenerId);
        this.binariesSelectedDirectionUpdateModelListenerId = this.getBinariesSelectedDirectionUpdateModel().setListener(this);

        this.getBinariesSelectedStrikeUpdateModel().unregisterListener(this.strikeListenerKey);
        this.strikeListenerKey = this.getBinariesSelectedStrikeUpdateModel().setListener(this);

        this.getBinariesSelectedExpiryModel().unregisterListener(this.expiryListenerKey);
        this.expiryListenerKey = this.getBinariesSelectedExpiryModel().setListener(this);

        // Adds the order listener with the shared filter from the parent model; onStop removes it.
        this.getBinaryOrderModel().addOrderModelListener(this, AppModel.instance.binariesAppParentModel.filter);
        // Passing true adds the chart if the view exists and no chart is attached yet.
        loadOrRemoveChart(true, this.getProductModel());
    }

    /**
     * Records the choice for the next onCreateView and, when a view already exists, applies it at
     * once.
     */
    public void setUpDownButtonsVisible(final boolean visible){
        upDownButtonsVisibility = visible;
        if(this.buttonsWrapper != null){
            this.buttonsWrapper.setVisibility(visible ?
                    View.VISIBLE :
                    View.GONE);
        }
    }

    /**
     * Only stored; it takes effect the next time onCreateView inflates the footer.
     */
    public void setFooterVisibility(int val) {
        footerVisibility = val;
    }

    private BinariesUpdatedProductsModel getBinariesUpdatedProductsModel(){
        return this.binariesUpdatedProductsModel;
    }

    private BinariesSelectedStrikeUpdateModel getBinariesSelectedStrikeUpdateModel(){
        return AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel;
    }

    private BinariesSelectedExpiryModel getBinariesSelectedExpiryModel(){
        return AppModel.instance.binariesAppParentModel.binariesSelectedExpiryModel;
    }

    private BinariesSelectedDirectionUpdateModel getBinariesSelectedDirectionUpdateModel(){
        return AppModel.instance.binariesAppParentModel.binariesSelectedDirectionUpdateModel;
    }

    @Override
    public void customSetUserVisibleHint(boolean isVisibleToUser) {
        super.customSetUserVisibleHint(isVisibleToUser);

        // On tablets the chart is added or removed as the visibility hint changes; phones depend
        // on onResume and deactivate.
        if(isTablet())
        {
            this.loadOrRemoveChart(isVisibleToUser, this.getProductModel());
        }
    }

    private void updateTypeIcon() {
        // The image resource is set only when the global type filter differs from the one last
        // shown.
        final BinaryType filter = AppModel.instance.getBinariesTypeFilter();
        if(this.lastIconTypeFilter != filter) {
            this.lastIconTypeFilter = filter;
            this.typeIcon.setImageResource(BinaryTypeUtil.getIconForFilter(this.lastIconTypeFilter));
        }
    }

    private ProductModel getProductModel(){
        // Read live from the shared products model on every call; it may be null when no product
        // is selected.
        return AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
    }

    /**
     * Replaces the subscription set with a single product, or with an empty set when none is
     * selected.
     */
    public void updateSubscriptions() {
        Log.i("", "updateSubscriptions");
        if(this.getProductModel() != null){
            final Set<ProductModel> list = new HashSet<ProductModel>();

            list.add(this.getProductModel());
            this.model.subscriptions.setSubscriptions(list);
        }
        else{
            this.clearSubscriptions();
        }
    }

    public void clearSubscriptions(){
        // Guards against a model or subscriptions object that is not there, so this is safe to
        // call from deactivate at any time.
        if(this.model != null && this.model.subscriptions != null){
            this.model.subscriptions.setSubscriptions(new HashSet<ProductModel>());
        }
    }

    private void loadOrRemoveChart(boolean isVisibleToUser, ProductModel productModel) {

        // Showing adds a chart only after onCreateView has built currBundleArgs and when none is
        // attached; hiding always goes through removeChart, which does nothing if no chart exists.
        if ( isVisibleToUser) {
            if (this.currBundleArgs != null) {
                if (this.chart == null) {
                    this.addChart();
                }
            }
        } else {
            this.removeChart();
        }
    }

    private void addChart() {

        // The action bar's navigation index is read only to be logged.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        int i = actionBar.getSelectedNavigationIndex();
        Log.i("Visibility", "addChart bin: " + i );

        // Markers are published before the chart is created, so the new chart can read current
        // strike and direction data.
        this.updateChartMarkerDataModel(false);

        this.setChartIntervalArgOnBundle();

        this.chart = new FactsheetChartFragment();
        this.chart.setArguments(this.currBundleArgs);
        this.chart.setChartType(AppModel.instance.getSpeedBetChartType((BaseActivity) getActivity()));
        // On phones a chart added while the tab is not active starts hidden;
        // binariesSelectedStrikeChangedEvent unhides it once the tab is active.
        if(!this.isActiveTab()){
            this.chart.hideChart();
        }

        final FragmentTransaction ft =
                this.getChildFragmentManager().beginTransaction();
        // commit() runs later, so hideChart or unhideChart called just after this may not yet find
        // the fragment by its tag.
        ft.add(R.id.binaries_positions_chart_frame, this.chart, CHART_FRAGMENT_TAG).commit();
    }

    private void removeChart() {
        if (this.chart != null) {

            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            int i = actionBar.getSelectedNavigationIndex();


            Log.i("Visibility", "removeChart bin: " + i );
            // The chart is made inactive before it is removed from the fragment manager.
            this.chart.forceChartInactive();

            final FragmentTransaction ft =
                    this.getChildFragmentManager().beginTransaction();
            ft.remove(this.chart);
            // commitAllowingStateLoss lets removal proceed even after the host has saved its
            // state, and executePendingTransactions finishes it at once, so the field is nulled
            // only after the child is really gone.
            ft.commitAllowingStateLoss();


            this.getChildFragmentManager().executePendingTransactions();

            this.chart = null;
        }
    }

    public void setIsCloseTicketChart(boolean isCloseTicketChart) {
        this.isCloseTicketChart = isCloseTicketChart;
    }

    @Override
    public void handlePriceUpdates(final Collection<ProductModel> changedProductModels) {
        super.handlePriceUpdates(changedProductModels);

        if(!this.suppressPricesOnPopupActive()) {
            this.getBinariesUpdatedProductsModel().setVariableToUpdate(changedProductModels);

            BinariesSelectedStrikeDataModel selectedStrike = getBinariesSelectedStrikeUpdateModel().getVariable();
            if (selectedStrike != null) {
                Date productModelStrikeExpiryDate = null;
                // Only the first changed product's expiry is checked. An empty collection leaves
                // it null, which, with a known lastExpiryTime, also resets the markers and then
                // sets lastExpiryTime to null.
                if (changedProductModels.size() > 0) {
                    productModelStrikeExpiryDate = changedProductModels.iterator().next().getBinaryProductPrice().getExpiryTime();
                }

                if (productModelStrikeExpiryDate != null && productModelStrikeExpiryDate.equals(selectedExpiryTime)) {
                    BinaryStrikePriceLadderModel selectedStrikePrice = this.getBinariesUpdatedProductsModel().getStrikePriceFor(this.getProductModel(), selectedStrike);

                    if (selectedStrikePrice != null) {
                        this.updateStrikeRow(selectedStrikePrice);
                        Date currentExpiry = getBinariesSelectedExpiryModel().getVariable();
                        BinaryTradingStatus tradingStatus = BinariesUtils.getCorrectTradingStatus(BinaryTradingStatus.map(selectedStrikePrice.getTradingStatus()), currentExpiry);
                        this.updateUpDownButtonEnabled(tradingStatus);
                    }
                } else if (lastExpiryTime != null && !lastExpiryTime.equals(productModelStrikeExpiryDate)) {
                    this.updateChartMarkerDataModel(true);
                }

                lastExpiryTime = productModelStrikeExpiryDate;
            }
        }

        // Retries the marker build put off by updateChartMarkerDataModel, even when popup
        // suppression skipped the ladder update above.
        if(chartIsWaitingForPrice) {
            this.updateChartMarkerDataModel(false);
        }
        this.updateTypeIcon();
    }

    private void updateUpDownButtonEnabled(final BinaryTradingStatus tradingStatus) {
        // Pre-settlement, pending settlement and settled disable both stepping buttons; any other
        // status enables each side only if a neighbouring strike exists in the ladder.
        if(tradingStatus == BinaryTradingStatus.PRE_SETTLEMENT
                ||tradingStatus == BinaryTradingStatus.PENDING_SETTLEMENT
                ||tradingStatus == BinaryTradingStatus.SETTLED
                ){
            buttons.setButtonsEnabled(false);
        }else{


            final BinaryStrikePriceLadderModel nextStrikePrice = this.getBinariesUpdatedProductsModel().getNextStrikePriceFor(this.getProductModel(), getBinariesSelectedStrikeUpdateModel().getVariable());
            final BinaryStrikePriceLadderModel prevStrikePrice = this.getBinariesUpdatedProductsModel().getPreviousStrikePriceFor(this.getProductModel(), getBinariesSelectedStrikeUpdateModel().getVariable());


            // The first argument picks the button: true is previous and false is next, as paired
            // with prevStrikePrice and nextStrikePrice here.
            if(prevStrikePrice != null){
                this.buttons.setButtonEnabled(true, true);
            } else {
                this.buttons.setButtonEnabled(true, false);
            }
            if(nextStrikePrice != null){
                this.buttons.setButtonEnabled(false, true);
            } else {
                this.buttons.setButtonEnabled(false, false);
            }
        }
    }

    private boolean hasTenorExpired(Collection<ProductModel> changedProductModels) {
        // Returns false as soon as any changed product has the selected expiry and true otherwise,
        // which includes an empty collection.
        for(ProductModel model : changedProductModels) {
            if(model.getBinaryProductPrice().getExpiryTime().equals(selectedExpiryTime)) {
                return false;
            }
        }
        return true;
    }

    private void updateStrikeRow(BinaryStrikePriceLadderModel strike) {
        // A null strike, for example one not yet in the ladder, leaves the row as it is.
        if(strike != null) {
            tenorName = AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getCode().getBinaryTenorName();

            Date currentExpiry = getBinariesSelectedExpiryModel().getVariable();
            // The raw ladder status is mapped and then corrected against the currently selected
            // expiry before the buttons use it.
            BinaryTradingStatus tradingStatus = BinariesUtils.getCorrectTradingStatus(BinaryTradingStatus.map(strike.getTradingStatus()),currentExpiry);

            // Ask and bid prices go to the buttons with the corrected status and the product's
            // suspended flag; a missing product counts as not suspended.
            bidAskButtons.update(strike.getAskPrice(),strike.getBidPrice(),currentExpiry,tradingStatus, getProductModel() != null && getProductModel().getTradingSuspended());

            this.setStrikePrice(strike);
            if (tenorName != null) {
                // The tenor is shown in brackets, for example "[" plus the display name plus "]".
                ViewHelper.setTextValue(this.tenorText, "[" + BinariesProductsModel.tenorShortNameToDisplayString(tenorName) + "]");
            } else {
                ViewHelper.setTextValue(this.tenorText, "");
            }
        }
    }

    private void setStrikePrice(BinaryStrikePriceLadderModel strike) {
        // Refreshes binaryType from the product, formats the main and additional strike in the
        // product's format, and lets the type decide how the two are combined.
        ProductModel model = getProductModel();
        if(model != null) {
            binaryType = BinaryTypeProtoUtil.fromProto(model.getCode().getBinaryType());
            Spannable strikePriceTxt = BinariesUtils.getFormattedPrice(getActivity(), strike.getStrikePrice(), model);
            Spannable strikePriceAdditionalTxt = BinariesUtils.getFormattedPrice(getActivity(), strike.getStrikePriceAdditional(), model);

            this.strikePriceView.setText(BinaryTypeUtil.getShortStrikeTextForType(binaryType, strikePriceTxt, strikePriceAdditionalTxt));
        }
    }

    /**
     * Empties the strike row; the tenor shows "[-]" instead of an empty string.
     */
    private void clearStrikeRow() {
        this.bidAskButtons.reset();

        ViewHelper.setTextValue(this.strikePriceView, "");
        ViewHelper.setTextValue(this.tenorText, "[-]");
    }

    @Override
    public void binariesSelectedStrikeChangedEvent(BinariesSelectedStrikeDataModel selectedStrike) {
        Log.i("", "BinariesChartFragment binariesSelectedDirectionChangedEvent");

        if(selectedStrike != null){
            BinaryStrikePriceLadderModel ladder = this.getBinariesUpdatedProductsModel().getStrikePriceFor(this.getProductModel(), selectedStrike);

            updateStrikeRow(ladder);

            if(this.isActiveTab()){
                this.unhideChart();
            }

            this.updateChartMarkerDataModel(false);

            if(ladder != null){
                // The status is corrected against the selected strike's own expiry time rather
                // than the shared expiry model.
                BinaryTradingStatus tradingStatus = BinariesUtils.getCorrectTradingStatus(BinaryTradingStatus.map(ladder.getTradingStatus()), selectedStrike.expiryTime);
                updateUpDownButtonEnabled(tradingStatus);
            }
        }else{
            this.hideChart();
            clearStrikeRow();
        }
    }

    @Override
    public void onStop() {
        // Undoes every registration made in onResume; the keys stay stored and are unregistered
        // again on the next onResume.
        super.onStop();

        this.getBinariesSelectedStrikeUpdateModel().unregisterListener(this.strikeListenerKey);
        this.getBinariesSelectedExpiryModel().unregisterListener(this.expiryListenerKey);
        this.getBinariesSelectedDirectionUpdateModel().unregisterListener(this.binariesSelectedDirectionUpdateModelListenerId);
        this.getBinaryOrderModel().removeOrderModelListener(this);
    }


    //load the chart interval of the selected product's tenor
    private void setChartIntervalArgOnBundle(){
        // Falls back to 5 seconds when there is no products model, no selected product or no tenor
        // details. The caller must have created currBundleArgs first, as onCreateView and addChart
        // both do.
        final BinariesProductsModel prodMod = AppModel.instance.binariesAppParentModel.binariesProductsModel;
        if(prodMod != null && AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel() != null){
            ProductModel productModel = AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
            BinaryTenorDetails binaryTenorDetails = prodMod.getBinaryTenorDetailsForTenor(productModel.getCode().getBinaryTenorName());
            this.currBundleArgs.putInt("binaryOptionChartIntervalSec", binaryTenorDetails != null ? binaryTenorDetails.getDefaultChartIntervalSec() : 5);
        }
        else{                                       //5 secs
            this.currBundleArgs.putInt("binaryOptionChartIntervalSec", 5);
        }
    }

    @Override
    protected void activate() {
        super.activate();

        // The ports are connected by method names given as strings, which must match
        // blockingChanged and fragmentBlockingChanged below.
        this.appModel.blockingChangedPort.connectObject(this, "blockingChanged");
        this.appModel.fragmentBlockingChangedPort.connectObject(this, "fragmentBlockingChanged");

        // Subscribes prices for the selected product as soon as the fragment is activated.
        this.updateSubscriptions();
    }

    @Override
    protected void deactivate() {
        super.deactivate();

        // Disconnects the ports that activate connected and drops price subscriptions before
        // removing the chart.
        this.appModel.blockingChangedPort.disconnectObject(this, "blockingChanged");
        this.appModel.fragmentBlockingChangedPort.disconnectObject(this, "fragmentBlockingChanged");

        this.clearSubscriptions();

        // Passing false always removes the chart, whatever the visibility.
        this.loadOrRemoveChart(false, this.getProductModel());
    }

    @Override
    public void blockingChanged(final BaseAppModel.BlockingChangedEvent e) {
        if(!this.activated) {
            return;
        }
    }

    public void fragmentBlockingChanged(final BaseAppModel.FragmentBlockingChangedEvent e) {
        // Only the first blocker in the set is checked: a FactsheetStateMachine starts the chart
        // spinner, an empty set stops it, and any other blocker leaves it as it is.
        if(this.activated) {
            if(e.value.size() > 0) {
                if(e.value.iterator().next().getClass().equals(FactsheetStateMachine.class)) {
                    this.startChartLoading();
                }
            } else {
                this.stopChartLoading();
            }
        }
    }

    protected void startChartLoading() {
        // The flag makes repeated starts show the spinner only once, and stopChartLoading acts
        // only while it is set.
        if(!this.chartPaneLoading){
            this.startLoading(this.chartPaneSpinnerView);
        }
        this.chartPaneLoading = true;
    }

    protected void stopChartLoading() {
        if(this.chartPaneLoading){
            this.stopLoading(this.chartPaneSpinnerView);
        }
        this.chartPaneLoading = false;
    }

    @Override
    public void binariesSelectedDirectionChangedEvent(BinariesSelectedDirectionUpdateModel.SelectedDirectionUpdateData type) {
        if (type != null) {
            setButtonsDirection(type.type);
        }
        else{
            setButtonsDirection(null);
        }

        updateChartMarkerDataModel(false);
    }

    private void setButtonsDirection(BinariesOrderTicketQuoteControl.ActionType type) {
        if(type == null) {
            buttons.setDirection(BinariesLadderChartButtons.Direction.NONE);
        } else {
            // Only BUY and SELL are mapped; any other action type leaves the buttons' direction
            // unchanged.
            switch (type) {
                case BUY:
                    buttons.setDirection(BinariesLadderChartButtons.Direction.BUY);
                    break;
                case SELL:
                    buttons.setDirection(BinariesLadderChartButtons.Direction.SELL);
                    break;
            }
        }
    }

    /**
     * Builds the chart marker data for the selected product and publishes it to the shared marker
     * model. Nothing happens when no product is selected. When the product lacks a price or a
     * dynamic price config, the build is put off by setting chartIsWaitingForPrice.
     */
    private void updateChartMarkerDataModel(boolean expiryChanged) {
        ProductModel selectedProduct = AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();

        BinariesSelectedDirectionUpdateModel.SelectedDirectionUpdateData actionTypeObj = AppModel.instance.binariesAppParentModel.binariesSelectedDirectionUpdateModel.getVariable();

        // Direction code: 0 for none, 1 for an opening buy or a closing sell, 2 for an opening
        // sell or a closing buy. For example, a close order with type BUY gives 2.
        int actionTypeInt = 0;
        if(actionTypeObj!= null && actionTypeObj.type != null) {
            if (!actionTypeObj.isCloseOrder) {
                if (actionTypeObj.type == BinariesOrderTicketQuoteControl.ActionType.BUY) {
                    actionTypeInt = 1;
                } else {
                    actionTypeInt = 2;
                }
            } else {
                if (actionTypeObj.type == BinariesOrderTicketQuoteControl.ActionType.BUY) {
                    actionTypeInt = 2;
                } else {
                    actionTypeInt = 1;
                }
            }
        }


        if(selectedProduct != null) {
            if(selectedProduct.getBinaryProductPrice() != null && selectedProduct.getBinaryProductPrice().getDynamicPriceConfig() != null){
                this.chartIsWaitingForPrice = false;
                final BinaryTenorDetails binaryTenorDetails = AppModel.instance.binariesAppParentModel.binariesProductsModel
                        .getBinaryTenorDetailsForTenor(selectedProduct.getCode().getBinaryTenorName());

                List<IBinaryOrder> positionOrders = this.getPositionOrders(selectedProduct, binaryTenorDetails);

                if (positionOrders != null && !positionOrders.isEmpty()) {

                }

                if (positionOrders != null && !positionOrders.isEmpty()) {
                    final IBinaryOrder order = positionOrders.get(0);

                    // A position chart with no chosen direction takes it from the first position
                    // order: 1 for BUY, otherwise 2.
                    if (this.isPositionChart && (actionTypeInt == 0)) {
                        actionTypeInt = (order.getDirection().equals(Direction.BUY) ? 1 : 2);
                    }
                }

                boolean priceOverridesMarker = false;
                // Only ONETOUCH products set priceOverridesMarker.
                if (BinaryTypeProto.ONETOUCH.equals(selectedProduct.getCode().getBinaryType())) {
                    priceOverridesMarker = true;
                }

                // Both strike values are null when no strike is selected.
                final BigDecimal strikePrice = (this.getBinariesSelectedStrikeUpdateModel().getVariable() != null) ? this.getBinariesSelectedStrikeUpdateModel().getVariable().price : null;
                final BigDecimal strikeAdditionalPrice = (this.getBinariesSelectedStrikeUpdateModel().getVariable() != null) ? this.getBinariesSelectedStrikeUpdateModel().getVariable().priceAdditional : null;

                BinariesChartMarkerDataModel dataModel;

                // On an expiry change the strike, additional strike and direction are left out
                // (null, null, 0), so markers from the old expiry are not drawn on the new one.
                if (expiryChanged) {
                    dataModel = new BinariesChartMarkerDataModel(
                            selectedProduct.getBinaryProductPrice().getOpenTime(),
                            selectedProduct.getBinaryProductPrice().getExpiryTime(),
                            null,
                            null,
                            null,
                            0,
                            false,
                            null,
                            binaryTenorDetails != null ? binaryTenorDetails.getDefaultChartIntervalSec() : 5,
                            "NONE",
                            AppModel.instance.binariesAppParentModel.binariesProductsModel
                                    .getSelectedProductModel()
                                    .getBinaryProductPrice()
                                    .getDynamicPriceConfig()
                                    .getDecimalPoint() + 1,
                            positionOrders,
                            priceOverridesMarker,
                            BigDecimal.ZERO);

                } else {
                    dataModel = new BinariesChartMarkerDataModel(
                            selectedProduct.getBinaryProductPrice().getOpenTime(),
                            selectedProduct.getBinaryProductPrice().getExpiryTime(),
                            null,
                            strikePrice,
                            strikeAdditionalPrice,
                            actionTypeInt,
                            false,
                            null,
                            binaryTenorDetails != null ? binaryTenorDetails.getDefaultChartIntervalSec() : 5,
                            "NONE",
                            AppModel.instance.binariesAppParentModel.binariesProductsModel
                                    .getSelectedProductModel()
                                    .getBinaryProductPrice()
                                    .getDynamicPriceConfig()
                                    .getDecimalPoint() + 1,
                            positionOrders,
                            priceOverridesMarker,
                            BigDecimal.ZERO);
                }
                // Publishing through the shared model is the only way this fragment passes markers
                // to the chart.
                this.getBinariesChartMarkerUpdateModel().setVariableToUpdate(dataModel);
            }else{
                // No price config yet, so handlePriceUpdates calls this again with expiryChanged
                // false.
                this.chartIsWaitingForPrice = true;
            }
        }
    }

    /**
     * Always returns a non-null list. It is empty when there is no order model, no expiry, no
     * tenor details (displayOrder -1) or no position under the built keys. With no selected strike
     * the lookup still runs, using a zero strike price.
     */
    private List<IBinaryOrder> getPositionOrders(ProductModel selectedProduct, BinaryTenorDetails binaryTenorDetails) {
        List<IBinaryOrder> positionOrders = new ArrayList<>();

        if( AppModel.instance.binariesAppParentModel.getBinaryOrderModel() != null ) {
            IBinaryOrderModel orderModel = AppModel.instance.binariesAppParentModel.getBinaryOrderModel();

            final ProductCode productCode = selectedProduct.getCode();
            final BigDecimal strikePrice = (AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel.getVariable() != null) ? AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel.getVariable().price : BigDecimal.ZERO;
            final BigDecimal strikeAdditionalPrice = (AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel.getVariable() != null) ? AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel.getVariable().priceAdditional : null;
            final Date tenorExpiryDate = selectedProduct.getBinaryProductPrice().getExpiryTime();
            final int displayOrder = binaryTenorDetails != null ? binaryTenorDetails.getDisplayOrder() : -1;

            if (strikePrice != null && tenorExpiryDate != null && displayOrder >= 0) {
                final BinaryInstrumentPositionKey bipk = new BinaryInstrumentPositionKey(productCode.getInstrumentCode());
                final BinaryPositionKey bpk = new BinaryPositionKey(
                        BinaryType.valueOf(productCode.getBinaryType().name()),
                        productCode.getBinaryTenorName(),
                        displayOrder,
                        strikePrice,
                        strikeAdditionalPrice
                );
                // The position is looked up by tenor expiry plus the string forms of the
                // instrument key and the position key.
                final IBinaryPosition position = orderModel.getPosition(tenorExpiryDate, bipk.getStringValue(), bpk.getStringValue());
                if (position != null) {
                    positionOrders.addAll(position.getOrders());
                }
            }
        }

        return positionOrders;
    }

    private IBinaryOrderModel getBinaryOrderModel() {
        return AppModel.instance.binariesAppParentModel.getBinaryOrderModel();
    }

    private BinariesChartMarkerUpdateModel getBinariesChartMarkerUpdateModel() {
        return AppModel.instance.binariesAppParentModel.binariesChartMarkerUpdateModel;
    }

    @Override
    public void orderChangedEvent(final IBinaryOrder order) {

        ProductModel selectedProduct = AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();

        if(selectedProduct != null && selectedProduct.getBinaryProductPrice() != null) {
            final BinaryTenorDetails binaryTenorDetails = AppModel.instance.binariesAppParentModel.binariesProductsModel
                    .getBinaryTenorDetailsForTenor(selectedProduct.getCode().getBinaryTenorName());

            List<IBinaryOrder> positionOrders = this.getPositionOrders(selectedProduct, binaryTenorDetails);



            if ( lastPositionOrderCount != positionOrders.size() ) {
                this.updateChartMarkerDataModel(false);
                lastPositionOrderCount = positionOrders.size();
            }
        }
    }

    public void unhideChart() {
        // Works through the fragment manager and the tag, so it does nothing while no chart is
        // attached or while its add is not yet committed.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CHART_FRAGMENT_TAG);
        if(fragment!=null && fragment instanceof FactsheetChartFragment) {
            FactsheetChartFragment chartFragment = (FactsheetChartFragment) fragment;
            chartFragment.unhideChart();
        }
    }

    public void hideChart() {
        // Same lookup as unhideChart; nothing happens when no chart fragment is attached.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CHART_FRAGMENT_TAG);
        if(fragment!=null && fragment instanceof FactsheetChartFragment) {
            FactsheetChartFragment chartFragment = (FactsheetChartFragment) fragment;
            chartFragment.hideChart();
        }
    }

    @Override
    public void binaryExpiryUpdated(Date Expiry) {
        updateChartMarkerDataModel(false);
    }

    public void setIsActiveTab(boolean value) {
        // On phones, becoming the active tab refreshes the strike row from the ladder if a strike
        // is selected and known to it.
        isActiveTab = value;

        if(!isTablet() && value){
            BinariesSelectedStrikeDataModel highlightedStrike = getBinariesSelectedStrikeUpdateModel().getVariable();
            if(highlightedStrike != null){
                BinaryStrikePriceLadderModel selectedStrikePrice = this.getBinariesUpdatedProductsModel().getStrikePriceFor(this.getProductModel(), highlightedStrike);
                if(selectedStrikePrice != null){
                    updateStrikeRow(selectedStrikePrice);
                }
            }
        }
    }

    public boolean isActiveTab() {
        // Tablets always count as active, which keeps the chart visible when it is added and when
        // a strike changes.
        return isTablet() ? true : isActiveTab;
    }
}
