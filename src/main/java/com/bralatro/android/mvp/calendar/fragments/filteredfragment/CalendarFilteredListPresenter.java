/*
 * Keeps the economic calendar's filtered event list in step with a shared
 * CalendarFilteredListFragmentData object, and turns user actions into changes on that object.
 * setData subscribes to the data on the main-thread scheduler, and each change notification runs
 * onDataChanged. That method pushes the list, period text and date text to the view, then
 * reconciles the selected date and period with what the presenter last saw. A moved date or period
 * either scrolls the list to the first enabled entry on or after the selected day, or asks the
 * view to send a filter refresh event. Click handlers write to the data object, not to the
 * presenter's own fields, which change only in the change handlers.
 */
package com.bralatro.android.mvp.calendar.fragments.filteredfragment;

import com.bralatro.android.model.IEconomicCalendarSettingModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.calendar.controls.calendaritem.CalendarItemData;
import com.bralatro.android.mvp.calendar.fragments.filterfragment.CalendarFilterFragmentData;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarFilteredListPresenter extends BasePresenter<ICalendarFilteredListViewModel> {
    private final ISchedulerHelper schedulerHelper;
    private final IEconomicCalendarSettingModel calendarSettings;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Last non-null selected date seen by handleDateChanged. It stays null until the data first
     * supplies a date, and it is the reference point for the period buttons, the date picker and
     * list scrolling.
     */
    private Date currentSelectedDate;
    private CalendarFilteredListFragmentData data;
    /**
     * Last non-null period description. It is compared by value, so the period events fire only
     * when the text actually differs.
     */
    private String currentPeriodString = null;
    /**
     * Holds the list instance last handed to the view. A list changed in place keeps the same
     * reference, so it is not sent to the view again.
     */
    private List<CalendarItemData> lastUpdatedFilteredItemsList = null;
    private Consumer<CalendarFilteredListFragmentData> dataChangedListener = new Consumer<CalendarFilteredListFragmentData>() {
        @Override
        public void accept(CalendarFilteredListFragmentData model) {
            onDataChanged();
        }
    };

    public CalendarFilteredListPresenter(ICalendarFilteredListViewModel viewModel, ISchedulerHelper schedulerHelper, IEconomicCalendarSettingModel calendarSettings) {
        super(viewModel);

        this.schedulerHelper = schedulerHelper;
        this.calendarSettings = calendarSettings;
    }

    @Override
    public void setData(BaseData data) {
        this.data = (CalendarFilteredListFragmentData) data;

        setupDataListeners();
    }

    /**
     * Clearing first drops any subscription from an earlier setData, so calling setData again
     * leaves only one listener attached.
     */
    private void setupDataListeners() {
        subscriptions.clear();
        subscriptions.add(this.data.subscribeToData(this.dataChangedListener, this.schedulerHelper.mainThread()));
    }

    private void onDataChanged() {
        // only set the list data when the underlying filtered list has been replaced
        if (data.getFilteredItems() != this.lastUpdatedFilteredItemsList) {
            this.lastUpdatedFilteredItemsList = data.getFilteredItems();
            viewModel.setListData(data.getFilteredItems());
            gotoCurrentDate();
        }

        // The texts and the date, scroll and period checks run on every notification, not only
        // when the list was replaced. handleDateChanged must run before
        // handlePeriodDescriptionChange, because it sets the currentSelectedDate that the period
        // refresh event sends.
        viewModel.setCurrentPeriodText(this.data.getPeriodDescriptionString());
        viewModel.setCurrentDateText(DateTimeUtils.getDateShortYearString(data.getSelectedDate()));

        handleDateChanged(data.getSelectedDate());
        handleScrollingIfNecessary(data.getWereEntriesAdded());
        handlePeriodDescriptionChange(data.getPeriodDescriptionString());
    }

    private void handlePeriodDescriptionChange(String periodString) {
        if (periodString == null) {
            return;
        }

        if ((this.currentPeriodString == null) || !this.currentPeriodString.equals(periodString)) {
            this.currentPeriodString = periodString;

            viewModel.sendPeriodChangedEvent(periodString);
            viewModel.sendCalendarRefreshFilterEvent(this.currentSelectedDate);
        }
    }

    /**
     * On the first non-null date this stores it and requests a refresh, and that same call then
     * returns at the same-day check because the date is compared with itself. Later dates on the
     * same calendar day are ignored. For a new day, the range is taken from the previous date,
     * widened to whole days, and the list only scrolls if the new date falls inside it. Example:
     * if the range for the 5th is the 3rd 00:00 to the 9th 23:59:59, moving to the 8th scrolls,
     * while moving to the 10th requests a refresh.
     */
    private void handleDateChanged(Date date) {
        if (date == null) {
            return;
        }

        if (this.currentSelectedDate == null) {
            this.currentSelectedDate = date;

            viewModel.sendCalendarRefreshFilterEvent(this.currentSelectedDate);
        }

        Date currentDate = DateTimeUtils.dateByMovingToBeginningOfDay(date);

        if (DateTimeUtils.areOnSameDay(currentDate, this.currentSelectedDate)) {
            return;
        }

        // The range must be read before currentSelectedDate is overwritten below, since it is
        // derived from the previous selection.
        Date rangeStart = calendarSettings.getStartDateForCurrentRange(this.currentSelectedDate);
        rangeStart = DateTimeUtils.dateByMovingToBeginningOfDay(rangeStart);

        Date rangeEnd = calendarSettings.getEndDateForCurrentRange(this.currentSelectedDate);
        rangeEnd = DateTimeUtils.dateByMovingToEndOfDay(rangeEnd);

        this.currentSelectedDate = date;

        // within the current range just scroll to the date, otherwise request a filter refresh
        if ((date.compareTo(rangeStart) >= 0) && (date.compareTo(rangeEnd) <= 0)) {
            gotoCurrentDate();
        } else {
            viewModel.sendCalendarRefreshFilterEvent(this.currentSelectedDate);
        }
    }

    /**
     * Gets the data's entries-added flag, so a notification that added entries scrolls again even
     * when the date and list reference are unchanged.
     */
    private void handleScrollingIfNecessary(boolean scroll) {
        if (!scroll) {
            return;
        }

        gotoCurrentDate();
    }

    /**
     * Steps one period back from the start of the selected day and writes the result to the data.
     * currentSelectedDate itself changes only once handleDateChanged sees the new date.
     */
    public void onPreviousPeriodClick() {
        Date currentDate = DateTimeUtils.dateByMovingToBeginningOfDay(this.currentSelectedDate);
        Date previousDate = this.adjustDateByRangeValue(currentDate, -1);

        data.setSelectedDate(previousDate);
    }

    @SuppressWarnings("unused")
    public void onSelectPeriodClick() {
        viewModel.showSelectPeriodDialog(calendarSettings.getSelectedCalendarRangeValues(),
                data.getPeriodDescriptionString());
    }

    /**
     * Same as onPreviousPeriodClick with an offset of +1.
     */
    public void onNextPeriodClick() {
        Date currentDate = DateTimeUtils.dateByMovingToBeginningOfDay(this.currentSelectedDate);
        Date nextDate = this.adjustDateByRangeValue(currentDate, 1);

        data.setSelectedDate(nextDate);
    }

    /**
     * Hands the view a new Calendar set to the selected date, so the picker opens on it.
     */
    @SuppressWarnings("unused")
    public void onSelectDateClick() {
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(this.currentSelectedDate);

        viewModel.showDatePickerDialog(currentDate);
    }

    /**
     * The selected calendar range decides which argument of dateByAddingDateComponents receives
     * the offset: one position for Week, another for Month, and a third for any other range.
     * adjustment is -1 or 1 from the period buttons.
     */
    private Date adjustDateByRangeValue(Date date, int adjustment) {
        switch (calendarSettings.getSelectedCalendarRange()) {
            case Week:
                return DateTimeUtils.dateByAddingDateComponents(date, 0, 0, adjustment, 0);
            case Month:
                return DateTimeUtils.dateByAddingDateComponents(date, 0, adjustment, 0, 0);
            default:
                return DateTimeUtils.dateByAddingDateComponents(date, 0, 0, 0, adjustment);
        }
    }

    /**
     * The picker's result goes straight into the data. handleDateChanged then compares it by
     * calendar day.
     */
    @SuppressWarnings("unused")
    public void onDateChanged(Calendar calendar) {
        data.setSelectedDate(calendar.getTime());
    }

    // scroll the list to the first enabled item on or after the current date
    private void gotoCurrentDate() {
        if (this.currentSelectedDate == null) {
            return;
        }

        Date currentDate = DateTimeUtils.dateByMovingToBeginningOfDay(this.currentSelectedDate);

        // Items with a null date or a disabled entry are skipped, and nothing scrolls when no item
        // qualifies. Example: with the 10th selected, items [9th, 10th 14:00 disabled, 11th]
        // scroll to index 2.
        for (int itemIndex = 0; itemIndex < this.data.getFilteredItems().size(); ++itemIndex) {
            CalendarItemData calendarItem = this.data.getFilteredItems().get(itemIndex);

            if ((calendarItem.getDateAndtime() != null) && (calendarItem.getDateAndtime().compareTo(currentDate) >= 0)) {
                if(calendarItem.isEntryEnabled()) {
                    viewModel.scrollToItem(itemIndex);
                    break;
                }
            }
        }
    }

    /**
     * Writes the dialog's choice into the data. The period text and events follow in
     * handlePeriodDescriptionChange once the change is seen.
     */
    public void onPeriodSelected(String selectedPeriod) {
        data.setPeriodDescriptionString(selectedPeriod);
    }

    /**
     * Both filter actions reconfigure the same CalendarFilterFragmentData held by the list data,
     * setting the row layout, title and list type before showing it. The dialog therefore shows
     * whichever setup ran last.
     */
    @SuppressWarnings("unused")
    public void actionCalendarPriorityClicked() {
        this.data.getCalendarFilterFragmentData().setListItemResourceFile(viewModel.getCalendarPriorityListItemId());
        this.data.getCalendarFilterFragmentData().setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_SECTION_MARKET_IMPACT.toString());
        this.data.getCalendarFilterFragmentData().setDisplay(CalendarFilterFragmentData.ListType.PRIORITIES);

        viewModel.showCalendarFilter(this.data.getCalendarFilterFragmentData());
    }

    @SuppressWarnings("unused")
    public void actionCalendarCountriesClicked() {
        this.data.getCalendarFilterFragmentData().setListItemResourceFile(viewModel.getCalendarCountriesListItemId());
        this.data.getCalendarFilterFragmentData().setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_SECTION_MARKET_COUNTRIES.toString());
        this.data.getCalendarFilterFragmentData().setDisplay(CalendarFilterFragmentData.ListType.COUNTRIES);

        viewModel.showCalendarFilter(this.data.getCalendarFilterFragmentData());
    }
}
