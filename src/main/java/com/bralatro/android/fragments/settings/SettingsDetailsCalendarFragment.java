/*
 * Economic calendar settings screen. It builds five rows: two section headers and three editable
 * settings, each bound by property name to the calendar settings model. A tap on an editable row
 * falls to the template's default branch and dispatches a SettingEditEvent for that row's type.
 * The list is redrawn when the calendar view model reports an update and when the fragment
 * activates.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.activities.settings.SettingsMethodHandler;
import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.EconomicCalendarSettingModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.CalendarDetailSettingsViewModel;

import java.util.ArrayList;

public class SettingsDetailsCalendarFragment extends SettingsDetailsActivityTemplateFragment<CalendarDetailSettingsViewModel>
{
    public static CalendarDetailSettingsViewModel getModel()
    {
        return AppModel.instance.calendarDetailSettingsViewModel;
    }

    public SettingsDetailsCalendarFragment()
    {
        super();
        model = getModel();

        // The list is built in the constructor, so the template's lazy creation is skipped and the
        // rows exist before onCreateView.
        settingsValues = new ArrayList<SettingsObject>();
        refreshSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Called after super.onCreateView so the list exists before updates can arrive. The
        // handler is passed by name.
        connectObject(model.updatedChangedPort, "handleSettingsChangeValue");
        return getContentView();
    }

    private void refreshSettings()
    {
        // Clearing first means a repeated call rebuilds the rows instead of adding duplicates.
        settingsValues.clear();
        EconomicCalendarSettingModel calendar = appModel.settings.calendar;

        // Header handlers have no property or target. Taps on SEPARATOR_HEADER rows are ignored by
        // the template.
        settingsValues.add(new SettingsObject(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_SECTION_CAL.toString(),
                       SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));

        // The property name is passed as a string, so renaming the calendar model's property means
        // updating this literal.
        settingsValues.add(new SettingsObject(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE.toString(),
                        SettingsMethodHandler.newMethodHandler("scheduledEventsAutoRemoveDelayString", calendar,
                        SettingsDetailType.CALENDAR_AUTOREMOVE_DELAY)));

        settingsValues.add(new SettingsObject(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_TIMER.toString(),
                        SettingsMethodHandler.newMethodHandler("scheduleIntervalString", calendar,
                        SettingsDetailType.CALENDAR_ALERT_DELAY)));

        settingsValues.add(new SettingsObject(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_TIMER.toString(),
                       SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));

        settingsValues.add(new SettingsObject(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_NEW_COUNTRY_POPUP.toString(),
                            SettingsMethodHandler.newMethodHandler("displayMessageOnNewCountry", calendar,
                            SettingsDetailType.CALENDAR_NEW_COUNTRY_ALERT)));
    }

    @Override
    protected void activate()
    {
        super.activate();
        // Redraws on each activation so the rows show the calendar model's current values.
        notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    @EventHandler
    public void handleSettingsChangeValue(CalendarDetailSettingsViewModel.UpdatedChangedEvent e)
    {
        notifyDataSetChanged();
    }
}
