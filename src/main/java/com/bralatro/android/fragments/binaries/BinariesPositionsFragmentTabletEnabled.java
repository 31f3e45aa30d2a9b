/*
 * Builds the binaries positions screen. On tablets it shows a positions list, an expiry filter, a
 * chart header, a chart and a slide-in toggle that holds the order ticket; on phones it adds only
 * the positions filter fragment and turns close-position and new-ticket broadcasts into launches
 * of the ticket activity. Row clicks, bid/ask and close buttons, filter changes, visibility
 * changes and the toggle's confirm/reject buttons all pass through
 * handleToggleVisibilityChangeEvent, which opens or closes the toggle. Selected-strike events from
 * the shared update model add or remove the chart, subscribe prices to the selected product and
 * request its binary configuration. While a toggle transaction runs, price updates are skipped
 * under a flag that a delayed runnable restores.
 */
package com.bralatro.android.fragments.binaries;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.BinaryTypeExpiryCombinationUpdater;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.binaries.BinariesTicketFragmentActivity;
import com.bralatro.android.controls.BinariesChartHeaderControl;
import com.bralatro.android.controls.BinariesPositionFilterControl;
import com.bralatro.android.controls.BinariesPositionGroupViewControl;
import com.bralatro.android.controls.BinariesPositionStrikeDetailsControl;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.binaries.BinariesSelectedStrikeUpdateListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinariesSelectedStrikeDataModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.binaries.BinariesSelectedStrikeUpdateModel;
import com.bralatro.android.model.binaries.BinariesUpdatedProductsModel;
import com.bralatro.android.model.product.BinaryStrikePriceLadderModel;
import com.bralatro.android.view.model.BinariesPositionsFragmentTabletEnabledViewModel;
import com.bralatro.iphone.utils.NumberUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Acts as the filter control's listener (selector clicks and empty lists) and as the
 * selected-strike listener that onResume registers.
 */
public class BinariesPositionsFragmentTabletEnabled extends BaseFragment<BinariesPositionsFragmentTabletEnabledViewModel> implements BinariesPositionFilterControl.BinariesSelectorInterface, BinariesSelectedStrikeUpdateListener {

    /**
     * Tag for the chart; replace() under this tag swaps the old chart out instead of stacking a
     * second one.
     */
    private static final String CHART_FRAGMENT = "BinariesPositionsFragmentTabletEnabled.CHART_FRAGMENT";
    /**
     * Action registered in onCreate for mCloseAndHideToggleReceiver.
     */
    public static final String CLOSE_AND_HIDE_TOGGLE_EVENT = "CLOSE_AND_HIDE_TOGGLE_EVENT";
    /**
     * Action that mClosedTicketMessageReceiver listens for; on phones it opens the ticket activity
     * in close mode.
     */
    public static final String CLOSE_BINARIES_POSITION_EVENT = "BinariesPositionsFragmentTabletEnabled.CLOSE_BINARIES_POSITION_EVENT";
    /**
     * Action that mNewTicketMessageReceiver listens for; on phones it opens the ticket activity
     * without close extras.
     */
    public static final String NEW_TICKET_BINARIES_POSITION_EVENT = "BinariesPositionsFragmentTabletEnabled.NEW_TICKET_BINARIES_POSITION_EVENT";

    /**
     * Child fragment tag used only on phones, where this filter fragment is the right pane's only
     * content.
     */
    private static final String POSITIONS_FILTER_FRAGMENT = "BinariesPositionsFragmentTabletEnabled.POSITIONS_FILTER_FRAGMENT";
    /**
     * Tag of the tablet positions list in the right pane.
     */
    private static final String POSITIONS_FRAGMENT = "BinariesPositionsFragmentTabletEnabled.POSITIONS_FRAGMENT";
    /**
     * Tag of the tablet toggle fragment in the toggle frame.
     */
    private static final String POSITIONS_TOGGLE_FRAGMENT = "BinariesPositionsFragmentTabletEnabled.POSITIONS_TOGGLE_FRAGMENT";

    /**
     * -1 until onResume registers; onResume unregisters the stored id first, so repeated resumes
     * keep a single registration.
     */
    private int selectedStrikeUpdateModelListenerId = -1;

    private ViewGroup progressSpinner;

    /**
     * Set only on tablets in addTabletFragments; handleToggleVisibilityChangeEvent does nothing
     * while it is null.
     */
    private BinariesToggleFragment toggledFragment;
    private View rootView;
    /**
     * Frame around the toggle; shown before the toggle opens and hidden again once a transaction
     * finishes with the toggle closed.
     */
    private View binariesToggledFragmentHolderView;
    private FrameLayout flTopFrame;
    private BinariesChartHeaderControl binariesPositionChartHeaderControl;
    private BinariesPositionsFragment binariesPositionFragment;
    private BinariesPositionFilterControl selectorControl;
    private BinaryTypeExpiryCombinationUpdater binariesTypeTenorUpdateResponder;
    /**
     * Product captured at the last selected-strike event; getAndUpdateProductOrStrikeChanged
     * compares it with the current selection, and the factsheet action uses its code and
     * configuration.
     */
    private ProductModel localProductModel;

    /**
     * Looks up a product's strike ladder entry for a selected strike; it is fed with every price
     * update for the selected product.
     */
    private BinariesUpdatedProductsModel binariesUpdatedProductsModel = new BinariesUpdatedProductsModel();

    /**
     * Raised when bid/ask or close opens the toggle, and cleared by the transaction receiver after
     * it scrolls the list once to the selected row.
     */
    private boolean focusOnSelectedRowWhenFragmentOpened = false;

    /**
     * Upper bound in milliseconds: a STARTED broadcast with no following FINISHED still re-enables
     * price handling 700 ms later.
     */
    private long MAX_BLOCKING_TIME = 700;
    /**
     * Delay after FINISHED before price handling resumes, e.g. FINISHED at t=300 ms re-enables it
     * at t=400 ms.
     */
    private long UNBLOCKING_TIME = 100;
    /**
     * When false, handlePriceUpdates skips its header refresh; toggled only by the transaction
     * receiver and unblockingRunnable.
     */
    private boolean allowMeasure = true;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs
     * this fragment.
     */
    private Handler blockingHandler = new Handler();

    /**
     * Ladder entry found at the last comparison in getAndUpdateProductOrStrikeChanged; it is not
     * reset when the product changes.
     */
    BinaryStrikePriceLadderModel lastSelectedStrike = null;
    /**
     * Last model passed to binariesSelectedStrikeChangedEvent, used to skip rebuilding the chart
     * for an unchanged strike.
     */
    private BinariesSelectedStrikeDataModel lastSelectedStrikeModelFromChangeEvent = null;

    /**
     * Reads the app-wide AppModel singleton, so every instance of this fragment shares one view
     * model and one subscription set.
     */
    public static BinariesPositionsFragmentTabletEnabledViewModel getModel() {
        return AppModel.instance.binariesAppParentModel.binariesPositionsFragmentTabletEnabledViewModel;
    }

    /**
     * Hands the shared subscription set to the base class, so updateSubscriptions and
     * clearSubscriptions change which products this fragment is subscribed to.
     */
    public BinariesPositionsFragmentTabletEnabled() {
        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }
    /**
     * Tag under which the factsheet dialog is shown through the activity's fragment manager.
     */
    private static final String BINARIES_FACTSHEET_BINARIES = "BINARIES_FACTSHEET_BINARIES";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //register for activity closed position messages
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mClosedTicketMessageReceiver);
        // The unregister call just above keeps this receiver registered at most once if onCreate
        // runs again on this instance; the same pattern follows for the other two receivers.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mClosedTicketMessageReceiver, new IntentFilter(CLOSE_BINARIES_POSITION_EVENT));

        //register for activity new ticket position messages
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mNewTicketMessageReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mNewTicketMessageReceiver, new IntentFilter(NEW_TICKET_BINARIES_POSITION_EVENT));

        //register for close and hide toggle messages
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mCloseAndHideToggleReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mCloseAndHideToggleReceiver, new IntentFilter(CLOSE_AND_HIDE_TOGGLE_EVENT));

        // Shows the spinner from the bet click until the result arrives; it must exist before
        // onCreateView, because addTabletFragments hands it to the toggle fragment.
        placeBetListener = new BinariesTicketPlaceholderFragment.BinariesTicketPlaceBetObserver() {
            @Override
            public void onBetPlaceClicked() {
                startLoading(progressSpinner);
            }

            @Override
            public void onBetPlaceResultReceived(boolean isBetPlaced) {
                stopLoading(progressSpinner);
            }
        };

        //Listening for any configuration data changes for selected product
        binariesTypeTenorUpdateResponder = new BinaryTypeExpiryCombinationUpdater(AppModel.instance.binariesAppParentModel.binariesProductsModel);
        // Enables onCreateOptionsMenu and onOptionsItemSelected, which drive the factsheet action.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only tablets listen for strike changes, because the handler updates the chart header and
        // top frame, which are created only in addTabletFragments.
        if (isTablet()) {
            getBinariesSelectedStrikeUpdateModel().unregisterListener(selectedStrikeUpdateModelListenerId);
            // The returned id is kept so onStop and the next onResume can remove exactly this
            // registration.
            selectedStrikeUpdateModelListenerId = getBinariesSelectedStrikeUpdateModel().setListener(this);
        }
    }

    @Override
    protected void activate() {
        // Subscribes prices to the selected product on tablets and listens for toggle transaction
        // start/finish broadcasts; onStop unregisters that receiver.
        super.activate();

        if (isTablet()) {
            updateSubscriptions();
        }

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(fragmentTransactionRunningEventReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(fragmentTransactionRunningEventReceiver, new IntentFilter(BinariesToggleFragment.FRAGMENT_TRANSACTION_RUNNING_BROADCAST_EVENT));
    }

    private void clearSubscriptions() {
        // No-op when the shared view model or its subscription set is absent; otherwise it
        // replaces the subscriptions with an empty set.
        if (model == null || model.subscriptions == null) {
            return;
        }
        model.subscriptions.setSubscriptions(new HashSet<ProductModel>());
    }

    /**
     * Replaces the shared subscriptions with a one-element set holding the selected product; with
     * no selection it returns and leaves the previous set in place.
     */
    private void updateSubscriptions() {
        Log.i("", "updateSubscriptions");
        if (getProductModel() == null) {
            return;
        }
        Set<ProductModel> list = new HashSet<ProductModel>();
        list.add(getProductModel());
        model.subscriptions.setSubscriptions(list);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (isTablet()) {
            // selectorControl exists only on tablets, so the open spinner menu is closed there
            // before the fragment stops.
            selectorControl.closeSpinnerMenu();
        }
        // Balances the registration made in onResume using the stored id.
        getBinariesSelectedStrikeUpdateModel().unregisterListener(selectedStrikeUpdateModelListenerId);

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(fragmentTransactionRunningEventReceiver);
    }

    @Override
    public void onDestroy() {
        //unregister for activity closed messages
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mClosedTicketMessageReceiver);

        //unregister for activity open messages
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mNewTicketMessageReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mCloseAndHideToggleReceiver);

        //the tablet's expiry filter added itself to the order model's listeners when it was built
        if (selectorControl != null) {
            // Detaches the filter control from the app-wide order model so that model stops
            // calling back into this destroyed screen.
            AppModel.instance.binariesAppParentModel.getBinaryOrderModel().removeOrderModelListener(selectorControl);
        }
        super.onDestroy();
    }

    @Override
    public void customSetUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onCreateView; without a view there are no child fragments or
        // controls to update yet.
        if (getView() == null) {
            Log.i("", "BinariesPositionsFragmentTabletEnabled View not initialized yet");
            return;
        }

        // Every child fragment is expected to extend BaseFragment, since the cast is unchecked;
        // null entries are skipped.
        for (Fragment fr : getChildFragmentManager().getFragments()) {
            if (fr != null) {
                BaseFragment baseChildFr = (BaseFragment) fr;
                baseChildFr.customSetUserVisibleHint(isVisibleToUser);
            }
        }

        //Refresh the positions filter whenever the screen becomes visible
        if (isVisibleToUser && isTablet()) {
            selectorControl.updatePositionsFilterList();
        }

        // Leaving the screen drops the chart and closes the toggle, unless a confirmation or
        // rejection page is showing.
        if (!isVisibleToUser && isTablet()) {
            removeChartFragment();
            handleToggleVisibilityChangeEvent(ToggleVisibilityEventType.PositionsFragmentHiddenFromUser, null);
        }
    }

    /**
     * Events fed to handleToggleVisibilityChangeEvent; an event with no case in its switch leaves
     * the toggle unchanged.
     */
    private enum ToggleVisibilityEventType {
        PositionsExpiryDateChanged,
        PositionsRowUserSelected,
        PositionsRowAutoSelected,
        PositionsBidButtonClick,
        PositionsAskButtonClick,
        PositionsClosePositionClick,
        PositionsFragmentVisibleToUser,
        PositionsFragmentHiddenFromUser,
        PositionsConfirmationOkClicked,
        PositionsRejectionCloseClicked,
        PositionsListPopulated
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One layout serves both device types; tablets fill more of its frames than phones do.
        rootView = inflater.inflate(R.layout.binaries_threepane_modular, container, false);

        progressSpinner = (ViewGroup)rootView.findViewById(R.id.binaries_threepane_modular_progress_spinner);

        // Tablets build the list, toggle, header and filter; phones get only the filter fragment
        // in the right pane.
        if(isTablet()){
            addTabletFragments();
        }else{
            addPositionsFilterFragment();
        }

        return rootView;
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> updatedProducts) {
        super.handlePriceUpdates(updatedProducts);

        if (!allowMeasure) {
            return;
        }

        ProductModel selectedProduct = getProductModel();
        if (selectedProduct == null) {
            return;
        }

        for (ProductModel updatedProduct : updatedProducts) {
            if (selectedProduct.getCode().toString().equals(updatedProduct.getCode().toString())) {
                //update the selected strike price of the chart for every price update
                binariesUpdatedProductsModel.setVariableToUpdate(updatedProducts);
                binariesUpdatedProductsModel.getStrikePriceFor(updatedProduct, getBinariesSelectedStrikeUpdateModel().getVariable());

                // The header expects the concrete ProductModelImpl, so the selected product must
                // be of that type.
                binariesPositionChartHeaderControl.update((ProductModelImpl)getProductModel());
                return;
            }
        }
    }

    /**
     * Used only on phones, from onCreateView.
     */
    private void addPositionsFilterFragment(){
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        ft.add(R.id.right_pane_placeholder_frame, new BinariesPositionsFilterFragment(), POSITIONS_FILTER_FRAGMENT);
        ft.commit();
    }

    private BinariesChartFragment chartFragment;
    private BinariesTicketPlaceholderFragment.BinariesTicketPlaceBetObserver placeBetListener;

    /**
     * Hides the chart footer and passes isPositionChart=true; because it uses replace, calling it
     * again swaps in a fresh chart.
     */
    private void addChartFragment() {
        chartFragment = new BinariesChartFragment();
        chartFragment.setFooterVisibility(View.GONE);

        Bundle bundleArgs = new Bundle();
        bundleArgs.putBoolean("isPositionChart", true);

        chartFragment.setArguments(bundleArgs);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.chart_frame, chartFragment, CHART_FRAGMENT);
        ft.commit();
    }

    private void removeChartFragment() {
        if (chartFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(chartFragment);
            // Allowing state loss lets this run from visibility or filter callbacks after the host
            // state is saved, where a plain commit would throw IllegalStateException.
            ft.commitAllowingStateLoss();
            // Cleared so later calls do nothing and binariesSelectedStrikeChangedEvent treats the
            // chart as absent.
            chartFragment = null;
        }
    }

    //region Broadcast Receivers

    //receiving close position messages: opens the close ticket on phones
    private BroadcastReceiver mClosedTicketMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Tablets show the close ticket inside the toggle instead, so only phones launch the
            // ticket activity.
            if (!isTablet()) {
                Intent newIntent = new Intent(context, BinariesTicketFragmentActivity.class);

                // A freshly built Intent has no extras, so this is null and
                // getExtrasForClosedTicket creates a new bundle holding the close-ticket flags.
                Bundle data = newIntent.getExtras();
                data = getExtrasForClosedTicket(data);

                newIntent.replaceExtras(data);
                // CLEAR_TOP reuses an existing ticket activity in the task and finishes the
                // activities above it, instead of stacking another one.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.putExtra("in_extra_from_positions", true);
                startActivity(newIntent);
            }
        }
    };

    // New Ticket Message
    private BroadcastReceiver mNewTicketMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same phone-only launch as the close handler, but without the close-ticket extras.
            if (!isTablet()) {
                Intent newIntent = new Intent(context, BinariesTicketFragmentActivity.class);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.putExtra("in_extra_from_positions", true);
                startActivity(newIntent);
            }
        }
    };

    //Close and hide toggle Message
    private BroadcastReceiver mCloseAndHideToggleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    //Toggle Visibility Running Receiver
    private BroadcastReceiver fragmentTransactionRunningEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The toggle broadcasts STARTED or FINISHED; a missing extra reads as false.
            boolean started = intent.getBooleanExtra("STARTED", false);
            boolean ended = intent.getBooleanExtra("FINISHED", false);

            // Any pending re-enable is cancelled first, so only the newest schedule counts:
            // STARTED at 0 ms and FINISHED at 200 ms re-enable at 300 ms, not at 700 ms.
            if (blockingHandler != null) {
                blockingHandler.removeCallbacks(unblockingRunnable);
            }

            if (started) {
                allowMeasure = false;
                blockingHandler.postDelayed(unblockingRunnable, MAX_BLOCKING_TIME);
            }

            if (ended) {
                // A finished transaction re-enables price handling shortly afterwards, and then
                // either hides the holder or scrolls to the selected row.
                blockingHandler.postDelayed(unblockingRunnable, UNBLOCKING_TIME);

                //hide the holder once the toggle has closed, otherwise scroll to the selected row
                if (!toggledFragment.isChecked()) {
                    binariesToggledFragmentHolderView.setVisibility(View.GONE);
                } else if (focusOnSelectedRowWhenFragmentOpened) {
                    binariesPositionFragment.scrollToCurrentlySelectedRow();
                    focusOnSelectedRowWhenFragmentOpened = false;
                }
            }
        }
    };

    /**
     * Posted by the transaction receiver to lift the price-update block.
     */
    private Runnable unblockingRunnable = new Runnable() {
        @Override
        public void run() {
            allowMeasure = true;
        }
    };

    //endregion


    private void addTabletFragments(){
        // The toggle holder starts hidden until a bid/ask or close click opens it.
        binariesToggledFragmentHolderView = rootView.findViewById(R.id.binaries_toggle_fragment_frame);
        binariesToggledFragmentHolderView.setVisibility(View.GONE);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        binariesPositionFragment = new BinariesPositionsFragment();
        // Close clicks come from group rows and carry that row's ticket strike.
        binariesPositionFragment.setOnStrikeCloseClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof BinariesPositionGroupViewControl) {
                    handleToggleVisibilityChangeEvent(ToggleVisibilityEventType.PositionsClosePositionClick, ((BinariesPositionGroupViewControl) v).getStrikeDetails().getTicketStrike());
                }
            }
        });

        // Only group rows are acted on; their buy/sell type chooses the bid or ask event.
        binariesPositionFragment.setBidAskClickListener(new BinariesPositionStrikeDetailsControl.PositionStrikeDetailsBuySellClickListener() {
            @Override
            public void onBuySellClick(BinariesOrderTicketQuoteControl.ActionType actionType, Object callingObject) {
                if (callingObject instanceof BinariesPositionGroupViewControl) {
                    onBidAskClicked(actionType, (BinariesPositionGroupViewControl) callingObject);
                }
            }
        });

        // A view other than a strike details control gives a null strike, which still counts as a
        // row selection.
        binariesPositionFragment.setPositionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BinariesSelectedStrikeDataModel ticketStrike = null;
                if (v instanceof BinariesPositionStrikeDetailsControl) {
                    ticketStrike = ((BinariesPositionStrikeDetailsControl) v).getTicketStrike();
                }

                onPositionClicked(ticketStrike);
            }
        });

        ft.add(R.id.right_pane_placeholder_frame, binariesPositionFragment, POSITIONS_FRAGMENT);

        toggledFragment = new BinariesToggleFragment();

        // The toggle's arguments mark it as a close ticket on a position chart.
        Bundle extras = getExtrasForClosedTicket(null);

        toggledFragment.setPlaceBetListener(placeBetListener);

        toggledFragment.setOnConfirmationOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //close toggled fragment
                handleToggleVisibilityChangeEvent(ToggleVisibilityEventType.PositionsConfirmationOkClicked, null);
            }
        });

        toggledFragment.setOnRejectionCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //close toggled fragment
                handleToggleVisibilityChangeEvent(ToggleVisibilityEventType.PositionsRejectionCloseClicked, null);
            }
        });
        toggledFragment.setArguments(extras);

        ft.replace(R.id.binaries_toggle_fragment_frame, toggledFragment, POSITIONS_TOGGLE_FRAGMENT);

        // One commit adds the positions list and the toggle together.
        ft.commit();

        flTopFrame = (FrameLayout) rootView.findViewById(R.id.top_frame);

        // The header lives in the top frame, whose visibility follows strike events in
        // binariesSelectedStrikeChangedEvent.
        binariesPositionChartHeaderControl = new BinariesChartHeaderControl(getActivity());
        flTopFrame.addView(binariesPositionChartHeaderControl);

        selectorControl = new BinariesPositionFilterControl(getActivity());
        selectorControl.setListener(this);

        //add selectorControl at position 0 so it is always first in the layout
        LinearLayout lnLayout = (LinearLayout) rootView.findViewById(R.id.binaries_right_linear_layout);
        // Index 0 puts the filter above everything else in the right column.
        lnLayout.addView(selectorControl, 0);

        TextView tvIconText = (TextView) rootView.findViewById(R.id.no_item_message_view);
        // Empty-list message text comes from the shared string literals.
        tvIconText.setText(StringLiterals.instance.BINARIES_POSITIONS_NO_ITEMS_TOOLTIP.toString());
    }

    //Event triggered when a user clicks anywhere on a row (BidAsk or none BidAsk)
    private void onPositionClicked(BinariesSelectedStrikeDataModel ticketStrike) {
        // A row selection closes the toggle only when the product or strike changed and no
        // confirmation or rejection page is showing.
        handleToggleVisibilityChangeEvent(ToggleVisibilityEventType.PositionsRowUserSelected, ticketStrike);
    }

    private void onBidAskClicked(BinariesOrderTicketQuoteControl.ActionType actionType, BinariesPositionGroupViewControl caller) {

        // BUY maps to the bid event; any other action maps to the ask event, and both open the
        // toggle the same way.
        if (actionType == BinariesOrderTicketQuoteControl.ActionType.BUY) {
            handleToggleVisibilityChangeEvent(ToggleVisibilityEventType.PositionsBidButtonClick, caller.getStrikeDetails().getTicketStrike());
        } else {
            handleToggleVisibilityChangeEvent(ToggleVisibilityEventType.PositionsAskButtonClick, caller.getStrikeDetails().getTicketStrike());
        }
    }

    /**
     * Closes the toggle after the list is (re)populated, unless a confirmation or rejection page
     * is showing.
     */
    public void onPositionListPopulated() {
        handleToggleVisibilityChangeEvent(ToggleVisibilityEventType.PositionsListPopulated, null);
    }

    /**
     * Acts only on tablets and only when the toggle's cached content is the ticket placeholder;
     * otherwise every event is ignored. It first checks whether that placeholder currently shows a
     * confirmation or rejection page, because most events must leave such a page open.
     */
    private void handleToggleVisibilityChangeEvent(ToggleVisibilityEventType eventType, Object param1) {
        if (!isTablet() || toggledFragment == null) {
            return;
        }

        if (toggledFragment.getCachedContentFragment() != null && toggledFragment.getCachedContentFragment() instanceof BinariesTicketPlaceholderFragment) {
            boolean isRejectionFragment = false;
            boolean isConfirmationFragment = false;

            BinariesTicketPlaceholderFragment ticketPlaceholderFrag = (BinariesTicketPlaceholderFragment) toggledFragment.getCachedContentFragment();
            if (ticketPlaceholderFrag.getCurrentFragment() != null) {
                isRejectionFragment = ticketPlaceholderFrag.getCurrentFragment() instanceof BinariesRejectFragment;
                isConfirmationFragment = ticketPlaceholderFrag.getCurrentFragment() instanceof BinariesConfirmationFragment;
            }

            boolean isShowingConfirmationOrRejectionFragment = false;

            if (isRejectionFragment || isConfirmationFragment) {
                isShowingConfirmationOrRejectionFragment = true;
            }

            BinariesSelectedStrikeDataModel ticketStrike;
            boolean changedState;

            // Example: a row click on the same product and same strike keeps the toggle open; a
            // different strike closes it, unless a confirmation page is up.
            switch (eventType) {
                case PositionsExpiryDateChanged:
                    if (!isShowingConfirmationOrRejectionFragment) {
                        toggledFragment.closeToggle();
                    }
                    break;
                case PositionsRowUserSelected:
                    ticketStrike = (BinariesSelectedStrikeDataModel) param1;

                    changedState = getAndUpdateProductOrStrikeChanged(ticketStrike);

                    if (changedState && !isShowingConfirmationOrRejectionFragment) {
                        toggledFragment.closeToggle();
                    }
                    break;

                case PositionsBidButtonClick:
                case PositionsAskButtonClick:
                    ticketStrike = (BinariesSelectedStrikeDataModel) param1;
                    // The result is ignored here; the call only records the strike for the next
                    // comparison, since these buttons open the toggle either way.
                    getAndUpdateProductOrStrikeChanged(ticketStrike);

                    // The scroll happens later, when the transaction receiver sees FINISHED with
                    // the toggle checked.
                    focusOnSelectedRowWhenFragmentOpened = true;

                    binariesToggledFragmentHolderView.setVisibility(View.VISIBLE);
                    toggledFragment.openToggle(false);
                    break;

                case PositionsClosePositionClick:
                    ticketStrike = (BinariesSelectedStrikeDataModel) param1;
                    getAndUpdateProductOrStrikeChanged(ticketStrike);

                    focusOnSelectedRowWhenFragmentOpened = true;

                    binariesToggledFragmentHolderView.setVisibility(View.VISIBLE);
                    // Passes true where bid/ask pass false, so the toggle opens in its
                    // close-position form.
                    toggledFragment.openToggle(true);
                    break;
                case PositionsFragmentHiddenFromUser:
                    //leave a shown confirmation/rejection page open
                    if (!isShowingConfirmationOrRejectionFragment) {
                        toggledFragment.closeToggle();
                    }
                    break;
                // The confirmation OK and rejection close buttons always close the toggle, because
                // they are the exit from those pages.
                case PositionsConfirmationOkClicked:
                    toggledFragment.closeToggle();
                    break;
                case PositionsRejectionCloseClicked:
                    toggledFragment.closeToggle();
                    break;
                case PositionsListPopulated:
                    if (!isShowingConfirmationOrRejectionFragment) {
                        toggledFragment.closeToggle();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reports a change when no product is remembered or the selection now differs. Otherwise it
     * looks up the strike's ladder entry and compares both prices with the previous one: null
     * after non-null counts as a change, null after null or non-null after null does not. Example:
     * previous 1.2500, new 1.2600 gives true. The entry is then stored, but only in this
     * same-product branch.
     */
    private boolean getAndUpdateProductOrStrikeChanged(BinariesSelectedStrikeDataModel ticketStrike) {
        boolean changedState = false;
        if (localProductModel == null || !localProductModel.equals(getProductModel())) {
            changedState = true;
        } else {
            //local model equals
            BinaryStrikePriceLadderModel strike = binariesUpdatedProductsModel.getStrikePriceFor(localProductModel, ticketStrike);

            if (strike == null && lastSelectedStrike != null) {
                changedState = true;
            } else if (strike != null && lastSelectedStrike != null) {
                // Both the main and the additional strike price must match for the strike to count
                // as unchanged.
                if (!NumberUtils.areEqual(lastSelectedStrike.getStrikePrice(), strike.getStrikePrice()) ||
                        !NumberUtils.areEqual(lastSelectedStrike.getStrikePriceAdditional(), strike.getStrikePriceAdditional())) {
                    changedState = true;
                }
            }

            //remember the strike for the next comparison
            lastSelectedStrike = strike;
        }

        return changedState;
    }

    //Events triggered when expiry filter is used
    @Override
    public void onSelectorClick() {
        //clear the list selection before repopulating
        binariesPositionFragment.getAdapter().clearSelection(binariesPositionFragment.getPositionsList());

        //only repopulate the positions when the fragment is visible to the user
        if (getUserVisibleHint()) {
            // The list is repopulated only while this screen is visible; otherwise only the
            // selection is cleared.
            binariesPositionFragment.populatePositionList();
        }

        // An expiry change closes the toggle unless a confirmation or rejection page is showing.
        handleToggleVisibilityChangeEvent(ToggleVisibilityEventType.PositionsExpiryDateChanged, null);
    }

    @Override
    public void onNoSelectableItems() {
        // With nothing selectable in the filter there is no strike to chart.
        removeChartFragment();
    }

    /**
     * Adds the close-ticket and position-chart flags to the given bundle, or to a new one when
     * null, and returns that same bundle.
     */
    private Bundle getExtrasForClosedTicket(Bundle data) {
        if (data == null) {
            data = new Bundle();
        }

        data.putBoolean("isCloseTicket", true);
        data.putBoolean("isPositionChart", true);

        return data;
    }

    private ProductModel getProductModel() {
        // Current selection from the shared products model; may be null, which callers check.
        return AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
    }

    private BinariesSelectedStrikeUpdateModel getBinariesSelectedStrikeUpdateModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel;
    }

    @Override
    public void binariesSelectedStrikeChangedEvent(BinariesSelectedStrikeDataModel model) {
        // The chart is rebuilt unless it already exists for an equal strike. A non-null strike
        // while visible replaces the chart and shows the top frame; null removes both; a non-null
        // strike while hidden leaves them as they are. Example: the same strike arriving twice
        // with the chart present skips the rebuild, but still refreshes the header.
        if (!(chartFragment != null && BinariesSelectedStrikeDataModel.areEqual(model, lastSelectedStrikeModelFromChangeEvent))) {
            //NOT EQUAL
            if (model != null && getUserVisibleHint()) {
                addChartFragment();
                flTopFrame.setVisibility(View.VISIBLE);
            } else if (model == null) {
                removeChartFragment();
                flTopFrame.setVisibility(View.GONE);
            }
        }
        //update local reference of model
        lastSelectedStrikeModelFromChangeEvent = model;

        // Header, subscriptions and the remembered product are refreshed on every event, changed
        // or not.
        binariesPositionChartHeaderControl.update((ProductModelImpl)getProductModel());
        updateSubscriptions();

        localProductModel = getProductModel();
        if (localProductModel != null) {
            // Asks for the product's binary configuration on each strike event, so the factsheet
            // action usually finds it already loaded.
            obtainBinaryConfigurationForProduct(localProductModel);
        }
    }

    /**
     * Sends the request to the shared product state machine; the answer goes to
     * binariesTypeTenorUpdateResponder created in onCreate.
     */
    private void obtainBinaryConfigurationForProduct(ProductModel product) {
        if (product == null) {
            return;
        }

        ProductDetailsStateMachine.instance.getBinaryProductConfiguration(binariesTypeTenorUpdateResponder, product.getCode());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The factsheet item is made visible only on tablets before the base class continues.
        if (isTablet()) {
            MenuItem factSheetMenuItem = menu.findItem(R.id.action_factsheet);
            if (factSheetMenuItem != null) {
                factSheetMenuItem.setVisible(true);
            }
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_factsheet:
                // With the configuration loaded, the factsheet opens; without it, this tap only
                // requests the configuration and opens nothing. The item counts as handled even
                // when no product is remembered.
                if (localProductModel != null) {
                    if (localProductModel.getBinaryProductConfigurationModel() != null) {
                        showFactsheet(); //binaries
                    } else {
                        //We have to get binary config FIRST to carry on.
                        obtainBinaryConfigurationForProduct(localProductModel);
                    }
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Publishes the product code to the shared factsheet view model before the dialog reads it;
     * the dialog itself is shown only on tablets.
     */
    private void showFactsheet() {
        AppModel.instance.binariesAppParentModel.binariesFactsheetViewModel.setSelectedProductCode(localProductModel.getCode());
        if (isTablet()) {
            DialogFragment newFragment = new BinariesFactsheetDialogFragment();
            // Shown through the activity's fragment manager, so the dialog belongs to the activity
            // rather than to this fragment's children.
            newFragment.show(getActivity().getSupportFragmentManager(), BINARIES_FACTSHEET_BINARIES);
        }
    }
}
