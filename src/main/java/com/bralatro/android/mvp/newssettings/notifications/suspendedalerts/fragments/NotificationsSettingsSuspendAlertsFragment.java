/*
 * Lets the user turn on or off a suspension of all alerts and pick its start and end date and
 * time. The choice is kept in the notifications settings model, and SettingsStateMachine is asked
 * to send it to the server. On each resume the views are rebuilt from the model, and a
 * TimeRangeTracker is created to hold the two timestamps being edited. Tapping a date row builds a
 * DatePickerDialog but shows it only after SuspendedAlertsPresenter returns the allowed period
 * through showDatePicker. Picking a date opens a time picker, and dismissing that picker tells the
 * tracker that editing has finished, which leads to validation, saving and sending; a failed
 * server response shows a snackbar.
 */
package com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.UpdateAlertPreferencesResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.ioc.di.suspendedalerts.DaggerSuspendedAlertComponent;
import com.bralatro.android.ioc.di.suspendedalerts.SuspendedAlertComponent;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions.SuspendedAlertPeriod;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.controls.SettingsSwitchItem;
import com.bralatro.android.newsettings.notifications.NotificationsSettingsLocalAndServerModel;
import com.bralatro.android.newsettings.notifications.TimeRangeTracker;
import com.bralatro.android.newsettings.notifications.networking.NotificationSettingsChangeListener;
import com.bralatro.android.newsettings.notifications.networking.NotificationsSettingsModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.LocaleUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

public class NotificationsSettingsSuspendAlertsFragment extends BaseFragment
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
        TimeRangeTracker.TimeRangeChangeListener, NotificationSettingsChangeListener, SuspendedAlertView {

    /**
     * Formats both date labels as a two-digit day, the full month name and a four-digit year, in
     * the application locale.
     */
    private final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("dd MMMM yyyy", LocaleUtils.instance.getValidApplicationLocale());

    SettingsSwitchItem enable;

    SettingsHeader titleLabel;

    TextView textDisclaimer;

    LinearLayout endTimeContainer;

    LinearLayout endDateContainer;

    LinearLayout startTimeContainer;

    LinearLayout startDateContainer;

    LinearLayout startEndContainer;

    TextView startDate;

    TextView startTime;

    TextView endTitle;

    TextView startTitle;

    TextView endDate;

    TextView endTime;

    View divider;

    TextView startDateErrorTextView;

    TextView endDateErrorTextView;

    /**
     * Assigned by the Dagger component built in onCreateView, so it is null before that point.
     */
    @Inject
    SuspendedAlertsPresenter suspendedAlertsPresenter;

    /**
     * The last time picker opened; onTimeSet reads its tag to decide whether the start or the end
     * time was edited.
     */
    private CMCTimePickerDialog timePicker;

    /**
     * Holds the start and end stamps being edited and is replaced on every setDefaultTimeDates
     * call. Its stamps are null when suspension is off, and the rows that read them sit inside
     * startEndContainer, which is hidden in that state.
     */
    private TimeRangeTracker timeRangeTracker;

    /**
     * Built by showCalendar and shown later by showDatePicker, so it must be set before the
     * presenter's callback arrives.
     */
    private DatePickerDialog picker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notifications_suspend_alerts_fragment, container, false);
        enable = view.findViewById(R.id.enable);
        titleLabel = view.findViewById(R.id.title_label);
        textDisclaimer = view.findViewById(R.id.text_disclaimer);
        startDateContainer = view.findViewById(R.id.start_date_container);
        startTimeContainer = view.findViewById(R.id.start_time_container);
        endDateContainer = view.findViewById(R.id.end_date_container);
        endTimeContainer = view.findViewById(R.id.end_time_container);
        startEndContainer = view.findViewById(R.id.start_end_container);
        startTitle = view.findViewById(R.id.start_title);
        startDate = view.findViewById(R.id.start_date);
        startTime = view.findViewById(R.id.start_time);
        endTitle = view.findViewById(R.id.end_title);
        endDate = view.findViewById(R.id.end_date);
        endTime = view.findViewById(R.id.end_time);
        divider = view.findViewById(R.id.divider);
        startDateErrorTextView = view.findViewById(R.id.start_date_error_text_view);
        endDateErrorTextView = view.findViewById(R.id.end_date_error_text_view);
        // Injection has to run before attachView, because attachView dereferences the injected
        // presenter. Attaching lets the presenter call showDatePicker on this fragment.
        buildSuspendedAlertDaggerComponent((InjectedApplication) getActivity().getApplication()).inject(this);
        suspendedAlertsPresenter.attachView(this);
        return view;
    }

    private SuspendedAlertComponent buildSuspendedAlertDaggerComponent(InjectedApplication application) {
        return DaggerSuspendedAlertComponent.builder().applicationComponent(application.getApplicationComponent()).build();
    }

    @Override
    public void onResume() {
        super.onResume();
        appModel.getNotificationsSettingsLocalAndServerModel().registerListener(this);
        // Views and the tracker are rebuilt from the model on every resume, so edits that were
        // never saved are replaced by the stored values.
        setUpViews();
    }

    private void setUpViews() {
        titleLabel.setTitle(StringLiterals.instance.NOTIFICATIONS_ALERTS_SUSPEND.toString());
        enable.setTitle(StringLiterals.instance.NOTIFICATIONS_ALERTS_SUSPEND_ENABLE.toString());
        ViewHelper.setTextValue(startTitle, StringLiterals.instance.NOTIFICATIONS_ALERTS_SUSPEND_START.toString());
        ViewHelper.setTextValue(endTitle, StringLiterals.instance.NOTIFICATIONS_ALERTS_SUSPEND_END.toString());
        ViewHelper.setTextValue(textDisclaimer, "");
        enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the checkbox's current state; setTo then writes
                // that state back to the checkbox.
                boolean enabled = !enable.getCheckBox().isChecked();
                setTo(enabled);
            }
        });

        startDateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two-argument overload uses today as the lower reference date for the start.
                showCalendar(startDate, timeRangeTracker.getStartDateStamp().toLocalDate());
            }
        });
        startTimeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(startTime, timeRangeTracker.getStartDateStamp().toLocalTime());
            }
        });
        endDateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the end date, the current start date is passed as the lower reference for
                // the allowed period.
                showCalendar(endDate, timeRangeTracker.getEndDateStamp().toLocalDate(), timeRangeTracker.getStartDateStamp().toLocalDate());
            }
        });

        endTimeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(endTime, timeRangeTracker.getEndDateStamp().toLocalTime());
            }
        });

        // Whether suspension is on comes from the model's flag, not from whether start and end
        // dates are stored.
        boolean allAlertsSuspended = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().isAllAlertsSuspended();
        initStartState(allAlertsSuspended);
        enable.setSummary(StringLiterals.instance.NOTIFICATIONS_ALERTS_SUSPEND_DESC.toString());

    }

    /**
     * Unlike setTo, this only restores the UI and the model from stored or default values and
     * sends nothing to the server.
     */
    private void initStartState(boolean enabled) {
        enable.getCheckBox().setChecked(enabled);
        setStartEndContainerVisibility(enabled);
        setDefaultTimeDates(enabled, getDefaultStartDate(enabled), getDefaultEndDate(enabled));

    }

    private void clearStartEndInModel() {
        appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().clearSuspendedStartEnd();
    }

    private void sendUpdateToServer() {
        SettingsStateMachine.instance.updateAlertPreferencesRequest();
    }

    /**
     * Returns null when suspension is off, which clears the model's end. Otherwise it returns the
     * stored end or now plus two hours with the seconds cleared: at 14:20:37 the defaults are a
     * start of 15:20:00 and an end of 16:20:00.
     */
    private Date getDefaultEndDate(boolean enabled) {
        if (!enabled) {
            return null;
        }
        NotificationsSettingsModel notificationsSettingsModel = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel();
        if (notificationsSettingsModel.getAlertSuspensionTo() != null) {
            return notificationsSettingsModel.getAlertSuspensionTo();
        } else {
            Date setHours = setHours(new Date(), 2);
            setHours.setSeconds(0);
            return setHours;
        }
    }

    /**
     * Mirrors getDefaultEndDate with a one-hour offset. A stored start is returned even if it is
     * already in the past; validateDateTimes rejects such a value afterwards.
     */
    private Date getDefaultStartDate(boolean enabled) {
        if (!enabled) {
            return null;
        }
        NotificationsSettingsModel notificationsSettingsModel = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel();

        if (notificationsSettingsModel.getAlertSuspensionFrom() != null) {
            return notificationsSettingsModel.getAlertSuspensionFrom();
        } else {
            Date setHours = setHours(new Date(), 1);
            setHours.setSeconds(0);
            return setHours;
        }
    }

    /**
     * Writes from and to into the model first, so passing nulls clears the stored suspension. The
     * tracker is rebuilt even with null stamps, but the labels are updated only when both ends are
     * set.
     */
    private void setDefaultTimeDates(boolean enabled, Date from, Date to) {
        saveDateTimesToModel(from, to);
        LocalDateTime startDateTime = null;
        LocalDateTime endDateTime = null;

        if (from != null) {
            startDateTime = toDateTime(from.getTime());
        }
        if (to != null) {
            endDateTime = toDateTime(to.getTime());
        }

        timeRangeTracker = new TimeRangeTracker(this, startDateTime, endDateTime);

        if (from == null || to == null) {
            return;
        }
        startDate.setText(dateFormat.format(startDateTime));
        endDate.setText(dateFormat.format(endDateTime));

        startTime.setText(DateTimeUtils.getTimeStringStandard(from));
        endTime.setText(DateTimeUtils.getTimeStringStandard(to));
    }

    /**
     * Disabling saves nulls and always sends the update. Enabling sends only if validateDateTimes
     * accepts the range; otherwise the error labels stay visible and the values exist only in the
     * local model.
     */
    private void setTo(boolean enabled) {
        enable.getCheckBox().setChecked(enabled);
        setStartEndContainerVisibility(enabled);
        Date defaultStartDate = getDefaultStartDate(enabled);
        Date defaultEndDate = getDefaultEndDate(enabled);
        setDefaultTimeDates(enabled, defaultStartDate, defaultEndDate);
        if (!enabled) {
            sendUpdateToServer();
        } else {
            if (validateDateTimes()) {
                sendUpdateToServer();
            }
        }

    }

    /**
     * Adds hoursToAdd hours through a Calendar in the default time zone, rolling over into the
     * next day when needed, and returns a new Date without changing the argument.
     */
    private Date setHours(Date date, int hoursToAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hoursToAdd);
        return calendar.getTime();
    }

    /**
     * Opens a 24-hour picker preset to the given time and tags it with the label it edits.
     */
    private void showTimePicker(Object caller, LocalTime currentTimeStamp) {
        timePicker = new CMCTimePickerDialog(getActivity(), this, currentTimeStamp.getHour(), currentTimeStamp.getMinute(), true);
        timePicker.setTag(caller);
        // Dismissal, whether after setting a time or on cancel, marks editing of that end as
        // finished in the tracker. The start or end choice is made by identity comparison with the
        // startTime view.
        timePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (caller == startTime) {
                    timeRangeTracker.startDateSettingsFinished();
                } else {
                    timeRangeTracker.endDateSettingsFinished();
                }
            }
        });
        timePicker.show();
    }

    /**
     * currentTimeStamp presets the dialog, while timeStamp is the lower reference date passed to
     * the presenter together with the current date.
     */
    private void showCalendar(Object caller, LocalDate currentTimeStamp, LocalDate timeStamp) {
        int year = currentTimeStamp.getYear();
        Month m = currentTimeStamp.getMonth();
        // Month.ordinal is zero-based, matching DatePickerDialog's zero-based month, so MARCH
        // becomes 2.
        int month = m.ordinal();
        int dayOfMonth = currentTimeStamp.getDayOfMonth();
        picker = new DatePickerDialog(getActivity(), this, year, month, dayOfMonth);
        picker.getDatePicker().setTag(caller);
        // The dialog is shown once the presenter delivers the allowed period
        suspendedAlertsPresenter.getDatePeriod(timeStamp, currentTimeStamp);
    }

    /**
     * Overload used for the start date, with today as the lower reference.
     */
    private void showCalendar(Object caller, LocalDate currentTimeStamp) {
        showCalendar(caller, currentTimeStamp, LocalDate.now());
    }

    private void setStartEndContainerVisibility(boolean enabled) {
        int visibility = enabled ? View.VISIBLE : View.GONE;
        startEndContainer.setVisibility(visibility);
    }

    @Override
    public void onStop() {
        super.onStop();
        appModel.getNotificationsSettingsLocalAndServerModel().unregisterListener(this);
    }

    /**
     * Refreshes all four labels from the tracker. Times go through epoch millis in the system zone
     * because DateTimeUtils formats Date values.
     */
    private void setDateTimeTextFields() {
        startDate.setText(dateFormat.format(timeRangeTracker.getStartDateStamp()));
        endDate.setText(dateFormat.format(timeRangeTracker.getEndDateStamp()));
        long startMills = toEpochMilli(timeRangeTracker.getStartDateStamp());
        long endMills = toEpochMilli(timeRangeTracker.getEndDateStamp());

        startTime.setText(DateTimeUtils.getTimeStringStandard(new Date(startMills)));
        endTime.setText(DateTimeUtils.getTimeStringStandard(new Date(endMills)));
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Ignores the callback when the picker view is not on screen.
        if (!datePicker.isShown()) {
            return;
        }
        // monthOfYear is zero-based, so it indexes Month.values() directly.
        LocalDate date = LocalDate.of(year, Month.values()[monthOfYear], dayOfMonth);

        if (datePicker.getTag() == startDate) {
            LocalTime time = timeRangeTracker.getStartDateStamp().toLocalTime();
            // The new date is combined with the previously chosen time, and then the time picker
            // opens. The tracker receives true here and false from onTimeSet.
            timeRangeTracker.setStartDateStamp(date.atTime(time), true);
            showTimePicker(startTime, time);

        } else {
            LocalTime time = timeRangeTracker.getEndDateStamp().toLocalTime();
            timeRangeTracker.setEndDateStamp(date.atTime(time), true);
            showTimePicker(endTime, time);
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        LocalTime time = LocalTime.of(hourOfDay, minute);
        // Uses the tag of the timePicker field, not the view argument, to choose between start and
        // end.
        if (timePicker.getTag() == startTime) {
            LocalDate date = timeRangeTracker.getStartDateStamp().toLocalDate();
            timeRangeTracker.setStartDateStamp(date.atTime(time), false);

        } else {
            LocalDate date = timeRangeTracker.getEndDateStamp().toLocalDate();
            timeRangeTracker.setEndDateStamp(date.atTime(time), false);
        }
    }

    /**
     * A stamp earlier than now marks its own side invalid. The one-hour gap is checked only when
     * both stamps are valid, and a failure there is reported on the end side. Error labels are
     * hidden for sides that pass, and the method returns true only when both sides pass.
     */
    private boolean validateDateTimes() {
        boolean errorStartDate = false;
        boolean errorEndDate = false;

        LocalDateTime currentDate = LocalDateTime.now();

        LocalDateTime startDateStamp = timeRangeTracker.getStartDateStamp();
        LocalDateTime endDateStamp = timeRangeTracker.getEndDateStamp();

        if (invalidDate(currentDate, startDateStamp)) {
            errorStartDate = true;
            showInvalidStartDate();
        }
        if (invalidDate(currentDate, endDateStamp)) {
            errorEndDate = true;
            showInvalidEndDate();
        }
        if (!errorStartDate && !errorEndDate) {
            if (invalidMinDistance(startDateStamp, endDateStamp)) {
                errorEndDate = true;
                showInvalidEndDate();
            }
        }

        if (!errorStartDate) {
            startDateErrorTextView.setVisibility(View.GONE);
        }
        if (!errorEndDate) {
            endDateErrorTextView.setVisibility(View.GONE);
        }

        return !errorStartDate && !errorEndDate ? true : false;
    }

    private boolean invalidMinDistance(LocalDateTime dateTimeStart, LocalDateTime dateTimeEnd) {
        // HOURS.between counts whole hours. A start of 10:00 with an end of 10:59 gives 0 and is
        // rejected, while an end of 11:00 gives 1 and passes; an end before the start gives a
        // negative count and is also rejected.
        return ChronoUnit.HOURS.between(dateTimeStart, dateTimeEnd) < 1;
    }

    private boolean invalidDate(LocalDateTime currentDate, LocalDateTime dateTimeSelected) {
        // True when the selected stamp is strictly before now; a stamp equal to now counts as
        // valid.
        return currentDate.compareTo(dateTimeSelected) > 0;
    }

    private void showInvalidEndDate() {
        endDateErrorTextView.setText(StringLiterals.instance.NOTIFICATIONS_ALERTS_SUSPEND_END_INVALID.toString());
        endDateErrorTextView.setVisibility(View.VISIBLE);
    }

    private void showInvalidStartDate() {
        startDateErrorTextView.setText(StringLiterals.instance.NOTIFICATIONS_ALERTS_SUSPEND_START_INVALID.toString());
        startDateErrorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Both tracker callbacks refresh the labels and save and send only when the whole range
     * validates, so an invalid edit stays in the tracker but does not reach the model.
     */
    @Override
    public void onStartDateChangeFinished(LocalDateTime timeStampStart) {
        setDateTimeTextFields();
        if (validateDateTimes()) {
            saveTimeRangeTrackerTimes();
        }
    }

    @Override
    public void onEndDateChangeFinished(LocalDateTime timeStampEnd) {
        setDateTimeTextFields();
        if (validateDateTimes()) {
            saveTimeRangeTrackerTimes();
        }
    }

    /**
     * Converts the tracker stamps to Date values in the system zone, stores them in the model and
     * requests a server update.
     */
    private void saveTimeRangeTrackerTimes() {
        long startMills = toEpochMilli(timeRangeTracker.getStartDateStamp());
        long endMills = toEpochMilli(timeRangeTracker.getEndDateStamp());
        saveDateTimesToModel(new Date(startMills), new Date(endMills));
        sendUpdateToServer();
    }

    private void saveDateTimesToModel(Date from, Date to) {
        appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().setAlertSuspensionFrom(from);
        appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().setAlertSuspensionTo(to);
    }

    private void showSnackBar(String message) {
        // Anchored to the activity's content view, so it appears over whatever layout holds this
        // fragment.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.C28));
        snackbar.show();

    }

    /**
     * Counts from now until start, taking whole hours and then the leftover minutes. A start 2 h
     * 35 min away gives 2 hours and 155 - 120 = 35 minutes, producing "in 2 hours and 35 minutes".
     * A start already in the past gives non-positive values, so neither part is appended.
     */
    private String getTimeRemainTextForSnackBar(Date start, Date end) {
        if (start == null || end == null) {
            return "!Suspension is off";
        } else {
            Date currentDate = new Date();
            long dateDiff = getDateDiff(currentDate, start, TimeUnit.HOURS);
            long minutes = getDateDiff(currentDate, start, TimeUnit.MINUTES) - dateDiff * 60;
            String labelHour = "Notifications will be suspended in ";
            if (dateDiff > 0) {
                labelHour = labelHour + dateDiff + " hours ";
            }

            if (minutes > 0) {
                labelHour = labelHour + "and " + minutes + " minutes ";
            }
            return labelHour;

        }
    }

    /**
     * Takes the signed difference date2 - date1 and converts it with TimeUnit.convert, which
     * truncates, so 119 minutes becomes 1 hour.
     */
    private long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillisec = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillisec, TimeUnit.MILLISECONDS);
    }

    @Override
    public void updated(NotificationsSettingsLocalAndServerModel notificationsSettingsModel) {

    }

    /**
     * Reached through the presenter on the main thread. It bounds the picker built in showCalendar
     * to the period's min and max dates, each taken at the start of the day in the system zone,
     * and then shows the picker.
     */
    @Override
    public void showDatePicker(SuspendedAlertPeriod period) {
        picker.getDatePicker().setMinDate(toEpochMilli(period.getMinDate().atStartOfDay()));
        picker.getDatePicker().setMaxDate(toEpochMilli(period.getMaxDate().atStartOfDay()));
        picker.show();
    }

    /**
     * TimePickerDialog subclass that only adds a tag, so onTimeSet and the dismiss listener can
     * tell which label the dialog edits.
     */
    class CMCTimePickerDialog extends TimePickerDialog {

        private Object tag;

        public CMCTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
            super(context, callBack, hourOfDay, minute, is24HourView);
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public Object getTag() {
            return tag;
        }
    }

    /**
     * Interprets the local date-time in the device's default time zone.
     */
    private long toEpochMilli(LocalDateTime dateTime) {
        return ZonedDateTime.of(dateTime, ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Inverse of toEpochMilli, also using the device's default time zone.
     */
    private LocalDateTime toDateTime(long timeStamp) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(timeStamp), ZoneId.systemDefault()).toLocalDateTime();
    }

    /**
     * Only failures are reported; a successful response leaves the screen unchanged.
     */
    @EventHandler
    public void handleUpdateAlertPreferencesResponseEvent(UpdateAlertPreferencesResponseEvent event) {
        if (!event.success) {
            showSnackBar("Error while sending request");
        }
    }

}
