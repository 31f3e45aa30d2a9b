/*
 * Maps a route item proto to the screen to open and its launch arguments. handle switches on the
 * route type and returns a Pair of an Activities value and an optional Bundle. Routes with no
 * screen, and a null item, give a Pair whose halves are both null, not a null Pair. Only the
 * customer hub route reads the item's key/value parameters: it takes the "name" value through
 * getStringParameter and getParameter. It then matches that value against the views held by the
 * customer hub data manager to pick the starting panel.
 */
package com.bralatro.android.mvp.richinplatformmessaging;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.bralatro.android.model.Activities;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.mvp.actiondrawer.DrawerItemCreator;
import com.bralatro.android.mvp.customerhub.CustomerHubFragmentActivity;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubData;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubDataManager;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubViewData;
import com.bralatro.iphone.api.protos.attributes.KeyedValueProto;
import com.bralatro.iphone.api.protos.attributes.UiRouteItemProto;
import com.bralatro.iphone.api.protos.attributes.UiRouteItemTypeProto;

import java.util.List;

import kotlin.collections.CollectionsKt;

class UIRouteItemProtoNavigator {

    /**
     * Key of the route parameter that names the customer hub view. It is fixed to "name" in the
     * constructor and used by both the panel lookup and getCustomerHubTargetFromRoute.
     */
    @NonNull private final String customerHubParamName;
    /**
     * May be null. Customer hub routes then still resolve to CUSTOMER_HUB, but with a null start
     * position passed to the bundle builder.
     */
    private CustomerHubDataManager customerHubDataManager;

    UIRouteItemProtoNavigator(CustomerHubDataManager customerHubDataManager) {
        customerHubParamName = "name";
        this.customerHubDataManager = customerHubDataManager;
    }

    /**
     * Gets the screen to launch
     *
     * @param uiRouteItemProto
     * @return a pair with the screen to navigate to and the params (can be null)
     */
    @Nullable
    public Pair<Activities, Bundle> handle(@Nullable final UiRouteItemProto uiRouteItemProto) {
        // A null item is answered with an empty pair rather than null, so callers must check
        // pair.first before launching anything.
        if (uiRouteItemProto == null) {
            return new Pair<>(null, null);
        }

        switch (uiRouteItemProto.routeItemType) {
            case UI_ROUTE_ACCOUNT_SELECTION:
                // Account selection reuses the initial loading screen with a boolean flag set to
                // true under the account-switch key. Apart from the customer hub, the other routes
                // carry no arguments.
                final Bundle b = new Bundle();
                b.putBoolean("ACCOUNT_SWITCH_BUNDLE_KEY", true);
                return new Pair<>(Activities.INITIAL_LOADING, b);
            case UI_ROUTE_ACCOUNT_VALUE:
                return new Pair<>(Activities.ACCOUNT_MARGIN_INFORMATION, null);
            case UI_ROUTE_CALENDAR:
                return new Pair<>(Activities.ECONOMIC_CALENDAR, null);
            case UI_ROUTE_CMC_MARKETS_BLOG:
                return new Pair<>(Activities.CMC_MARKETS_BLOG, null);
            case UI_ROUTE_CMC_TV:
                return new Pair<>(Activities.CMC_TV, null);
            case UI_ROUTE_CMC_TWITTER:
                return new Pair<>(Activities.CMC_TWITTER, null);
            case UI_ROUTE_CONTACT_US:
                return new Pair<>(Activities.ABOUT_US_CONTACTS, null);
            case UI_ROUTE_POSITIONS:
                return new Pair<>(Activities.ACCOUNT_POSITIONS, null);
            case UI_ROUTE_EXECUTIONS:
                return new Pair<>(Activities.ACCOUNT_EXECUTIONS, null);
            case UI_ROUTE_CUSTOMER_HUB:
                // The only route that reads parameters: the "name" value picks the panel. A null
                // result (no manager, no data, no such parameter) is passed on to the bundle
                // builder as it is.
                final ActionBarPosition startAtPos = getActionbarPosFromParams(customerHubParamName, uiRouteItemProto.parameters);
                final Bundle customerHubBundle = CustomerHubFragmentActivity.createCustomerHubNavigationBundle(startAtPos);
                return new Pair<>(Activities.CUSTOMER_HUB, customerHubBundle);
            case UI_ROUTE_DASHBOARD:
                return new Pair<>(Activities.DASHBOARD, null);
            case UI_ROUTE_HISTORY:
                return new Pair<>(Activities.ACCOUNT_HISTORY, null);
            case UI_ROUTE_INSIGHTS:
                return new Pair<>(Activities.INSIGHTS, null);
            case UI_ROUTE_LEGAL_INFORMATION:
                return new Pair<>(Activities.ABOUT_US_LEGAL, null);
            case UI_ROUTE_LIBRARY:
                return new Pair<>(Activities.LIBRARY_SEARCH, null);
            case UI_ROUTE_LIVE_TRADER_EVENTS:
                return new Pair<>(Activities.CMC_LIVE_TRADER_EVENTS, null);
            case UI_ROUTE_NEWS:
                return new Pair<>(Activities.NEWS, null);
            case UI_ROUTE_NOTIFICATION_SETTINGS:
                return new Pair<>(Activities.NOTIFICATIONS_MAIN_SETTINGS, null);
            case UI_ROUTE_ORDERS:
                return new Pair<>(Activities.ACCOUNT_ORDERS, null);
            case UI_ROUTE_PAYMENTS:
                return new Pair<>(Activities.PAYMENTS, null);
            case UI_ROUTE_PLATFORM_TOURS:
                return new Pair<>(Activities.CMC_PLATFORM_TOURS, null);
            case UI_ROUTE_PRICE_ALERTS:
                return new Pair<>(Activities.PRICE_ALERT, null);
            // The root route maps to no screen, the same result as an unlisted type in default.
            case UI_ROUTE_ROOT:
                return new Pair<>(null, null);
            case UI_ROUTE_SETTINGS:
                return new Pair<>(Activities.SETTINGS, null);
            case UI_ROUTE_TERMS_OF_USE:
                return new Pair<>(Activities.TERMS_OF_USE, null);
            case UI_ROUTE_TWO_FACTOR_SET:
                return new Pair<>(Activities.SETTINGS_TWO_FACTOR_SELECTION, null);
            case UI_ROUTE_WATCHLIST:
                return new Pair<>(Activities.WATCHLIST, null);
            case UI_ROUTE_TRADING_STRATEGY:
                return new Pair<>(Activities.CMC_TRADING_STRATEGY, null);
            case UI_ROUTE_TRADING_SMART_SERIES:
                return new Pair<>(Activities.CMC_TRADING_SMART_SERIES, null);
            case UI_ROUTE_UN_LOCK_METHOD:
                return new Pair<>(Activities.SETTINGS_RESUME_METHOD, null);
            default:
                return new Pair<>(null, null);
        }
    }

    /**
     * Gets the customer hub panel to launch if that's the navigation route.
     * This indicates which tab to open or which item in the sidemenu to highlight.
     *
     * @param paramName
     * @param parameters
     * @return panel position
     */
    @Nullable
    private ActionBarPosition getActionbarPosFromParams(@Nullable final String paramName, final List<KeyedValueProto> parameters) {
        // Returns null when no manager is set, when its data equals CustomerHubData.empty(), or
        // when it lists no views; in each case there is no list to match against.
        if (customerHubDataManager == null
            || customerHubDataManager.getData().equals(CustomerHubData.empty())
            || customerHubDataManager.getData().getAvailableViews() == null) {
            return null;
        }
        // The stringVal of the first parameter whose key is paramName, or null.
        final String ph = getStringParameter(paramName, parameters);

        if (ph == null) {
            return null;
        }

        final List<CustomerHubViewData> availableViews = customerHubDataManager.getData().getAvailableViews();
        // Case-insensitive match on view name. For example, views named alpha, beta and gamma with
        // the parameter "BETA" give index 1. indexOfFirst yields -1 when no view matches, and that
        // -1 is handed straight to getActionBarPositionFromInt.
        final int index = CollectionsKt.indexOfFirst(availableViews, data -> ph.equalsIgnoreCase(data.getName()));
        return DrawerItemCreator.getActionBarPositionFromInt(index);

    }

    /**
     * Null when the key is null, when no parameter has that key, or when the matched parameter has
     * a null stringVal.
     */
    @Nullable
    private String getStringParameter(@Nullable final String paramName, @NonNull final List<KeyedValueProto> parameters) {
        final KeyedValueProto keyedValueProto = getParameter(paramName, parameters);

        if (keyedValueProto == null) {
            return null;
        }

        return keyedValueProto.stringVal;
    }

    /**
     * Linear scan comparing keys case-sensitively; with duplicate keys the first one wins. The
     * list itself must not be null, because the loop dereferences it.
     */
    @Nullable
    private KeyedValueProto getParameter(@Nullable final String key, @NonNull final List<KeyedValueProto> parameters) {
        if (key == null) {
            return null;
        }

        for (KeyedValueProto kv : parameters) {
            if (key.equals(kv.key)) {
                return kv;
            }
        }

        return null;
    }

    /**
     * For customer hub routes, returns the raw "name" parameter without matching it against any
     * view; for every other route type, returns null. Unlike handle, it never touches the data
     * manager, so it works even when no manager is set.
     */
    @Nullable
    String getCustomerHubTargetFromRoute(@NonNull UiRouteItemProto uiRouteItemProto) {
        if (uiRouteItemProto.routeItemType != UiRouteItemTypeProto.UI_ROUTE_CUSTOMER_HUB) {
            return null;
        }

        return getStringParameter(customerHubParamName, uiRouteItemProto.parameters);
    }
}
