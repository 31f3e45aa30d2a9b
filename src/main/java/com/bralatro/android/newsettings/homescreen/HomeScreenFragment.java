/*
 * Lets the user choose which screen the app opens on. Each option is a checkable row. A row is
 * checked when the account's selected home-screen key equals that row's own key: a fixed string
 * such as "positionsScreenKey" for built-in screens, or the watchlist key for personal watchlists.
 * Fixed rows come from the layout. Personal watchlist rows are created once in onCreateView from
 * the shared view model and stored in dynamicItemMap by key. A click dispatches a
 * SettingChangeValueEvent and then reruns setUpViews, which re-reads the selected key, so the row
 * whose key matches becomes checked and the others are cleared.
 */
package com.bralatro.android.newsettings.homescreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.setting.HomePersonalWatchlistElement;
import com.bralatro.android.newsettings.controls.SettingsCheckableItem;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.HomeDetailSettingsValueSelectorViewModel;
import com.bralatro.feature.CCMSFeatureAvailabilityProvider;

import java.util.HashMap;

public class HomeScreenFragment extends BaseFragment<HomeDetailSettingsValueSelectorViewModel> {

    LinearLayout parentLinearLayout;
    TextView settingsHomescreenSelectText;
    SettingsHeader settingsHomescreenSection;
    SettingsCheckableItem settingsHomescreenAutoselect;
    SettingsHeader settingsHomescreenMainSection;
    SettingsCheckableItem menuPositions;
    SettingsCheckableItem menuOrders;
    SettingsCheckableItem menuBinaries;
    SettingsCheckableItem menuSpeedbets;

    SettingsCheckableItem settingsLibraryScreen;
    SettingsCheckableItem settingsWatchlistsScreen;

    /**
     * Despite the Section name, this is a checkable row: the dashboard home-screen option.
     */
    SettingsCheckableItem settingsHomescreenDashboardtSection;
    SettingsHeader settingsHomescreenWatchlistSection;

    // Dynamic Items
    HashMap<String, SettingsCheckableItem> dynamicItemMap = new HashMap<String, SettingsCheckableItem>();

    /**
     * initHomeModel runs before getModel fetches the shared view model into the inherited model
     * field. generateDynamicRows and setUpViews later read that field.
     */
    public HomeScreenFragment() {
        SettingsStateMachine.instance.initHomeModel();
        model = getModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to container; the fragment machinery adds it.
        View view = inflater.inflate(R.layout.home_screen_fragment, container, false);

        settingsHomescreenSelectText = (TextView) view.findViewById(R.id.settings_homescreen_select_text);

        settingsHomescreenSection = (SettingsHeader) view.findViewById(R.id.settings_homescreen_section);
        settingsHomescreenAutoselect = (SettingsCheckableItem) view.findViewById(R.id.settings_homescreen_autoselect);

        settingsHomescreenMainSection = (SettingsHeader) view.findViewById(R.id.settings_homescreen_main_section);

        menuPositions = (SettingsCheckableItem) view.findViewById(R.id.menu_positions);
        menuOrders = (SettingsCheckableItem) view.findViewById(R.id.menu_orders);
        settingsLibraryScreen = (SettingsCheckableItem) view.findViewById(R.id.settings_library_screen);
        settingsWatchlistsScreen = (SettingsCheckableItem) view.findViewById(R.id.settings_watchlists_screen);

        menuBinaries = (SettingsCheckableItem) view.findViewById(R.id.menu_binaries);
        menuSpeedbets = (SettingsCheckableItem) view.findViewById(R.id.menu_speedbets);

        settingsHomescreenDashboardtSection = (SettingsCheckableItem) view.findViewById(R.id.settings_homescreen_dashboard_section);
        settingsHomescreenWatchlistSection = (SettingsHeader) view.findViewById(R.id.settings_homescreen_watchlist_section);
        parentLinearLayout = (LinearLayout) view.findViewById(R.id.parent_linear_layout);

        // Dynamic rows are built here, once per view creation, and appended after the layout's own
        // children. If the view is created again, map entries with the same key are overwritten by
        // the new rows.
        generateDynamicRows();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rerun on every resume and after every click, so titles, listeners and checked states are
        // rebuilt each time.
        setUpViews();
    }

    private void setUpViews() {

        // Built fresh on each call; its answers decide whether the orders and dashboard rows are
        // configured.
        CCMSFeatureAvailabilityProvider featureAvailabilityProvider = new CCMSFeatureAvailabilityProvider(BuildConfigProvider.instance, AppConfigurationUtil.instance);

        ViewHelper.setTextValue(settingsHomescreenSelectText, StringLiterals.instance.SETTINGS_HOMESCREEN_SELECT_TEXT.toString());

        settingsHomescreenSection.setTitle(StringLiterals.instance.SETTINGS_HOMESCREEN_SECTION.toString());
        settingsHomescreenAutoselect.setTitle(StringLiterals.instance.SETTINGS_HOMESCREEN_AUTOSELECT.toString());

        settingsHomescreenAutoselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each fixed row sends its own SettingsDetailType with the value true, then
                // redraws. For example, after the positions row is clicked and the selected key
                // becomes "positionsScreenKey", positions shows checked and autoselect shows
                // cleared.
                EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.HOME_SCREEN_AUTO_SELECT, new Object(), true));
                setUpViews();
            }
        });

        // equals is called on the stored key, so getSelectedHomeScreen must not return null here;
        // the same holds for every comparison below.
        settingsHomescreenAutoselect.getCheckBox().setChecked(appModel.settings.account.getSelectedHomeScreen().equals("autoSelectScreenKey"));

        settingsHomescreenMainSection.setTitle(StringLiterals.instance.SETTINGS_HOMESCREEN_MAIN_SECTION.toString());

        menuPositions.setTitle(StringLiterals.instance.MENU_POSITIONS.toString());
        menuPositions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.HOME_SCREEN_POSITIONS, new Object(), true));
                setUpViews();
            }
        });

        menuPositions.getCheckBox().setChecked(appModel.settings.account.getSelectedHomeScreen().equals("positionsScreenKey"));

        // When orders are unavailable, the row gets no title and no listener, and its checkbox is
        // left as it was; its visibility is not changed here.
        if(featureAvailabilityProvider.isOrdersAvailable()) {
            menuOrders.setTitle(StringLiterals.instance.MENU_ORDERS.toString());

            menuOrders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.HOME_SCREEN_ORDERS, new Object(), true));
                    setUpViews();
                }
            });

            menuOrders.getCheckBox().setChecked(appModel.settings.account.getSelectedHomeScreen().equals("ordersScreenKey"));
        }

        settingsLibraryScreen.setTitle(StringLiterals.instance.MENU_LIBRARY.toString());

        settingsLibraryScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.HOME_SCREEN_LIBRARY, new Object(), true));
                setUpViews();
            }
        });

        settingsLibraryScreen.getCheckBox().setChecked(appModel.settings.account.getSelectedHomeScreen().equals("libraryScreenKey"));

        settingsWatchlistsScreen.setTitle(StringLiterals.instance.MENU_WATCHLISTS.toString());

        settingsWatchlistsScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.HOME_SCREEN_WATCHLISTS, new Object(), true));
                setUpViews();
            }
        });

        settingsWatchlistsScreen.getCheckBox().setChecked(appModel.settings.account.getSelectedHomeScreen().equals("watchListScreenKey"));

        // Same rule as orders: the dashboard row is only configured when the feature is available.
        if(featureAvailabilityProvider.isDashboardAvailable()) {
            settingsHomescreenDashboardtSection.setTitle(StringLiterals.instance.MENU_DASHBOARD.toString());

            settingsHomescreenDashboardtSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.HOME_SCREEN_DASHBOARD, new Object(), true));
                    setUpViews();
                }
            });

            settingsHomescreenDashboardtSection.getCheckBox().setChecked(appModel.settings.account.getSelectedHomeScreen().equals("dashboardScreenKey"));
        }

        // present personal watchlist based on what comes from the API
        if (model.getPersonalWatchlist() != null && model.getPersonalWatchlist().size() > 0) {

            // Sets the same title as generateDynamicRows, so it stays set after each refresh.
            settingsHomescreenWatchlistSection.setTitle(StringLiterals.instance.SETTINGS_HOMESCREEN_WATCHLIST_SECTION.toString());

            // Only watchlists that already have a row in dynamicItemMap are updated. One that
            // appears in the model after the rows were built has no entry and is skipped by the
            // null check.
            for (HomePersonalWatchlistElement watchlist : model.getPersonalWatchlist()) {
                // Set data in row
                SettingsCheckableItem currentItem = dynamicItemMap.get(watchlist.getKey());

                if (currentItem != null) {
                    // Checked only when the selected key equals this watchlist's key; every other
                    // watchlist row is cleared.
                    currentItem.getCheckBox().setChecked(appModel.settings.account.getSelectedHomeScreen().equals(watchlist.getKey()));
                }
            }

        }
    }

    /**
     * If the API change, doesn't return the old values, those remain in the UI. Only works for adding
     * new entries not for deleting them
     */
    private void generateDynamicRows() {
        // With a null or empty list, no rows are added and the watchlist header title is not set.
        if (model.getPersonalWatchlist() != null && model.getPersonalWatchlist().size() > 0) {

            settingsHomescreenWatchlistSection.setTitle(StringLiterals.instance.SETTINGS_HOMESCREEN_WATCHLIST_SECTION.toString());

            for (final HomePersonalWatchlistElement watchlist : model.getPersonalWatchlist()) {
                // Create new row
                SettingsCheckableItem currentItem = new SettingsCheckableItem(getActivity(), null);

                // Set data in row
                currentItem.setTitle(watchlist.getName());
                // Unlike the fixed rows, the value sent is the watchlist key rather than true, and
                // a forced server save is dispatched straight away. The final loop variable lets
                // each listener keep its own watchlist.
                currentItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.HOME_SCREEN_PERSONAL_WATCHLIST, new Object(), watchlist.getKey()));
                        EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceServerSave());
                        setUpViews();
                    }
                });

                // Starts with the same checked rule that setUpViews reapplies on each refresh.
                currentItem.getCheckBox().setChecked(appModel.settings.account.getSelectedHomeScreen().equals(watchlist.getKey()));

                // Add to the map for modifying the check boxes on each click - the map key is the identifier
                dynamicItemMap.put(watchlist.getKey(), currentItem);

                // Add to the linearLayout
                parentLinearLayout.addView(currentItem);
            }
        }
    }

    /**
     * Static so the constructor can call it; it returns the view model held on the AppModel
     * instance.
     */
    public static HomeDetailSettingsValueSelectorViewModel getModel() {
        return AppModel.instance.homeDetailSettingsValueSelectorViewModel;
    }
}
