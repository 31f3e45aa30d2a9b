/*
 * The market-impact version of the filter row: inflation, view lookup and click wiring are the
 * same as the country row. It builds a CalendarPriorityFilterItemPresenter and shows impact icons
 * chosen by number instead of country flags.
 */
package com.bralatro.android.mvp.calendar.controls.calendarfilterpriorityitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.calendar.controls.filtershareditems.ICalendarFilterItemViewModel;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventBus;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.MarketImpact;

public class CalendarFilterItemControl extends RelativeLayout implements ICalendarFilterItemViewModel {
    CheckBox checkbox;
    TextView description;
    ImageView icon;

    private CalendarPriorityFilterItemPresenter presenter;

    public CalendarFilterItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }


    public void init() {
        // In the layout editor this returns early, so the views and the presenter stay null.
        if (isInEditMode()) return;

        icon = (ImageView) findViewById(R.id.icon);
        description = (TextView) findViewById(R.id.description);
        checkbox = (CheckBox) findViewById(R.id.checkbox);

        // Tapping the text clicks the checkbox, whose own listener already forwards the new state;
        // the presenter's same-state check drops the second forward.
        description.setOnClickListener(v -> {
            checkbox.performClick();
            presenter.checkerCheckedChange(checkbox.isChecked());
        });

        // presenter is assigned only after the listeners are set; clicks can arrive only after
        // init returns.
        checkbox.setOnClickListener(v -> presenter.checkerCheckedChange(checkbox.isChecked()));

        presenter = new CalendarPriorityFilterItemPresenter(
                this,
                EventDispatcher.instance,
                AppModel.instance.settings.calendar,
                CalendarEventBus.getInstance()
        );
    }

    @Override public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setDescription(String description) {
        ViewHelper.setTextValue(this.description, description);
    }

    @Override
    public void setChecked(boolean isChecked) {
        checkbox.setChecked(isChecked);
    }

    @Override public void setIconFromIntId(int id) {
        // The int is an impact value, not a drawable id, so it is mapped first; for example,
        // MarketImpact.High's value gives economic_calendar_impact_high.
        icon.setImageDrawable(getResources().getDrawable(getImpactIconId(id)));
    }

    @Override
    public void setIconFromStringId(String id) {
        Context context = getContext();
        // getIdentifier returns 0 when no drawable has that name.
        int drawId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
        icon.setImageResource(drawId);
    }

    @Override
    public boolean isChecked() {
        return checkbox.isChecked();
    }

    private int getImpactIconId(int marketImpact) {
        // Any value that matches none of the three impacts falls back to the blank drawable.
        int id = R.drawable.blank;
        if (marketImpact == MarketImpact.Low.getValue()) {
            id = R.drawable.economic_calendar_impact_low;
        } else if (marketImpact == MarketImpact.Medium.getValue()) {
            id = R.drawable.economic_calendar_impact_medium;
        } else if (marketImpact == MarketImpact.High.getValue()) {
            id = R.drawable.economic_calendar_impact_high;
        }
        return id;
    }
}
