/*
 * Shows the home-screen settings detail list: the shared home view model supplies the options, and
 * `refreshData` rebuilds the rows into `settingsValues` each time the fragment is activated.
 * `onCreateView` adds a centred title above the inherited content and subscribes to the model's
 * updated-changed port. When that event fires, only the displayed rows are redrawn; the list
 * itself is rebuilt only on the next activation.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.activities.settings.SettingsMethodHandler;
import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.setting.HomePersonalWatchlistElement;
import com.bralatro.android.view.model.HomeDetailSettingsValueSelectorViewModel;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.ArrayList;

public class SettingsDetailsHomeFragment extends SettingsDetailsActivityTemplateFragment<HomeDetailSettingsValueSelectorViewModel> {

    /**
     * Takes the model from the same static accessor other code can call, so this fragment and its
     * callers share the one `AppModel` instance. Starts with an empty row list that `refreshData`
     * fills later.
     */
    public SettingsDetailsHomeFragment() {
        model = getModel();
        settingsValues = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
        super.onCreateView(_inflater, _container, _savedInstanceState);
        // Inserts at index 0 so the title sits above any widgets the base `onCreateView` already
        // added to `content`.
        LabelWidget title = content.addWidget(0, new LabelWidget(CSSStyles.instance.settingsDetailsHomeTitle));
        title.setText(StringLiterals.instance.SETTINGS_HOMESCREEN_SELECT_TEXT);
        title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The method is bound by its name, so renaming `handleSettingsChangeValue` without
        // changing this string would break the subscription.
        connectObject(model.updatedChangedPort, "handleSettingsChangeValue");
        return getContentView();
    }

    private void refreshData(){
        // Clears first so that repeated activations rebuild the list rather than append duplicate
        // rows.
        settingsValues.clear();
        // Header rows get no name and no target object, only the `SEPARATOR_HEADER` type. Option
        // rows pair a name string, the object it applies to (`model` here) and tick and detail
        // types.
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_HOMESCREEN_SECTION.toString(),SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_HOMESCREEN_AUTOSELECT.toString(),SettingsMethodHandler.newMethodHandler("autoSelect", model, SettingsDetailType.SIMPLE_TICK, SettingsDetailType.HOME_SCREEN_AUTO_SELECT)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_HOMESCREEN_MAIN_SECTION.toString(),SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.MENU_POSITIONS.toString(),SettingsMethodHandler.newMethodHandler("positions", model, SettingsDetailType.SIMPLE_TICK, SettingsDetailType.HOME_SCREEN_POSITIONS)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.MENU_ORDERS.toString(),SettingsMethodHandler.newMethodHandler("orders", model, SettingsDetailType.SIMPLE_TICK, SettingsDetailType.HOME_SCREEN_ORDERS)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_LIBRARY_SCREEN.toString(),SettingsMethodHandler.newMethodHandler("library", model, SettingsDetailType.SIMPLE_TICK, SettingsDetailType.HOME_SCREEN_LIBRARY)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_WATCHLISTS_SCREEN.toString(),SettingsMethodHandler.newMethodHandler("watchlists", model, SettingsDetailType.SIMPLE_TICK, SettingsDetailType.HOME_SCREEN_WATCHLISTS)));
        // The binaries row appears only when the app configuration enables it and the model
        // reports support; both must be true.
        if(AppConfigurationUtil.instance.enableBinaryAvailability() && AppModel.instance.getBinarySupport()) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.MENU_BINARIES.toString(),SettingsMethodHandler.newMethodHandler("binaries", model, SettingsDetailType.SIMPLE_TICK, SettingsDetailType.HOME_SCREEN_BINARIES)));
        }
        // Besides the two availability flags, the speed-bet row needs `currentApiVersion` of at
        // least 11. It is tagged `HOME_SCREEN_COUNTDOWNS`, unlike the other rows, which use types
        // matching their labels.
        if (currentApiVersion >= 11 && AppConfigurationUtil.instance.enableSpeedBetAvailability() && AppModel.instance.getSpeedBetSupport()) {
            settingsValues.add(new SettingsObject(StringLiterals.instance.MENU_SPEEDBETS.toString(),SettingsMethodHandler.newMethodHandler("speedBets", model, SettingsDetailType.SIMPLE_TICK, SettingsDetailType.HOME_SCREEN_COUNTDOWNS)));
        } if(model.getPersonalWatchlist() != null && model.getPersonalWatchlist().size() > 0){
          settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_HOMESCREEN_WATCHLIST_SECTION.toString(),SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
            for(HomePersonalWatchlistElement watchlist : model.getPersonalWatchlist()){
                // Each watchlist row targets its own element rather than the model and also
                // carries the element's key. This lets rows with equal names still refer to
                // different watchlists.
                settingsValues.add(new SettingsObject(watchlist.getName(),SettingsMethodHandler.newMethodHandler("selected", watchlist, SettingsDetailType.SIMPLE_TICK, SettingsDetailType.HOME_SCREEN_PERSONAL_WATCHLIST, watchlist.getKey())));
            }
        }
    }

    @Override
    public void activate() {
        // The rows are rebuilt before the base activation runs, so the base class sees the current
        // list.
        refreshData();
        super.activate();
    }

    public static HomeDetailSettingsValueSelectorViewModel getModel() {
        return AppModel.instance.homeDetailSettingsValueSelectorViewModel;
    }

    /**
     * Only asks for a redraw of the existing rows; rows added or removed by a model change appear
     * only after `refreshData` runs again.
     */
    public void handleSettingsChangeValue(HomeDetailSettingsValueSelectorViewModel.UpdatedChangedEvent _e) {
        notifyDataSetChanged();
    }
}
