/*
 * Shared container for the binaries screens. It creates one instance of each view model and update
 * model when it is built and exposes them as final fields, so every screen holding the same
 * container sees the same objects. It also stores the order model, history selection, available
 * binary types and filter quick links. A set of methods reads and writes user settings in one
 * private SharedPreferences file, and each write notifies the activity afterwards.
 */
package com.bralatro.android.model.binaries;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.model.BinaryTypeDetails;
import com.bralatro.android.model.ChartRenderSetupType;
import com.bralatro.android.model.FilterQuickLink;
import com.bralatro.android.model.account.BinariesFilterOption;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.view.model.BinariesChartViewModel;
import com.bralatro.android.view.model.BinariesFactsheetViewModel;
import com.bralatro.android.view.model.BinariesLadderFragmentTabletEnabledViewModel;
import com.bralatro.android.view.model.BinariesLadderFragmentViewModel;
import com.bralatro.android.view.model.BinariesLadderViewModel;
import com.bralatro.android.view.model.BinariesPositionsFilterViewModel;
import com.bralatro.android.view.model.BinariesPositionsFragmentTabletEnabledViewModel;
import com.bralatro.android.view.model.BinariesPositionsViewModel;
import com.bralatro.android.view.model.BinariesTicketViewModel;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.model.BinaryType;
import com.bralatro.orders.binary.model.IBinaryOrder;
import com.bralatro.orders.binary.model.IBinaryOrderModel;
import com.bralatro.orders.common.model.filters.IOrderModelFilter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Binaries application content model containing all the passed around view models.
 */
public class BinariesAppParentModelContainer {

    /**
     * Each of these is created once here and can never be reassigned, so listeners attached to one
     * stay valid for the container's lifetime.
     */
    public final BinariesProductsModel binariesProductsModel = new BinariesProductsModel();
    public final BinariesFactsheetViewModel binariesFactsheetViewModel = new BinariesFactsheetViewModel();
    public final BinariesChartViewModel binariesChartViewModel = new BinariesChartViewModel();
    public final BinariesLadderFragmentViewModel binariesLadderFragmentViewModel = new BinariesLadderFragmentViewModel();
    public final BinariesLadderViewModel binariesLadderViewModel = new BinariesLadderViewModel();
    public final BinariesLadderFragmentTabletEnabledViewModel binariesLadderFragmentTabletEnabledViewModel = new BinariesLadderFragmentTabletEnabledViewModel();
    public final BinariesTicketViewModel binariesTicketViewModel = new BinariesTicketViewModel();
    public final BinariesPositionsFragmentTabletEnabledViewModel binariesPositionsFragmentTabletEnabledViewModel = new BinariesPositionsFragmentTabletEnabledViewModel();
    public final BinariesTicketTypeOrdersModel binariesTicketTypeOrdersModel = new BinariesTicketTypeOrdersModel();
    public final BinariesPositionsFilterViewModel binariesPositionsSelectorViewModel = new BinariesPositionsFilterViewModel();
    public final BinariesPositionsViewModel binariesPositionsViewModel = new BinariesPositionsViewModel();

    public final BinariesSelectedStrikeUpdateModel binariesSelectedStrikeUpdateModel = new BinariesSelectedStrikeUpdateModel();
    public final BinariesSelectedDirectionUpdateModel binariesSelectedDirectionUpdateModel = new BinariesSelectedDirectionUpdateModel();
    public final BinariesSelectedExpiryModel binariesSelectedExpiryModel = new BinariesSelectedExpiryModel();
    public final BinariesChartMarkerUpdateModel binariesChartMarkerUpdateModel = new BinariesChartMarkerUpdateModel();
    public final BinariesPositionDetailViewModel binariesPositionDetailViewModel = new BinariesPositionDetailViewModel();
    /**
     * Typed by its interface, so callers depend only on IThrottlingManager even though a
     * ThrottlingManager is created.
     */
    public final IThrottlingManager binariesOrderThrottlingManager = new ThrottlingManager();
    public final BinariesExpiryTypeGridCellsModel binariesExpiryTypeGridCellsModel = new BinariesExpiryTypeGridCellsModel();

    /**
     * Null until setAvailableBinaryTypes is called, and getAvailableBinaryTypesFilterData and
     * binaryTypeFromInt iterate it directly, so it must be set before either runs.
     */
    public List<BinaryTypeDetails> availableBinaryTypes;

    /**
     * Order filter in which the two overloads answer differently.
     */
    public final IOrderModelFilter<IBinaryOrder> filter = new IOrderModelFilter<IBinaryOrder>() {

        // Accepts every order when called with the updated flag, whatever that flag is.
        @Override
        public boolean matches(IBinaryOrder iOrder, boolean updated) {
            return true;
        }

        // Accepts only orders whose state is STATE_OPEN. getState() must not return null, because
        // equals is called on it.
        @Override
        public boolean matches(IBinaryOrder iOrder) {
            return iOrder.getState().equals(BinaryOrderState.STATE_OPEN);
        }
    };

    /**
     * Null until setBinaryOrderModel is called.
     */
    private IBinaryOrderModel binaryOrderModel;

    private HistoryEvent historyDetail;

    public BinariesAppParentModelContainer() {

    }

    public IBinaryOrderModel getBinaryOrderModel() {
        return binaryOrderModel;
    }

    public void setBinaryOrderModel(IBinaryOrderModel binaryOrderModel) {
        this.binaryOrderModel = binaryOrderModel;
    }

    /////////////////////////////////////
    // CHART TYPE
    /////////////////////////////////////

    private static final String BINARIES_CHART_TYPE_KEY = "BINARIES_CHART_TYPE_KEY";

    /**
     * Stores the enum constant's name, and commit writes synchronously, so the value is saved
     * before sharedPreferencesUpdated tells the activity.
     */
    public void setBinariesChartType(BaseActivity activity, ChartRenderSetupType chartType) {
        SharedPreferences prefs = activity.getSharedPreferences("LOCAL_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(BINARIES_CHART_TYPE_KEY, chartType.name());
        editor.commit();
        activity.sharedPreferencesUpdated();
    }

    public ChartRenderSetupType getBinariesChartType(BaseActivity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("LOCAL_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        // When nothing has been saved yet, the default is CHART_SETUP_PRICE_LINE_MID.
        String savedType = prefs.getString(BINARIES_CHART_TYPE_KEY, ChartRenderSetupType.CHART_SETUP_PRICE_LINE_MID.name());
        // valueOf throws IllegalArgumentException if the saved name no longer matches any constant
        // of ChartRenderSetupType.
        ChartRenderSetupType ret = ChartRenderSetupType.valueOf(savedType);
        return ret;
    }


    /////////////////////////////////////
    // QUANTITY
    /////////////////////////////////////

    private static final String BINARIES_SAVED_QUANTITY_KEY = "BINARIES_SAVED_QUANTITY_KEY";

    /**
     * quantity must not be null.
     */
    public void setBinariesSavedQuantity(BaseActivity activity, BigDecimal quantity) {
        SharedPreferences prefs = activity.getSharedPreferences("LOCAL_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The engineering string keeps exponents in multiples of three: 250 is saved as "250", and
        // a value with unscaled 1 and scale -4 is saved as "10E+3". Either form can be parsed back
        // with new BigDecimal(String).
        String valueAsString = quantity.toEngineeringString();
        editor.putString(BINARIES_SAVED_QUANTITY_KEY, valueAsString);
        editor.commit();
        activity.sharedPreferencesUpdated();

    }

    /////////////////////////////////////
    // PLACE ORDER CONFIRM
    /////////////////////////////////////

    private static final String BINARIES_PLACE_ORDER_CONFIRM_KEY = "BINARIES_PLACE_ORDER_CONFIRM_KEY";

    /**
     * Saves the flag under its own key in the same preferences file, then notifies the activity
     * after the synchronous commit.
     */
    public void setBinariesPlaceOrderConfirmEnabled(BaseActivity activity, boolean enabled) {
        SharedPreferences prefs = activity.getSharedPreferences("LOCAL_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(BINARIES_PLACE_ORDER_CONFIRM_KEY, enabled);
        editor.commit();
        activity.sharedPreferencesUpdated();
    }

    /////////////////////////////////////
    // REMEMBERED QUANTITY
    /////////////////////////////////////

    private static final String BINARIES_REMEMBERED_QUANTITY_ENABLED_KEY = "BINARIES_REMEMBERED_QUANTITY_ENABLED_KEY";

    /**
     * Same write-then-notify sequence as the other settings, under the remembered quantity key.
     */
    public void setBinariesRememberedQuantityEnabled(BaseActivity activity, boolean enabled) {
        SharedPreferences prefs = activity.getSharedPreferences("LOCAL_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(BINARIES_REMEMBERED_QUANTITY_ENABLED_KEY, enabled);
        editor.commit();
        activity.sharedPreferencesUpdated();
    }

    public void setHistoryDetail(HistoryEvent historyDetail) {
        this.historyDetail = historyDetail;
    }

    public HistoryEvent getHistoryDetail() {
        return historyDetail;
    }

    /**
     * Returns the stored list reference itself, which may be null.
     */
    public List<BinaryTypeDetails> getAvailableBinaryTypes() {
        return availableBinaryTypes;
    }

    public void setAvailableBinaryTypes(List<BinaryTypeDetails> types) {
        this.availableBinaryTypes = types;
    }

    /**
     * Builds one option per available type, in list order, with an empty subtitle and a
     * description and icon taken from BinaryTypeUtil. Because toArray is given an array of exactly
     * the right size, it fills and returns that array.
     */
    public BinariesFilterOption[] getAvailableBinaryTypesFilterData() {
        ArrayList<BinariesFilterOption> optionList = new ArrayList<>();
        List<BinaryTypeDetails> availableTypes = getAvailableBinaryTypes();
        for (BinaryTypeDetails binaryType : availableTypes) {
            BinariesFilterOption option = new BinariesFilterOption(BinaryTypeUtil.getDescriptionForFilter(binaryType.getBinaryType()), "", BinaryTypeUtil.getIconForFilter(binaryType.getBinaryType()));
            optionList.add(option);
        }

        BinariesFilterOption[] optionArray = new BinariesFilterOption[optionList.size()];
        return optionList.toArray(optionArray);
    }

    /**
     * Matches on each entry's display order, not its position in the list. For example, with [A at
     * order 2, B at order 0], index 0 returns B. With duplicate orders the first match in the list
     * wins, and with no match the result is null.
     */
    public BinaryType binaryTypeFromInt(int index) {
        for (BinaryTypeDetails details : getAvailableBinaryTypes()) {
            if (details.getDisplayOrder() == index) {
                return details.getBinaryType();
            }
        }

        return null;
    }

    /**
     * Null until setAvailableFilterQuickLinks is called, and the getter returns the same
     * reference.
     */
    private List<FilterQuickLink> availableFilterQuickLinks;
    public void setAvailableFilterQuickLinks(List<FilterQuickLink> links) {
        this.availableFilterQuickLinks = links;
    }

    public List<FilterQuickLink> getAvailableFilterQuickLinks() {
        return this.availableFilterQuickLinks;
    }
}
