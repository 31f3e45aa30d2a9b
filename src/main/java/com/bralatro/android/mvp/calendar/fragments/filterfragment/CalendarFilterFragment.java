/*
 * Shows the calendar filter as a title-less dialog listing countries or market impact levels with
 * checkboxes, plus a select-all toggle. onCreateView inflates the layout and wires the close and
 * select-all clicks. It then creates a CalendarFilterPresenter with the shared scheduler, calendar
 * event bus, calendar settings and event dispatcher. Data offered through
 * setPresenterDataWhenReady before the view exists is parked and handed over once the presenter is
 * built. The presenter then drives the view through the ICalendarFilterViewModel methods, and
 * dismissing the dialog tells it to release its subscriptions.
 */
package com.bralatro.android.mvp.calendar.fragments.filterfragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.calendar.controls.filtershareditems.CalendarFilterItemData;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventBus;
import com.bralatro.android.mvp.utils.adapters.BasicMVPAdapter;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CalendarFilterFragment extends DialogFragment implements ICalendarFilterViewModel {
    public static final String TAG = "calendarFilterFragment";
    ListView calendarFilterListView;
    Button closeButton;
    TextView titleText;
    TextView selectAllText;
    CheckBox selectAllCheckbox;
    private CalendarFilterPresenter presenter;
    /**
     * The same list backs every adapter built here; it is cleared and refilled on each setListData
     * call.
     */
    private List<BaseData> localListRowData = new ArrayList<>();
    /**
     * Data received before onCreateView created the presenter. It is set back to null once
     * delivered.
     */
    private CalendarFilterFragmentData pendingPresenterData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_filter_fragment_layout, container, false);

        this.calendarFilterListView = (ListView) view.findViewById(R.id.calendar_filter);
        this.closeButton = (Button) view.findViewById(R.id.close_button);
        this.titleText = (TextView) view.findViewById(R.id.calendar_filter_fragment_dialog_title);
        this.selectAllText = (TextView) view.findViewById(R.id.calendar_filter_fragment_dialog_select_all_text);
        this.selectAllCheckbox = (CheckBox) view.findViewById(R.id.calendar_filter_fragment_dialog_select_all_checkbox);

        this.closeButton.setOnClickListener(view1 -> CalendarFilterFragment.this.dismiss());

        // Tapping the label toggles the checkbox through performClick, so onSelectAllClick below
        // reads the state after the toggle.
        this.selectAllText.setOnClickListener(view1 -> {
            selectAllCheckbox.performClick();
            presenter.onSelectAllClick(selectAllCheckbox.isChecked());
        });

        this.selectAllCheckbox.setOnClickListener(view1 -> presenter.onSelectAllClick(selectAllCheckbox.isChecked()));

        ViewHelper.setTextValue(this.closeButton, StringLiterals.instance.DIALOG_CLOSE.toString());
        ViewHelper.setTextValue(this.selectAllText, StringLiterals.instance.LIBRARY_ALL.toString());

        // The presenter is built here, after the views are found, so any parked data is delivered
        // only once the views it fills exist.
        initPresenter();

        // requestFeature has to run before the dialog's content is set, which DialogFragment does
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void initTitle(String title) {
        ViewHelper.setTextValue(this.titleText, title);
    }

    private void initPresenter() {
        this.presenter = new CalendarFilterPresenter(
                this,
                SchedulerHelper.getInstance(),
                CalendarEventBus.getInstance(),
                AppModel.instance.settings.calendar,
                EventDispatcher.instance
        );

        if (this.pendingPresenterData != null) {
            presenter.setData(this.pendingPresenterData);

            this.pendingPresenterData = null;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Relies on onCreateView having created the presenter, which disposes its data and event
        // bus subscriptions.
        super.onDismiss(dialogInterface);

        presenter.onDismiss();
    }

    public void setPresenterDataWhenReady(CalendarFilterFragmentData calendarFilterFragmentData) {
        // the presenter is only created in onCreateView, so keep the data until it exists
        if (this.presenter != null) {
            presenter.setData(calendarFilterFragmentData);
        } else {
            this.pendingPresenterData = calendarFilterFragmentData;
        }
    }

    @Override
    public void setListData(List<CalendarFilterItemData> listData, int listItemResourceFile) {
        this.localListRowData.clear();

        for (CalendarFilterItemData data : listData) {
            this.localListRowData.add(data);
        }

        BasicMVPAdapter adapter = new BasicMVPAdapter(this.getActivity(), listItemResourceFile, this.localListRowData);
        this.calendarFilterListView.setAdapter(adapter);
    }

    @Override
    public void setCheckAllVisible(boolean isVisible) {
        // The checkbox and its label always share one visibility.
        this.selectAllCheckbox.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        this.selectAllText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelectAllChecked(boolean isChecked) {
        this.selectAllCheckbox.setChecked(isChecked);
    }
}
