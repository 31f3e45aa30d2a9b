/*
 * Builds the dialog content for choosing how long scheduled economic-calendar events are kept
 * before automatic removal: an AutoRemoveFragment list picker filled from the shared calendar
 * settings model.
 */
package com.bralatro.android.newsettings.marketcalendar;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.EconomicCalendarSettingModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.newsettings.SettingsDialogFragment;

public class AutoRemoveDialogFragment extends SettingsDialogFragment<AutoRemoveFragment> {

    @Override
    public AutoRemoveFragment getFragment() {
        EconomicCalendarSettingModel calendarModel =
                AppModel.instance.settings.calendar;
        AutoRemoveFragment fragment = new AutoRemoveFragment();
        // Keys and values come as two parallel lists from the same model, tagged with the
        // auto-remove delay detail type.
        fragment.setKeysAndValues(calendarModel.getScheduledEventsAutoRemoveDelayKeys(),
                calendarModel.getScheduledEventsAutoRemoveDelayValues(),
                SettingsDetailType.CALENDAR_AUTOREMOVE_DELAY);

        return fragment;
    }

}
