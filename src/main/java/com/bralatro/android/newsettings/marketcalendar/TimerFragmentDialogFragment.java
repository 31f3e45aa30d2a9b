/*
 * Supplies the dialog body for choosing the calendar alert timer: a TimerFragment filled with the
 * schedule interval keys and values from the shared calendar settings model, tagged as the alert
 * delay setting.
 */
package com.bralatro.android.newsettings.marketcalendar;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.EconomicCalendarSettingModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.newsettings.SettingsDialogFragment;

public class TimerFragmentDialogFragment extends SettingsDialogFragment<TimerFragment> {

    @Override
    public TimerFragment getFragment() {
        EconomicCalendarSettingModel calendarModel =
                AppModel.instance.settings.calendar;
        TimerFragment fragment = new TimerFragment();
        // Keys and values are parallel lists taken from the same model.
        fragment.setKeysAndValues(calendarModel.getScheduleIntervalKeys(),
                calendarModel.getScheduleIntervalValues(),
                SettingsDetailType.CALENDAR_ALERT_DELAY);

        return fragment;
    }

}
