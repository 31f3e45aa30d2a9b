/*
 * A checkbox row for one country in the calendar filter. After inflation it finds its icon, text
 * and checkbox, wires their clicks to a CalendarCountryFilterItemPresenter built from shared
 * singletons, and exposes the setters the presenter uses to draw the row. Tapping the text clicks
 * the checkbox and forwards the new state, just as tapping the checkbox does.
 */
package com.bralatro.android.mvp.calendar.controls.calendarfiltercountryitem;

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
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.util.ViewHelper;

public class CalendarCountryCountryFilterItemControl extends RelativeLayout implements ICalendarFilterItemViewModel {
    CheckBox checkbox;
    TextView description;
    ImageView icon;

    private CalendarCountryFilterItemPresenter presenter;

    public CalendarCountryCountryFilterItemControl(Context context, AttributeSet attrs) {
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

        // The listeners read presenter, which is assigned only below; this works because clicks
        // can arrive only after init returns.
        checkbox.setOnClickListener(v -> presenter.checkerCheckedChange(checkbox.isChecked()));
        description.setOnClickListener(v -> {
            // performClick toggles the checkbox and runs its click listener, so the presenter is
            // told twice; its same-state check turns the second call into a no-op.
            checkbox.performClick();
            presenter.checkerCheckedChange(checkbox.isChecked());
        });

        presenter = new CalendarCountryFilterItemPresenter(
                this,
                EventDispatcher.instance,
                AppModel.instance.settings.calendar,
                CalendarEventBus.getInstance(),
                SchedulerHelper.getInstance()
        );
    }

    @Override public BasePresenter getPresenter() {
        return presenter;
    }

    @Override public void setDescription(String description) {
        ViewHelper.setTextValue(this.description, description);
    }

    @Override public void setChecked(boolean isChecked) {
        checkbox.setChecked(isChecked);
    }

    @Override public void setIconFromIntId(int id) {
        icon.setImageDrawable(getResources().getDrawable(id));
    }

    @Override
    public void setIconFromStringId(String id) {
        Context context = getContext();
        // getIdentifier returns 0 when no drawable has that name, for example a country code with
        // no matching flag_ resource.
        int drawId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
        icon.setImageResource(drawId);
    }

    @Override
    public boolean isChecked() {
        return checkbox.isChecked();
    }
}
