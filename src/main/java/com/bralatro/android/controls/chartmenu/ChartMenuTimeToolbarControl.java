/*
 * Builds the time toolbar: interval buttons from one second to one month, range buttons from one
 * day to one year plus a max button, an interval-lock toggle, and from/to date buttons that open a
 * SimpleDateSlider. User actions only write to the inherited chartMenuViewModel, setting the
 * interval code, range code, lock flag, and from and to dates. update(viewModel) works the other
 * way: it mirrors the lock flag, selects the matching interval and range buttons, and writes the
 * formatted from/to dates into the date buttons. The code-to-id and id-to-code maps come from the
 * base toolbar. The map a button is registered in decides whether its click counts as an interval
 * or a range.
 */
package com.bralatro.android.controls.chartmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widgets.dateslider.SimpleDateSlider;
import com.bralatro.android.view.model.ChartMenuViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChartMenuTimeToolbarControl extends ChartMenuBaseToolbar
{
    /**
     * Interval and range buttons, keyed by layout id. toggleTwoLabelButton tells the two kinds
     * apart by membership in allIntervalViews, and update() walks each map to set selection.
     */
    private Map<Integer, View>              allIntervalViews             = new HashMap<>();
    private Map<Integer, View>              allRangeViews                = new HashMap<>();
    
    ImageButton                             intervalLock;
    
    /**
     * Inflates no layout, so intervalLock stays null and both button maps stay empty.
     */
    public ChartMenuTimeToolbarControl(Context context)
    {
        super(context);
    }

    public ChartMenuTimeToolbarControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.chart_menu_time_toolbar, this);

        // inflate is called, this control can now find views from its layout

        intervalLock = (ImageButton) findViewById(R.id.chart_menu_time_interval_lock_button);
        // Starts deselected; update() later sets it from the view model's lock flag.
        intervalLock.setSelected(false);
        intervalLock.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                toggleIntervalLock();
            }
        });
        
        // Each button shows a number plus a unit label; registering it in allIntervalViews marks
        // it as an interval button for clicks and for update().
        UpdateTwoLabelButton(R.id.chart_menu_interval_1s, "1", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_SECOND.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_5s, "5", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_SECOND.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_10s, "10", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_SECOND.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_30s, "30", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_SECOND.toString(), allIntervalViews);

        UpdateTwoLabelButton(R.id.chart_menu_interval_1m, "1", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_MINUTE.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_2m, "2", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_MINUTE.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_3m, "3", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_MINUTE.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_5m, "5", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_MINUTE.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_10m, "10", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_MINUTE.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_15m, "15", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_MINUTE.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_30m, "30", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_MINUTE.toString(), allIntervalViews);

        UpdateTwoLabelButton(R.id.chart_menu_interval_1h, "1", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_HOUR.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_2h, "2", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_HOUR.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_3h, "3", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_HOUR.toString(), allIntervalViews);
        UpdateTwoLabelButton(R.id.chart_menu_interval_4h, "4", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_HOUR.toString(), allIntervalViews);

        UpdateTwoLabelButton(R.id.chart_menu_interval_1d, "1", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_DAY.toString(), allIntervalViews);

        UpdateTwoLabelButton(R.id.chart_menu_interval_1w, "1", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_WEEK.toString(), allIntervalViews);

        UpdateTwoLabelButton(R.id.chart_menu_interval_1month, "1", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_MONTH.toString(), allIntervalViews);

        // Range buttons. In these ids 1m is one month, since it takes the month label, whereas
        // chart_menu_interval_1m above is one minute.
        UpdateTwoLabelButton(R.id.chart_menu_range_1d, "1", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_DAY.toString(), allRangeViews);
        UpdateTwoLabelButton(R.id.chart_menu_range_3d, "3", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_DAY.toString(), allRangeViews);

        UpdateTwoLabelButton(R.id.chart_menu_range_1w, "1", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_WEEK.toString(), allRangeViews);

        UpdateTwoLabelButton(R.id.chart_menu_range_1m, "1", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_MONTH.toString(), allRangeViews);

        UpdateTwoLabelButton(R.id.chart_menu_range_1y, "1", StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_YEAR.toString(), allRangeViews);

        UpdateLabel(R.id.chart_menu_time_title, StringLiterals.instance.CHART_MENU_INTERVAL_HEADER_INTERVAL.toString());
        UpdateLabel(R.id.chart_menu_time_title2, StringLiterals.instance.CHART_MENU_INTERVAL_HEADER_TIMERANGE.toString());
        UpdateLabel(R.id.chart_menu_time_to_label, StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_TO.toString());

        // Max has a single label but is still registered in allRangeViews so update() can select
        // it; its click goes through toggleOneLabelButton, which treats it as a range.
        UpdateOneLabelButton(R.id.chart_menu_range_max, StringLiterals.instance.CHART_MENU_INTERVAL_LABEL_MAX.toString(), allRangeViews);
        
        // Both date buttons are TextViews, and update() replaces their text with the formatted
        // dates.
        TextView fromDateButton = (TextView) findViewById(R.id.chart_menu_time_from_button);
        fromDateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            	onFromDateClick();
            }
        });
        
        TextView toDateButton = (TextView) findViewById(R.id.chart_menu_time_to_button);
        toDateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            	onToDateClick();
            }
        });
        
        toolbarDownButton = (ImageButton) findViewById(R.id.chart_menu_time_down_button);
        if (null != toolbarDownButton)
        {
            toolbarDownButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    toggleVisibility();
                }
            });
        }
    }

    @Override
    public void update(ChartMenuViewModel viewModel)
    {
        super.update(viewModel);
        
        if (viewModel.getIntervalLockEnabled())
        {
            intervalLock.setSelected(true);
        }
        else
        {
            intervalLock.setSelected(false);
        }
        
        // Prefers the display interval code and falls back to the stored interval code only when
        // the display code has no button. For example, if the display code maps to nothing but the
        // stored code maps to the 5-minute button, the 5-minute button is selected. If neither
        // maps, every interval button is deselected.
        Integer intervalBtnResId = timeCodeToResIdMap.get(viewModel.getDisplayIntervalTimeCode());
        if (null == intervalBtnResId)
        {
            if (null != viewModel.getIntervalTimeCode())
            {
                intervalBtnResId = timeCodeToResIdMap.get(viewModel.getIntervalTimeCode());
            }
        }
        for (View view : allIntervalViews.values())
        {
            // The null check must come first. Comparing the Integer with the int id unboxes it,
            // which throws NullPointerException on null and otherwise compares values rather than
            // references.
            if ( (null != intervalBtnResId) && (intervalBtnResId == view.getId()) )
            {
                view.setSelected(true);
            }
            else
            {
                view.setSelected(false);
            }
        }


        // Same lookup with the range maps: the display range code first, the stored range code as
        // the fallback, and no selection if neither has a button.
        Integer rangeBtnResId = rangeCodeToResIdMap.get(viewModel.getDisplayRangeTimeCode());
        if (null == rangeBtnResId)
        {
            if (null != viewModel.getRangeTimeCode())
            {
                rangeBtnResId = rangeCodeToResIdMap.get(viewModel.getRangeTimeCode());
            }
        }
        for (View view : allRangeViews.values())
        {
            if ( (null != rangeBtnResId) && (rangeBtnResId == view.getId()) )
            {
                view.setSelected(true);
            }
            else
            {
                view.setSelected(false);
            }
        }
        
        Date from = viewModel.getDisplayFromDate();
        Date to = viewModel.getDisplayToDate();
        // Each date label is rewritten only when its date is non-null; a null date leaves the
        // previous text showing.
        if (null != from)
        {
            UpdateLabel(R.id.chart_menu_time_from_button, DateTimeUtils.getDateShortYearTimeStringDotDivider(from));
        }
        if ( null != to)
        {
            UpdateLabel(R.id.chart_menu_time_to_button, DateTimeUtils.getDateShortYearTimeStringDotDivider(to));
        }
    }

    /**
     * Membership in allIntervalViews decides the kind, and any other two-label button is taken as
     * a range. Only the view model changes here; button selection is redrawn on the next update().
     */
    @Override
    protected void toggleTwoLabelButton(LinearLayout button)
    {
        boolean interval = allIntervalViews.containsKey(button.getId());
        if (interval)
        {
            // clicked on an interval button
            String timeCode = resIdToTimeCodeMap.get(button.getId());
            chartMenuViewModel.setIntervalTimeCode(timeCode);
        }
        else
        {
            // clicked on a range button
            String timeCode = resIdToRangeCodeMap.get(button.getId());
            chartMenuViewModel.setRangeTimeCode(timeCode);
        }
    }

    /**
     * In this class only the max button is set up as a one-label button, so its click is written
     * as a range code.
     */
    @Override
    protected void toggleOneLabelButton(LinearLayout button)
    {
        String timeCode = resIdToRangeCodeMap.get(button.getId());
        chartMenuViewModel.setRangeTimeCode(timeCode);
    }

    /**
     * Flips the on-screen state first and then writes that state, so the model receives the
     * toggled value rather than the old one.
     */
    private void toggleIntervalLock()
    {
        intervalLock.setSelected(!intervalLock.isSelected());
        chartMenuViewModel.setIntervalLockEnabled(intervalLock.isSelected());
    }

	/**
	 * Opens the slider at the display 'from' date, with no lower bound and the display 'to' date
	 * as the upper bound. Both display dates must be non-null, because Calendar.setTime
	 * dereferences its argument.
	 */
	private void onFromDateClick()
	{
		final Calendar initialDate = Calendar.getInstance();
		initialDate.setTime(chartMenuViewModel.getDisplayFromDate());

		// max time is the 'to' date-time
        final Calendar maximumDate = Calendar.getInstance();
        maximumDate.setTime(chartMenuViewModel.getDisplayToDate());

		SimpleDateSlider.OnDateSetListener listener = new SimpleDateSlider.OnDateSetListener()
		{
			@Override
			public void onDateSet(SimpleDateSlider dialog, Calendar calendar)
			{
				// make up the final date manually copying time parts from the current 'from' date
				Calendar newDate = Calendar.getInstance();
				// The time of day is read from the 'from' date when a day is picked, not when the
				// dialog opened. For example, with the current from-date at 14:30:15.250, picking
				// another day gives that day at 14:30:15.250, so only the calendar day changes.
				newDate.setTime(chartMenuViewModel.getDisplayFromDate());
				calendar.set(Calendar.HOUR_OF_DAY, newDate.get(Calendar.HOUR_OF_DAY));
				calendar.set(Calendar.MINUTE, newDate.get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, newDate.get(Calendar.SECOND));
				calendar.set(Calendar.MILLISECOND, newDate.get(Calendar.MILLISECOND));
				

				chartMenuViewModel.setFromDate(calendar.getTime());
			}

			@Override
			public void onDateCanceled()
			{
				// Do nothing
			}
		};

		// no minimum date for the 'from' date
		SimpleDateSlider dialog = SimpleDateSlider.create(getContext(), listener, initialDate, null, maximumDate);
		dialog.show();
		
	}

	/**
	 * Bounds the slider between the display 'from' date and the moment the dialog opens. maxDate
	 * is taken at that moment and does not advance while the dialog stays open. Both display dates
	 * must be non-null for Calendar.setTime.
	 */
	private void onToDateClick()
	{
        
        final Calendar minDate = Calendar.getInstance();
        minDate.setTime(chartMenuViewModel.getDisplayFromDate());
        
        final Calendar initialDate = Calendar.getInstance();
		initialDate.setTime(chartMenuViewModel.getDisplayToDate());
		
		// max time is now
        final Calendar maxDate = Calendar.getInstance();

		SimpleDateSlider.OnDateSetListener listener = new SimpleDateSlider.OnDateSetListener()
		{
			@Override
			public void onDateSet(SimpleDateSlider dialog, Calendar calendar)
			{
				// make up the final date manually copying time parts from the current 'to' date
				Calendar newDate = Calendar.getInstance();
				// As with the 'from' date, hours through milliseconds are copied from the current
				// 'to' date, so only the picked day changes.
				newDate.setTime(chartMenuViewModel.getDisplayToDate());
				calendar.set(Calendar.HOUR_OF_DAY, newDate.get(Calendar.HOUR_OF_DAY));
				calendar.set(Calendar.MINUTE, newDate.get(Calendar.MINUTE));
				calendar.set(Calendar.SECOND, newDate.get(Calendar.SECOND));
				calendar.set(Calendar.MILLISECOND, newDate.get(Calendar.MILLISECOND));
				
				chartMenuViewModel.setToDate(calendar.getTime());
			}

			@Override
			public void onDateCanceled()
			{
				// Do nothing
			}
		};

		SimpleDateSlider dialog = SimpleDateSlider.create(getContext(), listener, initialDate, minDate, maxDate);
		dialog.show();
		
	}

    @Override
    protected int getOffScreenHeightDips()
    {
        return 300;
    }
}
