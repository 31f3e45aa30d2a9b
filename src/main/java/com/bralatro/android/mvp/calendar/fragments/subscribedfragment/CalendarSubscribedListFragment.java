/*
 * Shows the user's subscribed calendar items in a list and lets the user change the alert lead
 * time through a timer dialog. onCreateView binds the views, snapshots the alert time and unit
 * from the notification settings model, and builds a presenter that pushes list data and a
 * preselected index back through setListData and setSelectedListItem. When the dialog is dismissed
 * with changed values, a request goes to the server. The response is matched by message id and
 * either confirms the snapshot or rolls the model back to it. Data may arrive before the view
 * exists and is kept until initPresenter can apply it.
 */
package com.bralatro.android.mvp.calendar.fragments.subscribedfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.UpdateAlertPreferencesRequestEvent;
import com.bralatro.android.events.settings.UpdateAlertPreferencesResponseEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemData;
import com.bralatro.android.mvp.utils.adapters.BasicMVPAdapter;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.newsettings.SettingsDialogFragment;
import com.bralatro.android.newsettings.marketcalendar.TimerFragmentDialogFragment;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.api.protos.attributes.TimeUnitProto;

import java.util.ArrayList;
import java.util.List;

public class CalendarSubscribedListFragment extends Fragment implements ICalendarSubscribedListViewModel, SettingsDialogFragment.ICallBack {

    /**
     * Replaced with a new instance on every onCreateView, so it is null until the first view is
     * created.
     */
    private CalendarSubscribedListPresenter presenter;
    /**
     * Holds the latest data handed over. initPresenter applies it to each new presenter, so a
     * recreated view gets it too.
     */
    private CalendarSubscribedListData pendingDataForPresenter = null;

    TextView alertTimerHeader;
    Button alertTimerButton;

    TextView actualListHeader;
    TextView forecastListHeader;
    TextView previousListHeader;

    ListView listView;
    TextView listEmptyTextView;

    /**
     * Last alert time unit and value accepted by the server, used for change detection in
     * notifyDismissed and as the rollback target.
     */
    private TimeUnitProto currentTimeUnitVal;
    private int currentTimeVal;
    /**
     * Kept so a response event can be matched to the request this fragment sent; responses to
     * other requests are ignored.
     */
    private UpdateAlertPreferencesRequestEvent lastRequestToServer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_subscribed_list_fragment_layout, container, false);
        alertTimerHeader = (TextView) view.findViewById(R.id.calendar_scheduled_alert_timer_title);
        alertTimerButton = (Button) view.findViewById(R.id.calendar_scheduled_alert_timer_button);
        actualListHeader = (TextView) view.findViewById(R.id.calendar_common_header_actual_label);
        forecastListHeader = (TextView) view.findViewById(R.id.calendar_common_header_forecast_label);
        previousListHeader = (TextView) view.findViewById(R.id.calendar_common_header_previous_label);
        listView = (ListView) view.findViewById(R.id.calendar_scheduled_list_view);
        listEmptyTextView = (TextView) view.findViewById(R.id.calendar_scheduled_list_empty_view);

        // The dialog is shown on the child fragment manager and reports back through this fragment
        // as its callback listener, which leads to notifyDismissed.
        alertTimerButton.setOnClickListener((final View v) -> {
            TimerFragmentDialogFragment timerFragment = new TimerFragmentDialogFragment();
            timerFragment.show(getChildFragmentManager(), "AlertTimer");
            timerFragment.setCallBackListener(this);
        });

        // The snapshot is taken before the dialog can be opened, so it reflects the values in the
        // model when the view was created.
        currentTimeVal = AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getCalendarAlertTime();
        currentTimeUnitVal = AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getCalendarAlertTimeUnit();

        ViewHelper.setTextValue(alertTimerHeader, StringLiterals.instance.ECONOMIC_CALENDAR_TITLE_TIMER.toString());

        ViewHelper.setTextValue(actualListHeader, StringLiterals.instance.ECONOMIC_CALENDAR_HEADER_ACTUAL.toString());
        ViewHelper.setTextValue(forecastListHeader, StringLiterals.instance.ECONOMIC_CALENDAR_HEADER_FORECAST.toString());
        ViewHelper.setTextValue(previousListHeader, StringLiterals.instance.ECONOMIC_CALENDAR_HEADER_PREVIOUS.toString());

        // The button text comes from the calendar settings string, not directly from the snapshot
        // fields.
        updateAlertTimerButton();

        // Runs after listView is bound, because applying pending data leads the presenter to call
        // setListData on it.
        initPresenter();

        //Enable scrolling for ListView if in parents NestedScrollView
        ViewCompat.setNestedScrollingEnabled(listView,true);

        return view;
    }

    /**
     * Applies any data handed over earlier, so a presenter built for a recreated view starts with
     * the latest list.
     */
    private void initPresenter() {
        presenter = new CalendarSubscribedListPresenter(this, SchedulerHelper.getInstance(), AppModel.instance.economicCalendarViewModel);
        if (pendingDataForPresenter != null) {
            presenter.setData(pendingDataForPresenter);
        }
    }

    /**
     * Called after each local change and after a rollback, so the label follows the values
     * currently in the settings model.
     */
    private void updateAlertTimerButton() {
        ViewHelper.setTextValue(alertTimerButton, AppModel.instance.settings.calendar.getAlertTimeString());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The response handler is registered only between onStart and onStop.
        EventDispatcher.instance.addEventListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventDispatcher.instance.removeEventListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Callers may pass data before onCreateView has run. Only the latest data is kept for
     * initPresenter.
     */
    public void setPresenterDataWhenReady(CalendarSubscribedListData data) {
        // Stored even when the presenter exists, so a later view recreation applies the same data
        // again.
        pendingDataForPresenter = data;
        if (presenter != null) {
            presenter.setData(data);
        }

    }

    /**
     * Builds a fresh adapter on each call from a copy of the list; the list from the presenter is
     * never null, since the data class replaces null with an empty list.
     */
    @Override
    public void setListData(List<CalendarItemData> data) {
        List<CalendarItemData> dataItems = new ArrayList<>();
        for (CalendarItemData subscribedItem : data) {
            dataItems.add(subscribedItem);
        }

        BasicMVPAdapter adapter = new BasicMVPAdapter(getActivity(), R.layout.economic_calendar_list_item_view, dataItems);
        listView.setAdapter(adapter);
    }

    @Override
    public void setSelectedListItem(int index) {
        // listView is null before onCreateView has run, so a selection arriving then is dropped.
        if (listView != null) {
            listView.setSelection(index);
        }
    }

    @Override
    public void notifyDismissed() {
        // The dialog has already written the chosen values into the settings model; this compares
        // them with the snapshot. The snapshot is refreshed when the server accepts a change, so a
        // later rollback restores the last accepted values.
        if (hasAlertTimeUnitChanged() || hasAlertTimeValueChanged()) {
            // store the new changes and update the timer value
            sendUpdateToServer();
            updateAlertTimerButton();
        }
    }

    /**
     * True when the model's alert value differs from the snapshot, for example snapshot 15 and
     * model 30.
     */
    private boolean hasAlertTimeValueChanged() {
        return currentTimeVal == AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getCalendarAlertTime() ? false : true;
    }

    /**
     * True when the model's alert unit differs from the snapshot unit.
     */
    private boolean hasAlertTimeUnitChanged() {
        return currentTimeUnitVal == AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getCalendarAlertTimeUnit() ? false : true;
    }

    /**
     * The returned request is kept only for its message id, which the response handler compares.
     */
    public void sendUpdateToServer() {
        lastRequestToServer = SettingsStateMachine.instance.updateAlertPreferencesRequest();
    }

    @EventHandler
    public void handleUpdateAlertPreferencesResponseEvent(UpdateAlertPreferencesResponseEvent event) {
        // No request has been sent from this fragment yet, so there is nothing to match.
        if (lastRequestToServer == null) {
            return;
        }

        // A response for a different request leaves both the model and the snapshot untouched.
        if (lastRequestToServer.getRequestMessageId() != event.getRequestMessageId().intValue()) {
            return;
        }

        // On failure the model goes back to the snapshot and the button text is refreshed. On
        // success the new values stay and become the snapshot.
        if (event.success) {
            currentTimeVal = AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getCalendarAlertTime();
            currentTimeUnitVal = AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getCalendarAlertTimeUnit();
        } else {
            // rollback
            AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().setCalendarAlertTime(currentTimeVal);
            AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().setCalendarAlertTimeUnit(currentTimeUnitVal);
            updateAlertTimerButton();
        }

    }
}
