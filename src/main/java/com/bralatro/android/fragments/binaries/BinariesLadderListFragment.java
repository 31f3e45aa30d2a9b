/*
 * Shows the strike price ladder of the currently selected binary product in a ListView, driven by
 * price updates filtered down to that one product. handlePriceUpdates either patches changed rows
 * in place or rebuilds the whole list. It then reports to a strike-list listener whether any
 * strikes exist, and re-centres the list on a middle strike on the first update and whenever the
 * expiry changes. A local broadcast about running fragment transactions toggles
 * allowStrikeListToMeasure, which, together with scrolling and active popups, holds list changes
 * back. Price subscriptions to the selected product follow activation and visibility, and a
 * handler redraws the list when the selected expiry passes.
 */
package com.bralatro.android.fragments.binaries;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.adapters.BinariesLadderListAdapter;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.binaries.BinariesSelectedStrikeUpdateListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinariesSelectedStrikeDataModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.binaries.BinariesSelectedDirectionUpdateModel;
import com.bralatro.android.model.binaries.BinariesSelectedExpiryModel;
import com.bralatro.android.model.binaries.BinariesSelectedStrikeUpdateModel;
import com.bralatro.android.model.product.BinaryStrikePriceLadderModel;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.view.model.BinariesLadderViewModel;
import com.bralatro.iphone.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BinariesLadderListFragment extends BaseFragment<BinariesLadderViewModel> implements
        BinariesSelectedStrikeUpdateListener {

    /**
     * Last expiry stored by setLocalExpiry; it is compared against new expiries to decide whether
     * to re-arm the expiry redraw and re-centre the list.
     */
    private Date selectedExpiry;
    private ListView listView;
    private BinariesLadderListAdapter adapter;
    private List<BinaryStrikePriceLadderModel> strikePriceLadder;
    /**
     * -1 until onResume registers this fragment with the shared strike update model; the id is
     * later used to unregister.
     */
    private int selectedStrikeUpdateModelListenerId = -1;
    private BinariesLadderFragment.IStrikeListChangedListener strikesUpdateListener;
    /**
     * False while a fragment transaction is running; price updates, list replacement and redraws
     * on strike selection are skipped until it turns true again.
     */
    private boolean allowStrikeListToMeasure = true;
    /**
     * False until the first accepted price update has centred the list on a strike.
     */
    private boolean strikeInited = false;
    private RelativeLayout emptyListMessageWrapper;
    private boolean scrolling;
    private boolean visible;
    /**
     * Milliseconds to keep the list blocked after STARTED if no FINISHED broadcast comes first.
     */
    private long MAX_BLOCKING_TIME = 700;
    /**
     * Milliseconds to wait after FINISHED before unblocking the list.
     */
    private long UNBLOCKING_TIME = 100;
    /**
     * Created with the looper of the thread that constructs the fragment, so the unblock and
     * expiry redraw runnables run on that thread.
     */
    private Handler ladderListHandler = new Handler();

    /**
     * Registers the shared ladder view model's subscriptions as this fragment's price subscription
     * model; updateSubscriptions and clearSubscriptions rewrite that same set.
     */
    public BinariesLadderListFragment() {
        super();
        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    /**
     * Example: STARTED blocks the list and schedules an unblock 700 ms later; a FINISHED arriving
     * before then cancels that and unblocks 100 ms after FINISHED instead.
     */
    private BroadcastReceiver fragmentTransactionRunningEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean started = intent.getBooleanExtra("STARTED", false);
            boolean ended = intent.getBooleanExtra("FINISHED", false);

            // Removing any pending unblock first keeps at most one scheduled, so a FINISHED
            // replaces the longer STARTED timeout rather than adding to it.
            if (ladderListHandler != null)
                ladderListHandler.removeCallbacks(unblockingRunnable);

            if (started) {
                allowStrikeListToMeasure = false;
                ladderListHandler.postDelayed(unblockingRunnable, MAX_BLOCKING_TIME);
            }
            if (ended)
                ladderListHandler.postDelayed(unblockingRunnable, UNBLOCKING_TIME);

        }
    };

    private Runnable unblockingRunnable = new Runnable() {
        @Override
        public void run() {
            allowStrikeListToMeasure = true;
        }
    };

    /**
     * Posted by setCallback to fire at the selected expiry moment, so the rows are redrawn once
     * that time is reached.
     */
    private Runnable tradeStatusCheckRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.binaries_ladder_list_fragment, container, false);

        listView = (ListView) rootView.findViewById(R.id.ladder_list_view);

        // The adapter keeps this same list instance, so later changes clear and refill it rather
        // than assigning a new list.
        strikePriceLadder = Collections.synchronizedList(new ArrayList<BinaryStrikePriceLadderModel>());
        adapter = new BinariesLadderListAdapter(getActivity(),
                R.layout.binaries_ladder_row,
                strikePriceLadder,
                true,
                isTablet());

        emptyListMessageWrapper = (RelativeLayout) rootView.findViewById(R.id.emptyView);
        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);

        listView.setEmptyView(emptyListMessageWrapper);
        // The progress footer is added before setAdapter and removed straight after, so it is
        // never left in the list.
        listView.addFooterView(progressBar);
        listView.setAdapter(adapter);
        listView.removeFooterView(progressBar);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A scrollState of 0 is SCROLL_STATE_IDLE; any other state counts as scrolling and
                // pauses price updates.
                scrolling = scrollState != 0;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        registerToggleButtonListener();
        // selectedExpiry is still null here, so this always arms the expiry redraw for the
        // currently selected expiry.
        setLocalExpiry(getBinariesSelectedExpiryModel().getVariable());

        return rootView;
    }

    private void registerToggleButtonListener() {
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(fragmentTransactionRunningEventReceiver,
                        new IntentFilter(BinariesToggleFragment.FRAGMENT_TRANSACTION_RUNNING_BROADCAST_EVENT));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Unregistering the previous id first means repeated resumes leave only one registration;
        // on the first resume the id is -1.
        getBinariesSelectedStrikeUpdateModel().unregisterListener(selectedStrikeUpdateModelListenerId);
        selectedStrikeUpdateModelListenerId = getBinariesSelectedStrikeUpdateModel().setListener(this);
        // Re-arms the expiry redraw that onStop cancelled.
        setCallback(selectedExpiry);

        resetSelectedDirection();
    }

    private void resetSelectedDirection() {
        getBinariesSelectedDirectionUpdateModel().setVariableToUpdate(null);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Undoes what resume and the broadcast set up: the listener is removed, any pending
        // unblock is cancelled and the flag is forced back to true so the list is not left
        // blocked, and the expiry redraw is cancelled.
        getBinariesSelectedStrikeUpdateModel().unregisterListener(selectedStrikeUpdateModelListenerId);
        ladderListHandler.removeCallbacks(unblockingRunnable);
        allowStrikeListToMeasure = true;
        ladderListHandler.removeCallbacks(tradeStatusCheckRunnable);

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration made in onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(fragmentTransactionRunningEventReceiver);
        super.onDestroy();
    }

    private BinariesSelectedDirectionUpdateModel getBinariesSelectedDirectionUpdateModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedDirectionUpdateModel;
    }

    public static BinariesLadderViewModel getModel() {
        return AppModel.instance.binariesAppParentModel.binariesLadderViewModel;
    }

    private ProductModel getProductModel() {
        return AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
    }

    private BinariesSelectedStrikeUpdateModel getBinariesSelectedStrikeUpdateModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel;
    }

    private BinariesSelectedExpiryModel getBinariesSelectedExpiryModel() {
        return AppModel.instance.binariesAppParentModel.binariesSelectedExpiryModel;
    }

    /**
     * Re-arms the redraw only when the expiry really changes; a null stored expiry always counts
     * as a change.
     */
    private void setLocalExpiry(Date expiry) {
        if (selectedExpiry == null || !selectedExpiry.equals(expiry)) {
            setCallback(expiry);
        }
        selectedExpiry = expiry;
    }

    /**
     * Nothing is posted for a null expiry or a negative time left; otherwise any earlier redraw is
     * removed first, so only one is ever pending.
     */
    private void setCallback(Date expiry) {
        if (expiry != null) {
            long timeLeft = BinariesUtils.calculateTimeLeft(expiry);
            if (timeLeft >= 0) {
                ladderListHandler.removeCallbacks(tradeStatusCheckRunnable);
                ladderListHandler.postDelayed(tradeStatusCheckRunnable, timeLeft);
            }
        }
    }

    @Override
    protected void activate() {
        super.activate();
        updateSubscriptions();
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        clearSubscriptions();
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
        super.handlePriceUpdates(toUpdate);

        // skip updates while a fragment transaction runs, a popup is active or the list is scrolling
        if (allowStrikeListToMeasure &&
                !suppressPricesOnPopupActive() &&
                !scrolling) {

            ProductModel updatedModel = findSelectedProductModel(toUpdate);
            if (updatedModel != null) {

                // The adapter gets the product's expiry before any rows change, so rows redrawn
                // below use it.
                updateExpiryInAdapter(updatedModel.getBinaryProductPrice().getExpiryTime());
                if (updatedModel.getBinaryProductPrice().getStrikePriceLadderVisible() == null) {
                    replaceStrikePriceList(new ArrayList<BinaryStrikePriceLadderModel>());
                    if (strikesUpdateListener != null)
                        strikesUpdateListener.onStirkeListChanged(false);
                } else {
                    List<BinaryStrikePriceLadderModel> newList = updatedModel.getBinaryProductPrice().getStrikePriceLadderVisible();
                    if (newList.size() == strikePriceLadder.size()) {
                        for (BinaryStrikePriceLadderModel strike : newList) {
                            int index = findStrikeByPriceInCurrentList(strike);
                            if (index >= 0) {
                                if (!areBidAndAskPriceAndTradingStatusEqual(strike, strikePriceLadder.get(index))) {
                                    // Copies the new prices into the list's own entry, so only
                                    // that row needs redrawing rather than the whole list.
                                    strikePriceLadder.get(index).updateFrom(strike);
                                    adapter.updateItemAtPosition(index, listView);
                                }
                            } else {
                                replaceStrikePriceList(newList);
                                break;
                            }
                        }
                    } else {
                        replaceStrikePriceList(newList);
                    }

                    // Reports true only when the new ladder has at least one strike.
                    if (strikesUpdateListener != null)
                        strikesUpdateListener.onStirkeListChanged(newList.size() > 0);

                    updateStrike(updatedModel);
                }
            }
        }
    }

    /**
     * Compares product codes as strings and returns the first match, or null when the selected
     * product is not in this batch.
     */
    private ProductModel findSelectedProductModel(Collection<ProductModel> toUpdate) {
        for (ProductModel model : toUpdate) {
            if (getProductModel().getCode().toString().equals(model.getCode().toString())) {
                return model;
            }
        }
        return null;
    }

    private void updateExpiryInAdapter(Date expiryTime) {
        adapter.updateExpiry(expiryTime);
    }

    /**
     * Prices are compared with NumberUtils.areEqual and trading status with equals, so a null
     * status on the first strike would throw.
     */
    private boolean areBidAndAskPriceAndTradingStatusEqual(BinaryStrikePriceLadderModel strike1, BinaryStrikePriceLadderModel strike2) {
        return NumberUtils.areEqual(strike1.getAskPrice(), strike2.getAskPrice()) &&
                NumberUtils.areEqual(strike1.getBidPrice(), strike2.getBidPrice()) &&
                strike1.getTradingStatus().equals(strike2.getTradingStatus());
    }

    /**
     * Linear search on strike price plus additional price; returns -1 for a null strike or when
     * nothing matches.
     */
    private int findStrikeByPriceInCurrentList(BinaryStrikePriceLadderModel strike) {
        if (strike != null) {
            for (int i = 0; i < strikePriceLadder.size(); i++) {
                BinaryStrikePriceLadderModel ourStrike = strikePriceLadder.get(i);
                if (NumberUtils.areEqual(strike.getStrikePrice(), ourStrike.getStrikePrice()) &&
                        NumberUtils.areEqual(strike.getStrikePriceAdditional(), ourStrike.getStrikePriceAdditional())
                        ) {
                    return i;
                }
            }
            return -1;
        } else
            return -1;
    }

    /**
     * Ignored while blocked. Stores clone() results rather than the incoming objects, so later
     * updateFrom calls work on the list's own entries.
     */
    private void replaceStrikePriceList(List<BinaryStrikePriceLadderModel> newList) {
        if (allowStrikeListToMeasure) {
            strikePriceLadder.clear();
            for (BinaryStrikePriceLadderModel strike : newList)
                strikePriceLadder.add(strike.clone());

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the first accepted update and whenever the product's expiry differs from
     * selectedExpiry. It scrolls to the model's mid strike, then stores the new expiry.
     */
    private void updateStrike(ProductModel productModel) {
        if (!strikeInited
                ||
                !productModel.getBinaryProductPrice().getExpiryTime().equals(selectedExpiry)) {
            BinaryStrikePriceLadderModel preselectedStrike = getBinariesSelectedStrikeUpdateModel().getMidStrikeInProduct(productModel);
            BinariesSelectedStrikeDataModel strikeModel = new BinariesSelectedStrikeDataModel(selectedExpiry,
                    preselectedStrike.getStrikePrice(),
                    preselectedStrike.getStrikePriceAdditional());
            smoothScrollListToStrike(strikeModel);
            setLocalExpiry(productModel.getBinaryProductPrice().getExpiryTime());
            strikeInited = true;
        }
    }


    /**
     * The visible page subscribes to the selected product and a hidden one clears its
     * subscriptions.
     */
    @Override
    public void customSetUserVisibleHint(boolean visible) {
        super.customSetUserVisibleHint(visible);
        this.visible = visible;

        if (visible)
            updateSubscriptions();
        else
            clearSubscriptions();
    }

    private void clearSubscriptions() {
        // An empty set leaves no products subscribed.
        model.subscriptions.setSubscriptions(new HashSet<ProductModel>());
    }

    private void updateSubscriptions() {
        Log.i("", "updateSubscriptions");
        Set<ProductModel> list = new HashSet<>();
        list.add(getProductModel());
        // The subscription set holds exactly one product, the currently selected one.
        model.subscriptions.setSubscriptions(list);
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Both subscription levels are requested together by OR-ing their flags.
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2 | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);
        return params;
    }


    /**
     * The adapter always receives the newly selected strike, but the list redraw is skipped while
     * a fragment transaction is blocking it.
     */
    @Override
    public void binariesSelectedStrikeChangedEvent(BinariesSelectedStrikeDataModel strike) {
        Log.i("", "BinariesLadderListFragment binariesSelectedDirectionChangedEvent");
        adapter.setSelectedStrikePrice(strike);
        if (allowStrikeListToMeasure)
            adapter.notifyDataSetChanged();
    }

    /**
     * Posted so it runs after layout, and skipped when no rows exist, since row height comes from
     * the first child. Example: a list height of 800 and a row height of 100 give a top offset of
     * 350, which centres the row.
     */
    private void smoothScrollListToStrike(final BinariesSelectedStrikeDataModel strike) {
        listView.post(new Runnable() {
            @Override
            public void run() {

                if (listView != null && listView.getChildCount() > 0) {
                    int height = listView.getMeasuredHeight();
                    int itemHeight = listView.getChildAt(0).getHeight();
                    listView.smoothScrollToPositionFromTop(adapter.findStrikeInData(strike), ((height / 2) - (itemHeight / 2)));
                }
            }
        });
    }

    public void setStrikesUpdateListener(BinariesLadderFragment.IStrikeListChangedListener strikesUpdateListener) {
        this.strikesUpdateListener = strikesUpdateListener;
    }

    /**
     * Redraws every row so they pick up a suspended state change.
     */
    public void notifySuspendedStateChanged() {
        adapter.notifyDataSetChanged();
    }

}
