/*
 * Runs the binaries ladder: a header with price, expiry and chart button, type and tenor filter
 * labels, a child list fragment of strikes for the selected product. When a filter label changes,
 * on resume or when the tablet filter dialog closes, the list is removed, a loading view shows and
 * a non-blocking search runs; its response re-picks the selected product by instrument code,
 * updates subscriptions and configuration and adds a new list. Price updates for that product
 * refresh the header and suspended state and schedule a header refresh at expiry. Subscriptions
 * follow activate and deactivate; the strike listener follows onResume and onPause.
 */
package com.bralatro.android.fragments.binaries;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.BinaryTypeExpiryCombinationUpdater;
import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.binaries.BinaryGridFilterFragmentActivity;
import com.bralatro.android.controls.BinariesHeaderControl;
import com.bralatro.android.enums.BinariesProductsFilter;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.events.content.ProductSearchResponseEvent;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.interfaces.binaries.BinariesPageControl;
import com.bralatro.android.listeners.binaries.BinariesSelectedStrikeUpdateListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinariesSelectedStrikeDataModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.binaries.BinariesExpiryTypeGridCellsModel;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.android.model.binaries.BinariesUpdatedProductsModel;
import com.bralatro.android.model.product.BinaryProductPrice;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.android.util.BinariesUtils;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.BinariesLadderFragmentViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class BinariesLadderFragment extends BaseFragment<BinariesLadderFragmentViewModel> {

    /**
     * Every instance uses the one view model held by the app-wide model, so all of them read and
     * write the same subscription set.
     */
    public static BinariesLadderFragmentViewModel getModel() {
        return AppModel.instance.binariesAppParentModel.binariesLadderFragmentViewModel;
    }

    private final static String LADDER_LIST_FRAGMENT = "LADDER_LIST_FRAGMENT";
    private final String expiry_dialog_fragment = "EXPIRY_DIALOG_FRAGMENT";
    private final String ladder_dialog_fragment = "LADDER_DIALOG_FRAGMENT";

    private View loadingView;
    private TextView noStrikesTextView;
    private TextView expiryText;
    private TextView ladderTypeText;
    private ImageView ladderTypeIcon;
    private TextView ladderExpiryLabel;
    private TextView ladderTypeLabel;

    /**
     * Optional outside listener told after each search response whether a matching product was
     * found.
     */
    private IStrikeListChangedListener onStrikeListChangedListener;
    private BinariesLadderListFragment ladderListFragment;
    private BinariesUpdatedProductsModel binariesUpdatedProductsModel = new BinariesUpdatedProductsModel();
    private View tradingSuspendedOverlay;
    private RelativeLayout typeExpiryLayout;
    /**
     * Taken once in onCreateView; search results are matched against this code, so a selection
     * changed elsewhere afterwards does not change which instrument the ladder looks for.
     */
    private String selectedProductInstrumentCodeLocalCopy;

    private LinearLayout tabletSelectedExpiryHeaderLayout;
    private TextView tabletExpiryHeader;

    /**
     * Handed to each list fragment this class creates, so the list itself can show or hide the
     * no-strikes message.
     */
    private IStrikeListChangedListener strikesUpdatedListener = new IStrikeListChangedListener() {
        @Override
        public void onStirkeListChanged(boolean hasStrikes) {
            noStrikesTextView.setVisibility(hasStrikes ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Id returned by the strike model's setListener, kept so onPause can unregister it; set to -1
     * while paused.
     */
    private int selectedStrikeListenerId;
    private BinariesHeaderControl binariesHeaderControl;
    private Handler ladderListHandler = new Handler();
    private Date selectedExpiry;
    private BinariesSelectedStrikeUpdateListener selectedStrikeChangeListener;
    /**
     * Posted to run at the selected expiry, so the header refreshes when that time arrives without
     * waiting for another price update.
     */
    private Runnable tradeStatusCheckRunnable = new Runnable() {

        @Override
        public void run() {
            binariesHeaderControl.refresh();
        }
    };

    private BinaryTypeExpiryCombinationUpdater binariesTypeTenorUpdateResponder;

    public BinariesLadderFragment() {
        // Set in the constructor so the price subscription model is in place before any lifecycle
        // call; activate and deactivate then fill or empty it.
        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.binaries_ladder_fragment,
                                         container, false);

        // Created before the configuration request below, which passes this responder to the state
        // machine as the receiver.
        binariesTypeTenorUpdateResponder =
                new BinaryTypeExpiryCombinationUpdater(AppModel.instance.binariesAppParentModel.binariesProductsModel);

        obtainBinaryConfigurationForCurrentProduct();

        binariesHeaderControl = (BinariesHeaderControl) rootView.findViewById(R.id.binaries_header_control);
        binariesHeaderControl.setOnChartButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pages swap only while the button is enabled, which tracks whether a strike is
                // selected, and only when the parent implements BinariesPageControl.
                if (v.isEnabled()) {
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof BinariesPageControl) {
                        ((BinariesPageControl) parentFragment).swapPages();
                    }
                }
            }
        });

        noStrikesTextView = (TextView) rootView.findViewById(R.id.binaries_ladder_no_strikes_available_text);
        noStrikesTextView.setText(StringLiterals.instance.BINARIES_STRIKELIST_NO_STRIKES_MSG.toString());

        loadingView = rootView.findViewById(R.id.binaries_ladder_loading_view);

        expiryText = (TextView) rootView.findViewById(R.id.ladder_expiry_placeholder);
        ladderTypeText = (TextView) rootView.findViewById(R.id.ladder_type_placeholder);

        //load icon for type
        ladderTypeIcon = (ImageView) rootView.findViewById(R.id.ladder_type_icon);

        tabletSelectedExpiryHeaderLayout = (LinearLayout) rootView.findViewById(R.id.selected_expiry_header);
        tabletExpiryHeader = (TextView) rootView.findViewById(R.id.tablet_expiry);

        ladderExpiryLabel = (TextView) rootView.findViewById(R.id.ladder_expiry_label);
        ladderTypeLabel = (TextView) rootView.findViewById(R.id.ladder_type_label);

        typeExpiryLayout = (RelativeLayout) rootView.findViewById(R.id.type_expire_layout);
        typeExpiryLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onTypeExpiryClicked();
            }
        });

        ladderExpiryLabel.setText(StringLiterals.instance.BINARIES_TENOR.toString());
        ladderTypeLabel.setText(StringLiterals.instance.BINARIES_TYPE.toString());

        tradingSuspendedOverlay = rootView.findViewById(R.id.binaries_ladder_fragment_trading_suspended_overlay);
        tradingSuspendedOverlay.setVisibility(View.GONE);

        ProductModel currentProduct = getProductModel();
        selectedProductInstrumentCodeLocalCopy = currentProduct.getCode().getInstrumentCode();

        if (isTablet()) {
            //no header - view is visible on phones only
            binariesHeaderControl.setVisibility(View.GONE);
        } else {
            // Phones show the expiry in the header control instead of this tablet header.
            tabletSelectedExpiryHeaderLayout.setVisibility(View.GONE);
        }

        addListViewFragment();

        setCurrentPriceInHeader(getProductModel());

        // Starts disabled; onResume enables it if the shared model already holds a selected
        // strike.
        setChartButtonEnabled(false);

        return rootView;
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
    public void onResume() {
        super.onResume();
        // Re-posts the expiry refresh that onStop removed, using the last expiry seen in a price
        // update; before the first update selectedExpiry is null and nothing is posted.
        setCallback(selectedExpiry);

        // Picks up filters changed in the phone selector activity while this fragment was not
        // resumed.
        updateFilterOptions();

        // The listener object is made once and reused, but registered anew on each resume because
        // onPause unregisters it.
        if (null == selectedStrikeChangeListener) {
            selectedStrikeChangeListener = new BinariesSelectedStrikeUpdateListener() {
                @Override
                public void binariesSelectedStrikeChangedEvent(BinariesSelectedStrikeDataModel selectedStrike) {
                    updateChartButtonStatusBasedOnStrike(selectedStrike);
                }
            };
        }

        selectedStrikeListenerId =
                AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel.setListener(selectedStrikeChangeListener);

        // Syncs the button with a strike chosen while no listener was registered.
        updateChartButtonStatusBasedOnStrike(AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel.getVariable());
    }

    private void updateChartButtonStatusBasedOnStrike(BinariesSelectedStrikeDataModel selectedStrike) {
        setChartButtonEnabled(selectedStrike != null);
    }

    @Override
    public void onPause() {
        super.onPause();

        AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel.unregisterListener(selectedStrikeListenerId);
        selectedStrikeListenerId = -1;
    }

    public void setOnStrikeListChangedListner(IStrikeListChangedListener onStrikeListChangedListener) {
        this.onStrikeListChangedListener = onStrikeListChangedListener;
    }

    private ProductModel getProductModel() {
        return AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
    }

    private void addListViewFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ladderListFragment = new BinariesLadderListFragment();
        ladderListFragment.setStrikesUpdateListener(strikesUpdatedListener);
        ft.add(R.id.ladder_list_view_placeholder, ladderListFragment, LADDER_LIST_FRAGMENT);
        ft.commit();
    }

    private void onTypeExpiryClicked() {
        if (isTablet()) {
            showTypeExpiryFragment();
        } else {
            startTypeExpiryActivity();
        }
    }

    private void showTypeExpiryFragment() {
        BinariesFilterListDialogFragment bsdf = new BinariesFilterListDialogFragment();
        bsdf.setFilterType(BinariesProductsFilter.TypeExpiry);
        bsdf.setOnDismissListener(new BinariesFilterListDialogFragment.IOnDismissListner() {
            @Override
            public void onDismiss() {
                updateFilterOptions();
            }
        });
        // The dialog lives inside this fragment, so onResume does not run when it closes; the
        // dismiss callback reapplies the filters instead.
        bsdf.show(getChildFragmentManager(), expiry_dialog_fragment);
    }

    private void startTypeExpiryActivity() {
        // Seeds the selector's grid model with the current filters so it opens on the present
        // choice; the new choice is read back in onResume.
        setupModels();
        Intent intent = new Intent(getActivity(), BinaryGridFilterFragmentActivity.class);
        intent.putExtra(
                "BinaryStrikesTypeFilterFragmentActivity.BINARY_ACTIVITY_TYPE_EXTRAS_KEY",
                BinaryGridFilterFragmentActivity.ActivityType.BINARY_GENERAL_TYPE_EXPIRY_SELECTOR
        );
        startActivity(intent);
    }

    private void setupModels() {
        getBinariesExpiryTypeGridCellsModel().setSelectedExpiry(AppModel.instance.getBinariesExpiryFilter());
        getBinariesExpiryTypeGridCellsModel().setSelectedBinaryType(AppModel.instance.getBinariesTypeFilter());
    }

    private BinariesExpiryTypeGridCellsModel getBinariesExpiryTypeGridCellsModel() {
        return AppModel.instance.binariesAppParentModel.binariesExpiryTypeGridCellsModel;
    }

    private void updateFilterOptions() {

        boolean filtersChanged = false;

        BinaryType currentType = AppModel.instance.getBinariesTypeFilter();
        String typeFilterText = BinaryTypeUtil.getDescriptionForFilter(currentType);
        // The non-short-circuit |= makes both setTextValue calls run, so both labels are always
        // written even once the first has returned true.
        filtersChanged |= ViewHelper.setTextValue(ladderTypeText, typeFilterText);

        String tenorName = AppModel.instance.getBinariesExpiryFilter();
        filtersChanged |= ViewHelper.setTextValue(expiryText,
                                                  BinariesProductsModel.tenorNameToDisplayString(tenorName));

        // With no change nothing is torn down, so repeated resumes keep the existing list and
        // subscriptions.
        if (filtersChanged) {
            updateTypeIcon();
            // hide no strikes view if visible
            noStrikesTextView.setVisibility(View.GONE);
            // The old list goes now and a new one is added only by the search response handler,
            // with the loading view standing in meanwhile.
            removeOldListFragment();
            loadingView.setVisibility(View.VISIBLE);
            setChartButtonEnabled(false);

            fireProductSearchRequest();
        }
    }

    private void updateTypeIcon() {
        ladderTypeIcon.setImageResource(BinaryTypeUtil.getIconForFilter(AppModel.instance.getBinariesTypeFilter()));
    }

    private void removeOldListFragment() {
        Fragment frag = getChildFragmentManager().findFragmentByTag(LADDER_LIST_FRAGMENT);
        if (frag != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(frag);
            ft.commit();
        }
    }

    private void fireProductSearchRequest() {
        // Input and output are the shared search view models; the listener only triggers
        // onNewProductSearchResponseReceived, which reads the results back from
        // searchResultsViewModel.
        new SearchGetResultsTask(AppModel.instance.library.searchViewModel,
                                 AppModel.instance.library.searchResultsViewModel)
                .setSearchType(SearchGetResultsTask.SearchType.SearchTypeBinaries)
                .setSearchResponseListener(new SearchGetResultsTask.IProductSearchResponseListener() {
                    @Override
                    public void onProductSearchResponse(ProductSearchResponseEvent response) {
                        onNewProductSearchResponseReceived();
                    }
                }).setBlocking(false).dispatch();
    }

    private void obtainBinaryConfigurationForCurrentProduct() {

        // Called when the view is created and again after a search sets the selected product,
        // always for whatever getProductModel returns at that moment.
        ProductDetailsStateMachine.instance.getBinaryProductConfiguration(binariesTypeTenorUpdateResponder, getProductModel().getCode());
    }

    private void onNewProductSearchResponseReceived() {
        // The selected product itself if the search found it (All expiries finds every tenor of its
        // instrument code), else the first product whose instrument code matches, ignoring case, is
        // used. It becomes the selected product, so later getProductModel() calls return that
        // search-result object.
        boolean selectedProductIsValid = false;
        Collection<ProductModel> result = AppModel.instance.library.searchResultsViewModel.getSearchResult();
        if (result != null) {
            // contains() relies on ProductModel equality; even a kept selection is still checked
            // against the stored instrument code below, so one with another code is rejected.
            ProductModel[] products = result.contains(getProductModel()) ? new ProductModel[] {getProductModel()} : result.toArray(new ProductModel[result.size()]);
            for (ProductModel product : products) {
                if (product.getCode().getInstrumentCode().equalsIgnoreCase(selectedProductInstrumentCodeLocalCopy)) {
                    selectedProductIsValid = true;
                    AppModel.instance.binariesAppParentModel.binariesProductsModel.setSelectedProductModel(product);
                    break;
                }
            }
        }
        // Subscribes to the product now selected; in the not-found branch clearSubscriptions
        // empties the set again at once.
        updateSubscriptions();
        if (!selectedProductIsValid) {
            // no product for instrument code found - show no strikes view
            noStrikesTextView.setVisibility(View.VISIBLE);
            // Both branches clear the shared selected strike, which is needed before the list is
            // rebuilt or left empty.
            AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel.setVariableToUpdate(null);
            clearSubscriptions();
            setChartButtonEnabled(false);
        } else {
            // hide no strikes view if previously visible
            noStrikesTextView.setVisibility(View.GONE);
            AppModel.instance.binariesAppParentModel.binariesSelectedStrikeUpdateModel.setVariableToUpdate(null);
            // Configuration is requested for the newly selected product before the new list is
            // added.
            obtainBinaryConfigurationForCurrentProduct();
            recreateListFragment();
        }
        // Loading ends in both branches; the outside listener then learns whether anything was
        // found.
        loadingView.setVisibility(View.GONE);

        if (onStrikeListChangedListener != null) {
            onStrikeListChangedListener.onStirkeListChanged(selectedProductIsValid);
        }
    }

    private void recreateListFragment() {

        // Uses add, not replace, because updateFilterOptions removed the previous list under the
        // same tag before this search was sent.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ladderListFragment = new BinariesLadderListFragment();
        ladderListFragment.setStrikesUpdateListener(strikesUpdatedListener);
        ft.add(R.id.ladder_list_view_placeholder, ladderListFragment, LADDER_LIST_FRAGMENT);
        ft.commit();
    }

    /**
     * Null until the first price update, so that update always notifies the list; later ones
     * notify only on a change.
     */
    private Boolean previousSuspendedState;

    @Override
    public void handlePriceUpdates(Collection<ProductModel> products) {
        super.handlePriceUpdates(products);

        // Base handling always runs; while a popup suppresses prices, none of the header, expiry
        // or suspension state below changes.
        if (suppressPricesOnPopupActive())
            return;

        for (ProductModel product : products) {
            // Codes are compared as strings; only the first match in the batch is applied, then
            // the loop stops.
            if (getProductModel().getCode().toString().equals(product.getCode().toString())) {
                setDateInSelectedExpiryView(product);
                setCurrentPriceInHeader(product);
                BinaryProductPrice binaryPrice = product.getBinaryProductPrice();
                setLocalExpiry(binaryPrice != null ? binaryPrice.getExpiryTime() : null);
                // check if trade suspension state has changed
                if (product.getTradingSuspended()) {
                    setTradeSuspendedState(true);
                } else {
                    setTradeSuspendedState(false);
                }

                setDateInHeader(product);

                break;
            }
        }
    }

    private void setLocalExpiry(Date expiryTime) {
        // A refresh is posted only when the expiry differs from the last one: a tick with expiry A
        // after one with A posts nothing, while a move to B replaces the pending refresh. A null
        // expiry posts nothing but is still stored.
        if (selectedExpiry == null || !selectedExpiry.equals(expiryTime)) {
            setCallback(expiryTime);
        }
        selectedExpiry = expiryTime;
    }

    private void setCallback(Date expiryTime) {

        if (expiryTime != null) {
            // Used as milliseconds by postDelayed; an expiry already passed gives a negative wait
            // and nothing is posted. For example, an expiry 90 seconds ahead posts the refresh
            // with a 90000 ms delay.
            long waitInMilli = BinariesUtils.calculateTimeLeft(expiryTime);

            if (waitInMilli >= 0) {
                // Removing first keeps at most one pending copy of this runnable on the handler.
                ladderListHandler.removeCallbacks(tradeStatusCheckRunnable);
                ladderListHandler.postDelayed(tradeStatusCheckRunnable, waitInMilli);
            }
        }
    }

    private void setTradeSuspendedState(boolean suspended) {
        // Notifies the list only on a transition: updates false, false, true notify on the first
        // and third. The state is stored even when no list exists yet.
        if (previousSuspendedState == null || previousSuspendedState.booleanValue() != suspended) {
            if (ladderListFragment != null) {
                ladderListFragment.notifySuspendedStateChanged();
            }
            previousSuspendedState = suspended;
        }
    }

    private void setCurrentPriceInHeader(ProductModel productModel) {
        binariesHeaderControl.setCurrentPrice(productModel);
    }

    private void setDateInHeader(ProductModel productModel) {
        BinaryProductPrice priceModel = productModel.getBinaryProductPrice();
        // Without a price or an expiry the header shows placeholder time and date instead.
        if (priceModel != null && priceModel.getExpiryTime() != null) {
            Date date = priceModel.getExpiryTime();
            binariesHeaderControl.setTimeText(DateTimeUtils.getTimeStringStandard(date));
            binariesHeaderControl.setDateText(DateTimeUtils.getDateddMMMyyyyString(date));
        } else {
            binariesHeaderControl.setTimeText("--:--");
            binariesHeaderControl.setDateText("-");
        }
    }

    private void setDateInSelectedExpiryView(ProductModel productModel) {
        // Only tablets show this header, so phones skip the formatting; the text is the time, " -
        // ", then the date.
        if (isTablet()) {
            BinaryProductPrice priceModel = productModel.getBinaryProductPrice();
            if (priceModel != null && priceModel.getExpiryTime() != null) {
                Date date = priceModel.getExpiryTime();
                String dateTime = DateTimeUtils.getTimeStringStandard(date) + " - " + DateTimeUtils.getDateddMMMyyyyString(date);
                ViewHelper.setTextValue(tabletExpiryHeader, dateTime);
            } else {
                ViewHelper.setTextValue(tabletExpiryHeader, "-");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A refresh still pending is dropped once the fragment stops; onResume posts it again.
        ladderListHandler.removeCallbacks(tradeStatusCheckRunnable);
    }

    private void setChartButtonEnabled(boolean isEnabled) {
        binariesHeaderControl.setChartButtonEnabled(isEnabled);
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters parameters = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Both flags are OR-ed into one bit mask, so a single subscription asks for both kinds.
        parameters.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2 | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);
        return parameters;
    }

    private void updateSubscriptions() {
        Log.i("", "updateSubscriptions");
        if (getProductModel() != null) {
            // The set is replaced, not added to, so only the current selection stays subscribed;
            // with no selection the previous set is left as it was.
            Set<ProductModel> list = new HashSet<ProductModel>();
            list.add(getProductModel());
            model.subscriptions.setSubscriptions(list);
        }
    }

    private void clearSubscriptions() {
        // Skips work when the model or its subscriptions are not set; an empty set ends every
        // subscription this model holds.
        if (null != model && null != model.subscriptions) {
            model.subscriptions.setSubscriptions(new HashSet<ProductModel>());
        }
    }

    /**
     * Reports after each search whether a product was found; the list fragment gets the same type
     * to report whether it has strikes.
     */
    public interface IStrikeListChangedListener {
        public void onStirkeListChanged(boolean hasStrikes);
    }

}
