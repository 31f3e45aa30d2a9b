/*
 * Popup view that shows a chart study's title, one editable row per chart property, and refresh,
 * cancel and confirm buttons. The buttons only forward clicks to the listener set through
 * setListener, which decides whether to apply or discard the edits. Each row built by
 * setChartPropertySet holds a property object from the supplied set and writes edited values
 * straight into it. Because of that, getChartPropertySet returns the same set, now carrying the
 * user's changes.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.chart.ChartTechnicalParamsLabelsKt;
import com.bralatro.android.model.ChartProperty;
import com.bralatro.android.model.ChartPropertySet;
import com.bralatro.android.model.ChartTechnicalsParams;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ChartTechnicalsPopupControl extends RelativeLayout
{

    TextView chartTechnicalsPopupTitle;
    ImageButton chartTechnicalsPopupRefresh;
    Button chartTechnicalsPopupCancel;
    Button chartTechnicalsPopupConfirm;
    LinearLayout chartTechnicalsPopupParameterContainer;

    private List<ChartTechnicalsPopupItemControl> allChartPropertyControls = new ArrayList<>();
    private ChartPropertySet chartPropertySet;
    private ChartTechnicalsPopupControlListener listener;

    public ChartTechnicalsPopupControl(Context context)
    {
        super(context);
        initaliseView();
    }

    public ChartTechnicalsPopupControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initaliseView();
    }

    /**
     * Inflates the layout into this view, looks up its children and wires the three buttons; if no
     * listener is set, clicks do nothing. Button captions come from the shared string table, not
     * from the layout.
     */
    private void initaliseView()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.chart_technicals_popup_container, this, true);
        this.chartTechnicalsPopupTitle = findViewById(R.id.chart_technicals_popup_title);
        this.chartTechnicalsPopupRefresh = findViewById(R.id.chart_technicals_popup_refresh);
        this.chartTechnicalsPopupCancel = findViewById(R.id.chart_technicals_popup_cancel);
        this.chartTechnicalsPopupConfirm = findViewById(R.id.chart_technicals_popup_confirm);
        this.chartTechnicalsPopupParameterContainer = findViewById(R.id.chart_technicals_popup_parameter_container);
        this.chartTechnicalsPopupRefresh.setOnClickListener(v -> {
            if (listener != null)
            {
                listener.resetChartTechnicalsParams();
            }
        });

        this.chartTechnicalsPopupCancel.setOnClickListener(v -> {
            if (listener != null)
            {
                listener.onTechnicalsPopupCancelClicked();
            }
        });

        this.chartTechnicalsPopupConfirm.setOnClickListener(v -> {
            if (listener != null)
            {
                listener.onTechnicalsPopupConfirmClicked();
            }
        });

        ViewHelper.setTextValue(this.chartTechnicalsPopupConfirm, StringLiterals.instance.CHART_CONFIRM.toString());
        ViewHelper.setTextValue(this.chartTechnicalsPopupCancel, StringLiterals.instance.CHART_CANCEL.toString());
    }

    public ChartTechnicalsPopupControlListener getListener()
    {
        return listener;
    }

    public void setListener(ChartTechnicalsPopupControlListener listener)
    {
        this.listener = listener;
    }

    /**
     * Sets only the title text from the params; the parameter rows are built separately by
     * setChartPropertySet.
     */
    public void setChartTechnicalsParams(ChartTechnicalsParams chartTechnicalsData)
    {
        ViewHelper.setTextValue(chartTechnicalsPopupTitle, ChartTechnicalParamsLabelsKt.getTitleFromParams(chartTechnicalsData).toString());
    }

    /**
     * Rebuilds the rows for a new set. Only rows tracked in allChartPropertyControls are removed,
     * so any other child of the container stays in place.
     */
    public void setChartPropertySet(ChartPropertySet chartPropertySet)
    {
        this.chartPropertySet = chartPropertySet;
        for (ChartTechnicalsPopupItemControl chartPropertyControl : allChartPropertyControls)
        {
            chartTechnicalsPopupParameterContainer.removeView(chartPropertyControl);
        }
        allChartPropertyControls.clear();
        // Walking backwards and inserting each row at index 1 leaves the rows in property order,
        // just after the container's first child. For properties A, B, C the container goes x,C
        // then x,B,C then x,A,B,C. The container must already hold at least one child, because
        // index 1 is out of range for an empty one.
        for (int i = chartPropertySet.getPropertyCount() - 1; i >= 0; i--)
        {
            ChartProperty currentProperty = chartPropertySet.getProperties().get(i);
            ChartTechnicalsPopupItemControl chartPropertyControl = new ChartTechnicalsPopupItemControl(getContext());
            chartPropertyControl.setChartProperty(currentProperty);
            chartTechnicalsPopupParameterContainer.addView(chartPropertyControl, 1);
            allChartPropertyControls.add(chartPropertyControl);
        }

    }

    public ChartPropertySet getChartPropertySet()
    {
        return chartPropertySet;
    }
}
