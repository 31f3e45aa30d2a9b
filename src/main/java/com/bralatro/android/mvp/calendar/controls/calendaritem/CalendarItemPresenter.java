/*
 * Turns CalendarItemData into display values for one calendar row and turns the row's menu choices
 * into calendar events. setData subscribes to the data on the main-thread scheduler. Each change
 * runs onDataChanged, which formats every field through CalendarItemUtils and pushes it to the
 * view model. The alert type from the last update is kept so that a tap opens the menu with
 * matching options. A chosen option is sent on the event bus together with the current data.
 */
package com.bralatro.android.mvp.calendar.controls.calendaritem;

import com.bralatro.android.R;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEvent;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventType;
import com.bralatro.android.mvp.calendar.eventbus.ICalendarEventBus;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

public class CalendarItemPresenter extends BasePresenter<ICalendarItemViewModel> {

    private Disposable subscription;
    private CalendarItemData data;
    private final Scheduler updateScheduler;
    private boolean hasCalendarItemPassed = true;
    private final ICalendarEventBus eventBus;
    private final CalendarItemUtils utils;
    /**
     * Alert type from the latest data update, NO_ALERT until then; it is passed to showPopupMenu
     * on each tap.
     */
    private CalendarAlertType calendarAlertType = CalendarAlertType.NO_ALERT;

    public CalendarItemPresenter(ICalendarItemViewModel viewModel, ISchedulerHelper scheduler, ICalendarEventBus eventBus,
                                 CalendarItemUtils utils) {
        super(viewModel);

        this.data = null;
        this.updateScheduler = scheduler.mainThread();
        this.eventBus = eventBus;
        this.utils = utils;
    }

    @Override
    public void setData(BaseData data) {
        // The cast needs a CalendarItemData; any other BaseData throws ClassCastException.
        this.data = (CalendarItemData) data;
        // Disposing the old subscription first keeps only one alive, so switching data stops
        // updates from the previous item.
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = this.data.subscribeToData(onDataChangeAction, updateScheduler);
    }


    private Consumer<CalendarItemData> onDataChangeAction = new Consumer<CalendarItemData>() {
        @Override
        public void accept(CalendarItemData data) {
            onDataChanged(data);
        }
    };


    public void onItemClick() {
        this.viewModel.showPopupMenu(calendarAlertType);
    }


    /**
     * Sends one event for a known menu id, carrying the current data, which is null if setData
     * never ran. It returns true for every id, which marks the click as handled.
     */
    public boolean onMenuItemClickitem(int itemId){
        if(itemId == R.id.economic_calendar_item_menu_single_alert){
            eventBus.send(new CalendarEvent(CalendarEventType.singleAlert, data));
        }
        else if(itemId == R.id.economic_calendar_item_menu_no_alert){
            eventBus.send(new CalendarEvent(CalendarEventType.noAlert, data));
        }
        else if(itemId == R.id.economic_calendar_item_menu_recurring){
            eventBus.send(new CalendarEvent(CalendarEventType.recurring, data));
        }
        return true;
    }


    private void onDataChanged(CalendarItemData data) {

        // With no data the row is only marked as passed; all other fields keep their earlier
        // values.
        if(data == null) {
            this.viewModel.setItemHasPassed(true);
            return;
        }
        this.viewModel.setTitle(data.getTitleText());
        this.viewModel.setSubTitle(data.getSubtitleText());
        this.viewModel.setFlagFromStringId(utils.getDrawableId(data.getCountryISO2Code()));
        this.viewModel.setImpactIcon(utils.getImpactIconId(data.getMarketImpactLevel()));
        calendarAlertType = data.getAlertType();
        this.viewModel.setCalendarAlertType(calendarAlertType);

        this.viewModel.setActualText(utils.getActualText(data.getActualNumber(), data.isFormatAsPercent(), data.isEntryEnabled()));
        this.viewModel.setForecastText(utils.getForecastText(data.getForecastNumber(), data.isFormatAsPercent()));

        // The revised value is used only when it is set and numerically differs from previous.
        // That choice selects both the previous text and the value that the actual and forecast
        // colours compare against.
        boolean shouldUsePreviousRevised = utils.determineIfPreviousRevisedShouldBeUsed(data.getPreviousNumber(), data.getPreviousRevised());
        this.viewModel.setPreviousText(utils.getPreviousText(data.getPreviousNumber(),
                                                            data.getPreviousRevised(),
                                                            data.isFormatAsPercent(),
                                                            data.isEntryEnabled(),
                                                            shouldUsePreviousRevised));

        // For example, with previous 1.5, revised 1.7, forecast 1.6 and actual 1.8, revised is
        // used. Actual then colours as increasing against forecast 1.6, forecast as decreasing
        // against 1.7, and previous as increasing against its revision.
        BigDecimal previousNumber = shouldUsePreviousRevised ? data.getPreviousRevised() : data.getPreviousNumber();
        this.viewModel.setActualTextColor(utils.getActualTextColor(data.getActualNumber(), data.getForecastNumber(), previousNumber));
        this.viewModel.setPreviousTextColor(utils.getPreviousTextColor(data.getPreviousNumber(), data.getPreviousRevised()));
        this.viewModel.setForecastTextColor(utils.getForecastTextColor(data.getForecastNumber(), previousNumber));

        this.viewModel.setDateTimeText(utils.getDateTimeText(data.getDateAndtime()));
        // The passed state is recomputed from the clock on each data update only.
        hasCalendarItemPassed = utils.getHasCalendarItemPassed(data.getDateAndtime());
        this.viewModel.setItemHasPassed(hasCalendarItemPassed);
    }
}
