/*
 * Runs a three-pane binaries screen: a ladder child fragment, a chart child fragment, a toggle
 * fragment that holds the ticket, and a chart header control on tablets only. Price updates for
 * the selected product refresh the header and track its expiry time. When the expiry changes, the
 * toggle closes, the chosen direction is cleared and a delayed runnable is set to mark the header
 * as pending settlement at the new expiry. Local broadcasts from strike buttons open the toggle,
 * while transaction start and finish broadcasts turn header updates off and on through
 * allowMeasure and a runnable on blockingHandler. The broadcast receivers are registered in
 * activate and removed in deactivate; on tablets the model listeners are registered in onResume
 * and removed in onPause.
 */
package com.bralatro.android.fragments.binaries;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.controls.BinariesChartHeaderControl;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.binaries.BinariesDirectionUpdateListener;
import com.bralatro.android.listeners.binaries.BinariesSelectedStrikeUpdateListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinariesSelectedStrikeDataModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.binaries.BinariesSelectedDirectionUpdateModel;
import com.bralatro.android.model.binaries.BinariesSelectedStrikeUpdateModel;
import com.bralatro.android.model.binaries.BinariesTicketTypeOrdersModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.view.model.BinariesLadderFragmentTabletEnabledViewModel;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BinariesLadderFragmentTabletEnabled extends BaseFragment<BinariesLadderFragmentTabletEnabledViewModel> {
    private static final String LADDER_FRAGMENT = "LADDER_FRAGMENT";
    private static final String BINARIES_TOGGLE_FRAGMENT = "BINARIES_TOGGLE_FRAGMENT_MASTER_VIEW";
    private static final String BINARIES_CHART_FRAGMENT = "BINARIES_CHART_FRAGMENT";

    /**
     * Used only as the starting value of MAX_BLOCKING_TIME, in milliseconds.
     */
    private static final int STRIKE_LIST_DELAY = 700;
    /**
     * Fail-safe in milliseconds: after a STARTED broadcast, header updates stay blocked at most
     * this long if no FINISHED broadcast arrives.
     */
    private long MAX_BLOCKING_TIME = STRIKE_LIST_DELAY;
    /**
     * Delay in milliseconds after a FINISHED broadcast before header updates are allowed again.
     */
    private long UNBLOCKING_TIME = 100;

    private BinariesLadderFragment binariesLadderFragment;
    private BinariesTicketPlaceholderFragment placeholderFragment;
    private BinariesTicketPlaceholderFragment.BinariesTicketPlaceBetObserver placeBetObserver;
    /**
     * Starts GONE in initViews. It is shown by a strike button broadcast, and hidden either at
     * once in strikeListChanged or after the toggle's next close when
     * hideToggleFragmentOnNextClose is set.
     */
    private View binariesToggledFragmentHolderView;
    private BinariesToggleFragment binariesToggledFragment;
    private BinariesChartHeaderControl binariesHeaderView;
    private ViewGroup loadingView;
    private Handler blockingHandler;
    /**
     * Gates header refreshes in handlePriceUpdates; false while a fragment transaction broadcast
     * is being handled.
     */
    private boolean allowMeasure = true;

    /**
     * Set by closeAndHideToggleFragment so that the next FINISHED broadcast hides the holder view
     * once the toggle is no longer checked.
     */
    private boolean hideToggleFragmentOnNextClose = false;
    /**
     * Expiry of the selected product's last binary price; stays null until a price with a non-null
     * expiry is seen.
     */
    private Date lastExpiryTime = null;
    private Handler ladderHandler = new Handler();
    /**
     * At most one runnable is pending, because setRunnableForPendingSettlement removes the
     * previous one before it posts a new one.
     */
    private Runnable pendingStatusRunnable;

    private BinariesDirectionUpdateListener directionUpdateListener = null;
    /**
     * Id returned by setListener; -1 until onResume registers the listener on a tablet.
     */
    private int binariesSelectedDirectionUpdateModelListenerId = -1;
    private BinariesSelectedStrikeUpdateListener selectedStrikeUpdateListener = null;
    private int selectedStrikeUpdateModelListenerId = -1;

    /**
     * The view model comes from the static AppModel, so its subscriptions object is the one the
     * price machinery is given here.
     */
    public BinariesLadderFragmentTabletEnabled() {
        this.blockingHandler = new Handler();
        this.model = this.getModel();
        this.setPriceSubscriptionModel(this.model.subscriptions);
    }

    public static BinariesLadderFragmentTabletEnabledViewModel getModel() {
        return AppModel.instance.binariesAppParentModel.binariesLadderFragmentTabletEnabledViewModel;
    }

    private BinariesTicketTypeOrdersModel getBinariesTicketTypeOrdersModel() {
        return AppModel.instance.binariesAppParentModel.binariesTicketTypeOrdersModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initObservers must run before addToggleInputFragment so that placeBetObserver is set
        // when it is handed to the placeholder. initViews must run before the ladder can call
        // strikeListChanged, which uses the holder view. The two listeners built below only take
        // effect once onResume registers them.
        View rootView = inflater.inflate(R.layout.binaries_threepane_modular, container, false);
        this.initObservers();
        this.initViews(rootView);
        this.addLadderFragment();
        this.addToggleInputFragment();

        this.directionUpdateListener = new BinariesDirectionUpdateListener() {
            @Override
            public void binariesSelectedDirectionChangedEvent(BinariesSelectedDirectionUpdateModel.SelectedDirectionUpdateData t) {
                BinariesLadderFragmentTabletEnabled.this.onDirectionChanged(t.type);
            }
        };

        this.selectedStrikeUpdateListener = new BinariesSelectedStrikeUpdateListener() {
            @Override
            public void binariesSelectedStrikeChangedEvent(BinariesSelectedStrikeDataModel t) {
                BinariesLadderFragmentTabletEnabled.this.selectedStrikeChanged(t);
            }
        };

        // Without this header, handlePriceUpdates skips header refreshes and
        // setRunnableForPendingSettlement does nothing.
        if(this.isTablet()) {
            FrameLayout fl = (FrameLayout)rootView.findViewById(R.id.top_frame);
            binariesHeaderView = new BinariesChartHeaderControl(this.getActivity());
            fl.addView(binariesHeaderView);
        }

        return rootView;
    }

    /**
     * A new strike only hides the ticket's confirmation step; the toggle stays as it is.
     */
    private void selectedStrikeChanged(BinariesSelectedStrikeDataModel t) {
        this.hideTicketPreconfirmationView();
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // Empties the subscription set, and the receivers below stop getting broadcasts until
        // activate runs again.
        this.clearSubscriptions();
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.fragmentTransactionRunningEventReceiver);
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.strikeButtonClicked);
    }

    @Override
    protected void activate() {
        super.activate();
        // Subscribes to the currently selected product before the receivers start listening.
        this.updateSubscriptions();
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.fragmentTransactionRunningEventReceiver,
                new IntentFilter(BinariesToggleFragment.FRAGMENT_TRANSACTION_RUNNING_BROADCAST_EVENT));

        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.strikeButtonClicked,
                new IntentFilter("Binaries.BinariesLadderControl.BID_ASK_BUTTON_BROADCAST_EVENT"));
    }

    @Override
    public void onStop() {
        // Removes the pending settlement runnable so it does not post while the fragment is
        // stopped.
        super.onStop();
        // lastExpiryTime is kept here, so onResume schedules the runnable again.
        this.ladderHandler.removeCallbacks(this.pendingStatusRunnable);
    }

    @Override
    public void customSetUserVisibleHint(boolean visible) {
        // Before onCreateView has run there are no children to forward to, so the call is dropped.
        if(this.getView() == null) {
            Log.i("", "BinariesHistoryFragmentTabletEnabled View not initialized yet");
            return;
        }
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        // Forwards the hint to each non-null child; the cast assumes that every child extends
        // BaseFragment.
        for (Fragment fr : fragments){
            if (fr != null){
                ((BaseFragment)fr).customSetUserVisibleHint(visible);
            }
        }
    }

    private void clearSubscriptions() {
        if(this.model != null && this.model.subscriptions != null) {
            // Replaces the set with an empty one instead of null, so later code still finds a set.
            this.model.subscriptions.setSubscriptions(new HashSet<ProductModel>());
        }
    }

    private void updateSubscriptions() {
        Log.i("", "updateSubscriptions");
        // Holds exactly one entry, the product selected at this moment; calling this again
        // replaces the whole set.
        Set<ProductModel> list = new HashSet<>();
        list.add(this.getProductModel());
        this.model.subscriptions.setSubscriptions(list);
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
        super.handlePriceUpdates(toUpdate);
        // Only the update whose code matches the selected product is used; the other products in
        // the batch are ignored here.
        ProductModel foundProductModel = this.findProductModelByExactCode(this.getProductModel(), toUpdate);
        if(foundProductModel != null) {
            // While a fragment transaction is running the header is not refreshed; the price is
            // simply skipped rather than queued.
            if(allowMeasure && this.binariesHeaderView != null) {
                this.binariesHeaderView.update((ProductModelImpl)foundProductModel);
            }
            if(foundProductModel.getBinaryProductPrice() != null) {
                // The first expiry seen schedules the settlement runnable. In the same call the
                // check below then compares equal values, so it does not close the toggle.
                if (this.lastExpiryTime == null) {
                    this.lastExpiryTime = foundProductModel.getBinaryProductPrice().getExpiryTime();
                    this.setRunnableForPendingSettlement(this.lastExpiryTime);
                }

                // Example: with stored expiry A, an update carrying B stores B, schedules the
                // runnable for B, closes the toggle if it is open, and sets the direction to null.
                // onDirectionChanged ignores that null.
                if (this.lastExpiryTime != null && !this.lastExpiryTime.equals(foundProductModel.getBinaryProductPrice().getExpiryTime())) {
                    this.lastExpiryTime = foundProductModel.getBinaryProductPrice().getExpiryTime();
                    this.setRunnableForPendingSettlement(this.lastExpiryTime);
                    this.closeAndHideToggleFragment();
                    this.getBinariesSelectedDirectionUpdateModel().setVariableToUpdate(null);
                }
            }
        }
    }

    private BinariesSelectedDirectionUpdateModel getBinariesSelectedDirectionUpdateModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedDirectionUpdateModel;
    }

    /**
     * Compares codes by their string form and returns the first match; returns null when the
     * selection, its code or the collection is null, or when nothing matches.
     */
    private ProductModel findProductModelByExactCode(ProductModel selectedProductModel, Collection<ProductModel> toUpdate) {
        if(selectedProductModel != null && toUpdate != null && selectedProductModel.getCode() != null) {
            String selectedProductModeCode = selectedProductModel.getCode().toString();
            for(ProductModel model: toUpdate)
            {
                if(selectedProductModeCode.equals(model.getCode().toString())) {
                    return model;
                }
            }
        }
        return null;
    }

    public void binariesSelectedStrikeChangedEvent(BinariesSelectedStrikeDataModel t) {
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Both flags are combined with a bitwise OR into one request.
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2 | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);
        return params;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listeners are registered only on tablets in onResume, so they are unregistered only
        // on tablets here.
        if(this.isTablet()) {
            this.getBinariesSelectedDirectionUpdateModel().unregisterListener(this.binariesSelectedDirectionUpdateModelListenerId);
            this.getBinariesSelectedStrikeUpdateModel().unregisterListener(this.selectedStrikeUpdateModelListenerId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules again for the stored expiry, since onStop removed the runnable.
        this.setRunnableForPendingSettlement(this.lastExpiryTime);
        if(this.isTablet()) {
            // Drops any earlier registration before registering again, so repeated resumes do not
            // stack listeners.
            this.getBinariesSelectedStrikeUpdateModel().unregisterListener(this.selectedStrikeUpdateModelListenerId);
            this.selectedStrikeUpdateModelListenerId =
                    this.getBinariesSelectedStrikeUpdateModel().setListener(this.selectedStrikeUpdateListener);
            this.getBinariesSelectedDirectionUpdateModel().unregisterListener(this.binariesSelectedDirectionUpdateModelListenerId);
            this.binariesSelectedDirectionUpdateModelListenerId =
                    this.getBinariesSelectedDirectionUpdateModel().setListener(this.directionUpdateListener);
        }
    }

    private void initViews(View root) {
        this.binariesToggledFragmentHolderView = root.findViewById(R.id.binaries_toggle_fragment_frame);
        this.binariesToggledFragmentHolderView.setVisibility(View.GONE);
        this.loadingView = (ViewGroup) root.findViewById(R.id.binaries_threepane_modular_progress_spinner);
    }

    /**
     * Each time the ladder reports a strike list change, the toggle and subscriptions are updated
     * first and then the chart is rebuilt.
     */
    private void addLadderFragment() {
        final FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        binariesLadderFragment = new BinariesLadderFragment();
        binariesLadderFragment.setOnStrikeListChangedListner(new BinariesLadderFragment.IStrikeListChangedListener() {
            @Override
            public void onStirkeListChanged(boolean hasStrikes) {
                BinariesLadderFragmentTabletEnabled.this.strikeListChanged(hasStrikes);
                BinariesLadderFragmentTabletEnabled.this.addChartFragment();
            }
        });
        ft.add(R.id.right_pane_placeholder_frame, binariesLadderFragment, LADDER_FRAGMENT);
        ft.commit();
    }

    /**
     * replace makes each call swap in a new chart fragment instead of adding another one.
     */
    private void addChartFragment() {
        final BinariesChartFragment fragment = new BinariesChartFragment();
        fragment.setFooterVisibility(View.GONE);
        final FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        ft.replace(R.id.chart_frame, fragment, BINARIES_CHART_FRAGMENT);
        ft.commit();
    }

    private void strikeListChanged(boolean hasStrikes) {
        // When the toggle is open, hiding waits for its close transaction to finish; when it is
        // closed, the holder view is hidden at once. In both cases the subscription is renewed for
        // the current selection.
        if(this.binariesToggledFragment.isChecked()) {
            this.closeAndHideToggleFragment();
        } else {
            this.binariesToggledFragmentHolderView.setVisibility(View.GONE);
        }
        this.updateSubscriptions();
    }

    private void onDirectionChanged(BinariesOrderTicketQuoteControl.ActionType type) {
        // A null direction, such as the one set after an expiry change, leaves the toggle closed.
        if(type != null) {
            binariesToggledFragment.openToggle();
            this.hideTicketPreconfirmationView();
        }
    }

    private void hideTicketPreconfirmationView() {
        // Does something only when the toggle's cached content is a placeholder whose current
        // fragment is a ticket; any other case is a no-op.
        Fragment frag1 = binariesToggledFragment.getCachedContentFragment();
        if(frag1 instanceof BinariesTicketPlaceholderFragment) {
            Fragment frag2 = ((BinariesTicketPlaceholderFragment) frag1).getCurrentFragment();
            if(frag2 instanceof BinariesTicketFragment) {
                ((BinariesTicketFragment)frag2).hideConfirmationFragment();
            }
        }
    }

    private void addToggleInputFragment() {
        Bundle args = new Bundle();
        // Passes false for this ticket flag to the toggle through its arguments.
        args.putBoolean(BinariesTicketFragment.CLEARING_DIRECTION_WHEN_HIDING_ALLOWED,false);

        final FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        this.binariesToggledFragment = new BinariesToggleFragment();
        this.binariesToggledFragment.setArguments(args);
        // A click on rejection close and a click on confirmation OK both just close the toggle.
        this.binariesToggledFragment.setOnRejectionCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                BinariesLadderFragmentTabletEnabled.this.binariesToggledFragment.closeToggle();
            }
        });
        this.binariesToggledFragment.setOnConfirmationOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                BinariesLadderFragmentTabletEnabled.this.binariesToggledFragment.closeToggle();
            }
        });

        // Checked right after construction, before the transaction commits, so the observer is
        // attached only if the toggle already returns a placeholder at this point.
        if(this.binariesToggledFragment.getCachedContentFragment() != null && this.binariesToggledFragment.getCachedContentFragment() instanceof BinariesTicketPlaceholderFragment) {
            this.placeholderFragment = (BinariesTicketPlaceholderFragment) this.binariesToggledFragment.getCachedContentFragment();
            this.placeholderFragment.setPlaceBetObserver(this.placeBetObserver);
        }

        ft.replace(R.id.binaries_toggle_fragment_frame, this.binariesToggledFragment, BINARIES_TOGGLE_FRAGMENT);
        ft.commit();
    }

    private void closeAndHideToggleFragment() {
        // When the toggle is not checked nothing happens, and the flag stays clear.
        if(this.binariesToggledFragment != null && this.binariesToggledFragment.isChecked()) {
            this.hideToggleFragmentOnNextClose = true;
            this.binariesToggledFragment.closeToggle();
        }
    }

    private ProductModel getProductModel() {
        return AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
    }

    /**
     * The receiver always hides the confirmation step, but it opens the toggle only when the
     * holder view was hidden. A click while the holder view is visible therefore leaves the
     * toggle's state alone.
     */
    private BroadcastReceiver strikeButtonClicked = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            BinariesLadderFragmentTabletEnabled.this.hideTicketPreconfirmationView();
            if(binariesToggledFragmentHolderView.getVisibility() == View.GONE) {
                binariesToggledFragmentHolderView.setVisibility(View.VISIBLE);
                binariesToggledFragment.openToggle();
            }
        }
    };

    private BinariesSelectedStrikeUpdateModel getBinariesSelectedStrikeUpdateModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel;
    }

    private BroadcastReceiver fragmentTransactionRunningEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A missing extra reads as false, so an intent with neither extra only cancels the
            // pending unblock.
            boolean started = intent.getBooleanExtra("STARTED", false);
            boolean ended = intent.getBooleanExtra("FINISHED", false);
            if(blockingHandler != null) {
                // Each broadcast first cancels the pending unblock, so only the latest scheduled
                // one can run.
                blockingHandler.removeCallbacks(unblockingRunnable);
            }
            if(started) {
                allowMeasure = false;
                // Example: STARTED posts the unblock at 700 ms. If FINISHED comes 300 ms later,
                // that callback is removed and a new one at 100 ms is posted, so updates resume
                // about 400 ms after the start.
                blockingHandler.postDelayed(unblockingRunnable, MAX_BLOCKING_TIME);
            }
            if(ended) {
                blockingHandler.postDelayed(unblockingRunnable, UNBLOCKING_TIME);
                // Hides the holder view only if a hide was requested and the toggle has in fact
                // ended up closed; the flag is cleared only when it hides.
                if(hideToggleFragmentOnNextClose && !binariesToggledFragment.isChecked()) {
                    hideToggleFragmentOnNextClose = false;
                    binariesToggledFragmentHolderView.setVisibility(View.GONE);
                }
            }
        }
    };

    private void initObservers() {
        // Shows the loading view when a bet is placed and hides it when any result arrives,
        // whether it succeeded or failed.
        this.placeBetObserver = new BinariesTicketPlaceholderFragment.BinariesTicketPlaceBetObserver() {
            @Override
            public void onBetPlaceClicked() {
                BinariesLadderFragmentTabletEnabled.this.onBetPlaced();
            }

            @Override
            public void onBetPlaceResultReceived(boolean success) {
                BinariesLadderFragmentTabletEnabled.this.onBetPlacedResult();
            }
        };
    }

    private void onBetPlaced() {
        this.startLoading(this.loadingView);
    }

    private void onBetPlacedResult() {
        this.stopLoading(this.loadingView);
    }

    private void setRunnableForPendingSettlement(final Date expiry) {
        // Does nothing when the expiry is null or there is no tablet header.
        if(expiry != null && binariesHeaderView != null) {
            ladderHandler.removeCallbacks(pendingStatusRunnable);
            pendingStatusRunnable = new Runnable() {
                @Override
                public void run() {
                    binariesHeaderView.setPendingSettlement(expiry);
                }
            };
            // The wait until the given expiry, as computed by BinariesUtils; it is passed straight
            // to postDelayed, so it is taken as milliseconds.
            long timeLeft = BinariesUtils.calculateTimeLeft(expiry);
            // A value of zero or more posts the runnable after that delay; a negative value means
            // expiry has passed, so the header is marked at once.
            if (timeLeft >= 0) {
                ladderHandler.postDelayed(pendingStatusRunnable, timeLeft);
            } else {
                binariesHeaderView.setPendingSettlement(expiry);
            }
        }
    }

    /**
     * Posted on blockingHandler by the transaction receiver to turn header refreshes back on.
     */
    private Runnable unblockingRunnable = new Runnable() {
        @Override
        public void run() {
            allowMeasure = true;
        }
    };
}
