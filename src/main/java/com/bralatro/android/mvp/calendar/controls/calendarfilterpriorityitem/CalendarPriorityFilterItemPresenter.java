/*
 * Drives a market-impact filter row from its CalendarFilterItemData. setData stores the data and
 * draws the text, checked state and an icon chosen from the data index; it does not subscribe to
 * data changes. A user toggle updates the data, flips that impact's exclusion in the settings
 * model, sends marketImpactToggleChanged on the event bus and dispatches a settings-changed event.
 */
package com.bralatro.android.mvp.calendar.controls.calendarfilterpriorityitem;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.events.calendar.EconomicCalendarSettingsChangedEvent;
import com.bralatro.android.model.IEconomicCalendarSettingModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.calendar.controls.filtershareditems.CalendarFilterItemData;
import com.bralatro.android.mvp.calendar.controls.filtershareditems.ICalendarFilterItemViewModel;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEvent;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventType;
import com.bralatro.android.mvp.calendar.eventbus.ICalendarEventBus;

public class CalendarPriorityFilterItemPresenter extends BasePresenter<ICalendarFilterItemViewModel> {

    private final IEventDispatcher dispatcher;
    private final IEconomicCalendarSettingModel calendarModel;
    private final ICalendarEventBus eventBus;
    private CalendarFilterItemData data;

    public CalendarPriorityFilterItemPresenter(
            ICalendarFilterItemViewModel viewModel,
            IEventDispatcher dispatcher,
            IEconomicCalendarSettingModel calendarModel,
            final ICalendarEventBus eventBus
    ) {
        super(viewModel);

        this.dispatcher = dispatcher;
        this.calendarModel = calendarModel;
        this.eventBus = eventBus;
    }

    @Override
    public void setData(BaseData data) {
        this.data = ((CalendarFilterItemData)data);

        refreshViews();
    }


    private void refreshViews() {
        viewModel.setDescription(data.getDisplayText());
        viewModel.setChecked(data.isChecked());
        // The data index serves as the impact value: the view maps it to an icon and the settings
        // model toggles it.
        viewModel.setIconFromIntId(data.getDataIndex());
    }

    private String getDrawableId(String countryCode) {
        String id = "flag_"+countryCode.toLowerCase();
        return id;
    }

    public void checkerCheckedChange(boolean isChecked) {
        // Calls that match the stored state return early; because the exclusion is toggled rather
        // than set, a repeated call would flip it back.
        if (isChecked == data.isChecked()) return;

        data.setChecked(isChecked);
        calendarModel.toggleExcludedMarketImpact(data.getDataIndex());

        eventBus.send(new CalendarEvent(CalendarEventType.marketImpactToggleChanged, data));
        dispatcher.dispatch(EconomicCalendarSettingsChangedEvent.create());
    }

}
