/*
 * Maps a stored home-screen key string to the screen it opens (an Activities value) and to its
 * settings detail entry, and maps a screen back to its key. The three lookups are separate
 * switches, so a new key has to be added to each of them. All three return null for null or
 * unrecognized input.
 */
package com.bralatro.android.model;

import android.support.annotation.Nullable;

public class DefaultHomeScreens {

    public static final String AutoSelect = "autoSelectScreenKey";
    public static final String WatchList = "watchListScreenKey";
    public static final String Library = "libraryScreenKey";
    public static final String Positions = "positionsScreenKey";
    public static final String Orders = "ordersScreenKey";
    public static final String Executions = "executionsScreenKey";
    public static final String Account = "accountScreenKey";
    public static final String Dashboard = "dashboardScreenKey";


    @Nullable
    public static Activities getActivitiesFromHomescreen(@Nullable String homescreenKey) {
        // A switch on a null String throws NullPointerException, so null is answered here; the
        // enum switch below is guarded for the same reason.
        if (homescreenKey == null) {
            return null;
        }
        switch (homescreenKey) {
            case AutoSelect:
                return Activities.AUTO_SELECT;
            case WatchList:
                return Activities.WATCHLIST;
            case Library:
                return Activities.LIBRARY_SEARCH;
            case Positions:
                return Activities.ACCOUNT_POSITIONS;
            case Orders:
                return Activities.ACCOUNT_ORDERS;
            case Executions:
                return Activities.ACCOUNT_EXECUTIONS;
            // Account opens the positions screen too, so the key is lost on a round trip: Account
            // gives ACCOUNT_POSITIONS, and getHomescreenFromActivities turns that back into
            // Positions.
            case Account:
                return Activities.ACCOUNT_POSITIONS;
            case Dashboard:
                return Activities.DASHBOARD;
            default:
                return null;
        }
    }

    @Nullable
    public static String getHomescreenFromActivities(@Nullable Activities activityDefinition) {
        if (activityDefinition == null) {
            return null;
        }
        switch (activityDefinition) {
            case AUTO_SELECT:
                return AutoSelect;
            case WATCHLIST:
                return WatchList;
            case LIBRARY_SEARCH:
                return Library;
            case ACCOUNT_POSITIONS:
                return Positions;
            case ACCOUNT_ORDERS:
                return Orders;
            case ACCOUNT_EXECUTIONS:
                return Executions;
            case DASHBOARD:
                return Dashboard;
            default:
                return null;
        }
    }

    @Nullable
    public static SettingsDetailType getSettingsTypeForHomescreen(@Nullable String homescreenKey) {
        if (homescreenKey == null) {
            return null;
        }
        switch (homescreenKey) {
            case AutoSelect:
                return SettingsDetailType.HOME_SCREEN_AUTO_SELECT;
            case WatchList:
                return SettingsDetailType.HOME_SCREEN_WATCHLISTS;
            case Library:
                return SettingsDetailType.HOME_SCREEN_LIBRARY;
            case Positions:
                return SettingsDetailType.HOME_SCREEN_POSITIONS;
            case Orders:
                return SettingsDetailType.HOME_SCREEN_ORDERS;
            case Executions:
                return SettingsDetailType.HOME_SCREEN_EXECUTIONS;
            case Account:
                return SettingsDetailType.HOME_SCREEN_ACCOUNT;
            case Dashboard:
                return SettingsDetailType.HOME_SCREEN_DASHBOARD;
            default:
                return null;
        }
    }
}
