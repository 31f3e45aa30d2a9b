/*
 * Shows two checkbox rows that switch dashboard watchlist display flags kept on the shared account
 * settings in AppModel. onCreateView binds the rows and keeps a reference to those account
 * settings. Each onResume sets titles, attaches click listeners and syncs the checkboxes. A click
 * flips one flag and redraws both boxes from the stored values. Leaving the screen (onPause)
 * dispatches a forced server save.
 */
package com.bralatro.android.newsettings.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.SettingsCheckableItem;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.view.model.HomeDetailSettingsValueSelectorViewModel;

public class DashboardSettingsFragment extends BaseFragment<HomeDetailSettingsValueSelectorViewModel> {
    LinearLayout parentLinearLayout;
    SettingsHeader settingsDashboardWatchlistSection;
    SettingsCheckableItem settingsDashboardShowHighlow;
    SettingsCheckableItem settingsDashboardShowPerformance;
    private AccountSettingsModel accountSettings;

    /**
     * Runs initHomeModel when the fragment object is built, before any view exists.
     */
    public DashboardSettingsFragment() {
        SettingsStateMachine.instance.initHomeModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.dashboard_settings_fragment, container, false);

        parentLinearLayout = (LinearLayout) view.findViewById(R.id.parent_linear_layout);
        settingsDashboardWatchlistSection = (SettingsHeader) view.findViewById(R.id.settings_dashboard_watchlist_section);
        settingsDashboardShowHighlow = (SettingsCheckableItem) view.findViewById(R.id.settings_dashboard_show_highlow);
        settingsDashboardShowPerformance = (SettingsCheckableItem) view.findViewById(R.id.settings_dashboard_show_performance);

        // The click handlers and updateSettingsState read this reference, so they depend on
        // onCreateView having run first; onResume always follows it in the fragment lifecycle.
        accountSettings = AppModel.instance.settings.account;
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; setOnClickListener replaces the previous listener, so repeated
        // resumes do not stack handlers.
        initViews();
        // Runs after initViews so the boxes show the stored flags rather than whatever state the
        // views kept while paused.
        updateSettingsState();
    }

    private void initViews() {

        settingsDashboardWatchlistSection.setTitle(StringLiterals.instance.SETTINGS_DASHBOARD_WATCHLIST.toString());
        settingsDashboardShowHighlow.setTitle(StringLiterals.instance.SETTINGS_DASHBOARD_WATCHLIST_SHOW_HL.toString());
        settingsDashboardShowPerformance.setTitle(StringLiterals.instance.SETTINGS_DASHBOARD_WATCHLIST_SHOW_PERF.toString());

        settingsDashboardShowHighlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current flag and writes its inverse, e.g. true becomes false.
                // updateSettingsState then redraws the box from the stored value, not from the
                // checkbox's own toggled state.
                boolean dashboardWatchlistPricesHighLowEnabled = accountSettings.getDashboardWatchlistPricesHighLowEnabled();
                accountSettings.setDashboardWatchlistPricesHighLowEnabled(!dashboardWatchlistPricesHighLowEnabled);

                updateSettingsState();
            }
        });

        settingsDashboardShowPerformance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean dashboardWatchlistPricesPerformanceEnabled = accountSettings.getDashboardWatchlistPricesPerformanceEnabled();
                // The current value comes from getDashboardWatchlistPricesPerformanceEnabled and
                // the inverse goes through setDashboardWatchlistPerformanceLowEnabled. The box is
                // then redrawn from the getter.
                accountSettings.setDashboardWatchlistPerformanceLowEnabled(!dashboardWatchlistPricesPerformanceEnabled);

                updateSettingsState();

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The save is requested on every pause, whether or not a flag changed while the screen was
        // open.
        EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceServerSave());
    }

    /**
     * Both boxes are set from the account settings, so the model stays the single source of what
     * they show.
     */
    private void updateSettingsState() {
        settingsDashboardShowHighlow.getCheckBox().setChecked(accountSettings.getDashboardWatchlistPricesHighLowEnabled());
        settingsDashboardShowPerformance.getCheckBox().setChecked(accountSettings.getDashboardWatchlistPricesPerformanceEnabled());
    }

}
