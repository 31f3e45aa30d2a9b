/*
 * Fragment that shows a filtered list of economic calendar entries, with controls to step or pick
 * a period, pick a date, and open a filter popup. Button clicks and dialog results go to a
 * CalendarFilteredListPresenter, which calls back through the ICalendarFilteredListViewModel
 * methods to fill the list, set button labels, show dialogs and dispatch refresh or range-change
 * actions on EventDispatcher. The presenter is created only in onCreateView, so data that arrives
 * earlier is parked and applied then. Alert dialogs, the filter dialog fragment and the popup menu
 * are tracked through weak references, and each show path first dismisses whatever those
 * references still hold, as onPause does.
 */
package com.bralatro.android.mvp.calendar.fragments.filteredfragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.calendar.EconomicCalendarChangeSelectedRangeAction;
import com.bralatro.android.events.calendar.EconomicCalendarRefreshFilteredEventsAction;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemData;
import com.bralatro.android.mvp.calendar.fragments.filterfragment.CalendarFilterFragment;
import com.bralatro.android.mvp.calendar.fragments.filterfragment.CalendarFilterFragmentData;
import com.bralatro.android.mvp.utils.adapters.BasicMVPAdapter;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.widgets.dateslider.SimpleDateSlider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarFilteredListFragment extends Fragment implements ICalendarFilteredListViewModel {

    ImageButton previousPeriodButton;
    Button selectPeriodButton;
    ImageButton nextPeriodButton;
    Button selectDateButton;

    TextView actualListHeader;
    TextView forecastListHeader;
    TextView previousListHeader;

    ListView listView;
    TextView listEmptyView;
    ImageButton filterButton;

    /**
     * Null until onCreateView runs initPresenter; every click handler and dialog callback
     * dereferences it.
     */
    CalendarFilteredListPresenter presenter;

    /**
     * One list instance reused for every adapter, cleared and refilled by setListData.
     */
    private List<BaseData> localStrikeListRowData = new ArrayList<BaseData>();

    /**
     * Data received by setPresenterDataWhenReady before the presenter exists; only the most recent
     * value is kept.
     */
    private CalendarFilteredListFragmentData pendingPresenterData = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.calendar_filtered_list_fragment_layout, container, false);

        previousPeriodButton = (ImageButton) view.findViewById(R.id.calendar_filtered_list_previous_period_button);
        selectPeriodButton = (Button) view.findViewById(R.id.calendar_filtered_list_select_period_button);
        nextPeriodButton = (ImageButton) view.findViewById(R.id.calendar_filtered_list_next_period_button);
        selectDateButton = (Button) view.findViewById(R.id.calendar_filtered_list_select_date_button);

        actualListHeader = (TextView) view.findViewById(R.id.calendar_common_header_actual_label);
        forecastListHeader = (TextView) view.findViewById(R.id.calendar_common_header_forecast_label);
        previousListHeader = (TextView) view.findViewById(R.id.calendar_common_header_previous_label);

        listView = (ListView) view.findViewById(R.id.calendar_filtered_list_view);
        listEmptyView = (TextView) view.findViewById(R.id.calendar_filtered_list_empty_view);
        filterButton = (ImageButton) view.findViewById(R.id.filter_button);

        // Each lambda reads the presenter field when clicked, not when registered, so clicks reach
        // the presenter assigned later by initPresenter.
        previousPeriodButton.setOnClickListener(view1 -> CalendarFilteredListFragment.this.presenter.onPreviousPeriodClick());
        selectPeriodButton.setOnClickListener(view1 -> CalendarFilteredListFragment.this.presenter.onSelectPeriodClick());
        nextPeriodButton.setOnClickListener(view1 -> CalendarFilteredListFragment.this.presenter.onNextPeriodClick());
        selectDateButton.setOnClickListener(view1 -> CalendarFilteredListFragment.this.presenter.onSelectDateClick());
        // A fresh popup is built on every tap; its two item titles are replaced with localized
        // text before it is shown.
        filterButton.setOnClickListener(view1 -> {

            PopupMenu popup = new PopupMenu(CalendarFilteredListFragment.this.getActivity(), filterButton);
            MenuInflater inflater1 = popup.getMenuInflater();
            inflater1.inflate(R.menu.pop_up_calendar_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(onMenuItemClickListener);

            popup.getMenu().findItem(R.id.action_calendar_priority).setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_SECTION_MARKET_IMPACT.toString());
            popup.getMenu().findItem(R.id.action_calendar_countries).setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_SECTION_MARKET_COUNTRIES.toString());
            // Closes any open dialog or earlier popup first, so the weak reference below tracks
            // only this popup.
            dismissAllDialogs();
            shownPopupMenu = new WeakReference<>(popup);
            popup.show();
        });

        ViewHelper.setTextValue(actualListHeader, StringLiterals.instance.ECONOMIC_CALENDAR_HEADER_ACTUAL.toString());
        ViewHelper.setTextValue(forecastListHeader, StringLiterals.instance.ECONOMIC_CALENDAR_HEADER_FORECAST.toString());
        ViewHelper.setTextValue(previousListHeader, StringLiterals.instance.ECONOMIC_CALENDAR_HEADER_PREVIOUS.toString());

        // Runs after the views are bound, so any data parked by setPresenterDataWhenReady is
        // applied to a fully set-up view.
        initPresenter();

        ViewCompat.setNestedScrollingEnabled(listView, true);

        return view;
    }

    private void initPresenter() {
        presenter = new CalendarFilteredListPresenter(this, SchedulerHelper.getInstance(), AppModel.instance.settings.calendar);
        // Flushes parked data once and clears it, so it is not applied again if the view is
        // recreated.
        if (pendingPresenterData != null) {
            presenter.setData(pendingPresenterData);
            pendingPresenterData = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes anything opened from this fragment when it leaves the foreground.
        dismissAllDialogs();
    }

    /**
     * Each of the three references is checked for both a missing reference and a collected
     * referent; clear() drops the referent after dismissal, so later calls skip it.
     */
    private void dismissAllDialogs() {
        if (shownAlertDialog != null && shownAlertDialog.get() != null) {
            shownAlertDialog.get().dismiss();
            shownAlertDialog.clear();
        }

        if (shownCalendarFilterDialog != null && shownCalendarFilterDialog.get() != null) {
            shownCalendarFilterDialog.get().dismiss();
            shownCalendarFilterDialog.clear();
        }

        if (shownPopupMenu != null && shownPopupMenu.get() != null) {
            shownPopupMenu.get().dismiss();
            shownPopupMenu.clear();
        }
    }

    @Override
    public CalendarFilteredListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setListData(List<CalendarItemData> itemData) {
        // Copies the items into the shared list and builds a new adapter on each call; an empty
        // input gives an empty list.
        localStrikeListRowData.clear();
        for (CalendarItemData data : itemData) {
            localStrikeListRowData.add(data);
        }

        listView.setAdapter(new BasicMVPAdapter(this.getActivity(), R.layout.economic_calendar_list_item_view, localStrikeListRowData));
    }

    @Override
    public void setCurrentPeriodText(String periodDescription) {
        ViewHelper.setTextValue(selectPeriodButton, periodDescription);
    }

    @Override
    public void setCurrentDateText(String dateString) {
        ViewHelper.setTextValue(selectDateButton, dateString);
    }

    @Override
    public void sendCalendarRefreshFilterEvent(Date forDate) {
        EventDispatcher.instance.dispatch(EconomicCalendarRefreshFilteredEventsAction.create(forDate));
    }

    @Override
    public void showDatePickerDialog(Calendar forDate) {

        // The listener below receives the chosen date; the title is set before the slider is
        // shown.
        SimpleDateSlider dialog = SimpleDateSlider.create(getActivity(), onDatechangedListener, forDate, null, null);
        dialog.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_SELECT_DATE.toString());
        dismissAllDialogs();
        shownAlertDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    /**
     * Forwards a chosen date to the presenter; cancelling does nothing, so the current date stays.
     */
    private SimpleDateSlider.OnDateSetListener onDatechangedListener = new SimpleDateSlider.OnDateSetListener() {
        @Override
        public void onDateSet(SimpleDateSlider datePicker, Calendar calendar) {
            presenter.onDateChanged(calendar);
        }

        @Override
        public void onDateCanceled() {
        }

    };

    /**
     * Kept so the period click listener can map a choice index back to its string; set on each
     * showSelectPeriodDialog call.
     */
    private List<String> availablePeriodValues = null;

    @Override
    public void showSelectPeriodDialog(List<String> availablePeriodValues, String currentPeriod) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // indexOf returns -1 when currentPeriod is not in the list, so the first entry is
        // preselected, e.g. values [Day, Week] with current Month gives -1, then 0.
        int selected = availablePeriodValues.indexOf(currentPeriod);

        if (selected < 0) {
            selected = 0;
        }

        this.availablePeriodValues = availablePeriodValues;
        // Tapping an entry fires onPeriodClickListener at once; the cancel button has no listener
        // and only closes the dialog.
        builder.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_SELECT_RANGE.toString())
                .setSingleChoiceItems(
                        availablePeriodValues.toArray(new String[availablePeriodValues.size()]),
                        selected,
                        onPeriodClickListener)
                .setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), null)
                .setCancelable(true);

        AlertDialog dialog = builder.create();

        dismissAllDialogs();
        shownAlertDialog = new WeakReference<>(dialog);
        dialog.show();
    }

    private DialogInterface.OnClickListener onPeriodClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Acts only when the index falls within the stored values; otherwise the dialog stays
            // open and nothing is sent.
            if (availablePeriodValues != null &&
                    which >= 0 &&
                    which < availablePeriodValues.size()) {
                presenter.onPeriodSelected(availablePeriodValues.get(which));
                dialog.dismiss();
            }
        }
    };

    @Override
    public void sendPeriodChangedEvent(String timePeriodType) {
        EventDispatcher.instance.dispatch(EconomicCalendarChangeSelectedRangeAction.create(timePeriodType));
    }

    @Override
    public void scrollToItem(int position) {
        // Selects the row one before the given position, e.g. 5 selects 4, so the preceding row is
        // placed first.
        listView.setSelection(position - 1);
    }

    /**
     * Safe to call before or after onCreateView: with no presenter yet, the data waits in
     * pendingPresenterData, overwriting any earlier pending value.
     */
    public void setPresenterDataWhenReady(CalendarFilteredListFragmentData data) {
        if (presenter != null) {
            presenter.setData(data);
        } else {
            pendingPresenterData = data;
        }
    }

    /**
     * Delegates to the public onMenuItemClick so menu handling lives in one method.
     */
    private PopupMenu.OnMenuItemClickListener onMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            return CalendarFilteredListFragment.this.onMenuItemClick(item);
        }
    };

    /**
     * Returns true only for the two filter items it handles, and false for any other id, leaving
     * that click unconsumed.
     */
    public boolean onMenuItemClick(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_calendar_priority:
                presenter.actionCalendarPriorityClicked();
                result = true;
                break;
            case R.id.action_calendar_countries:
                presenter.actionCalendarCountriesClicked();
                result = true;
                break;
        }
        return result;
    }

    /**
     * Weak references so a closed dialog or popup is not held alive by this fragment; read and
     * cleared by dismissAllDialogs.
     */
    private WeakReference<DialogFragment> shownCalendarFilterDialog = null;
    private WeakReference<android.app.Dialog> shownAlertDialog = null;
    private WeakReference<PopupMenu> shownPopupMenu = null;

    @Override
    public void showCalendarFilter(CalendarFilterFragmentData calendarFilterFragmentData) {

        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // A filter dialog still attached under the same tag is removed in the same transaction
        // that shows the new one.
        Fragment prev = getFragmentManager().findFragmentByTag("calendarFilterFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        // Back stack entry without a name, so back navigation reverses this transaction.
        ft.addToBackStack(null);

        // Create and show the dialog.
        DialogFragment newFragment = new CalendarFilterFragment();
        ((CalendarFilterFragment) newFragment).setPresenterDataWhenReady(calendarFilterFragmentData);
        // Also dismisses the filter dialog recorded earlier, before the reference is replaced with
        // the new fragment.
        dismissAllDialogs();
        shownCalendarFilterDialog = new WeakReference<>(newFragment);
        newFragment.show(ft, "calendarFilterFragment");
    }

    @Override
    public void showPriorityFilter(CalendarFilterFragmentData calendarFilterFragmentData) {
        /**
         * Nothing to do in this view
         */
        return;
    }

    @Override
    public int getCalendarCountriesListItemId() {
        return R.layout.economic_calendar_filter_item_view;
    }

    @Override
    public int getCalendarPriorityListItemId() {
        return R.layout.economic_calendar_priority_filter_item_view;
    }
}
