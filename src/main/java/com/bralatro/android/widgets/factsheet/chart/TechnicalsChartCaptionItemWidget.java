/*
 * Shows one row of a technicals caption list: a caption label with a remove button and an edit
 * button, both left out of layout until edit mode. After activate connects them, clicks from all
 * three arrive in receive and are turned into events sent through EventDispatcher. Remove and edit
 * events carry this row's ChartTechnicalsParams. The caption text is rebuilt whenever the caption
 * or its properties change.
 */
package com.bralatro.android.widgets.factsheet.chart;

import android.view.Gravity;

import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.chart.ChartMenuTechnicalCaptionEvent;
import com.bralatro.android.events.chart.ChartMenuTechnicalEditDeleteEvent;
import com.bralatro.android.model.ChartTechnicalsParams;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TechnicalsChartCaptionItemWidget extends StyleableContainerWidget implements ISlot<ClickEvent> {


    private LabelButtonWidget technicalsCaptionLabel;
    private ChartTechnicalsParams chartTechnicalsParams;
    private String caption;
    /**
     * Starts as an empty list so updateCaption adds no bracket before setCaptionProperties is
     * called.
     */
    private List<String> captionProperties = new ArrayList<>();
    private LabelButtonWidget removeButton;
    private LabelButtonWidget editButton;

    public TechnicalsChartCaptionItemWidget(ChartTechnicalsParams chartTechnicalsParams){
        super(CSSStyles.instance.chartRenderSetupLabelRow);
        this.chartTechnicalsParams = chartTechnicalsParams;
        setLayout(Layout.HORIZONTAL_LAYOUT);
        setGravity(Gravity.CENTER_VERTICAL);

        removeButton = addWidget(new LabelButtonWidget(CSSStyles.instance.chartRenderSetupLabelRowDelete));
        technicalsCaptionLabel = addWidget(new LabelButtonWidget(CSSStyles.instance.chartRenderSetupLabel));
        technicalsCaptionLabel.setText("");
        // This initial text colour stays until setCaptionColor replaces it.
        technicalsCaptionLabel.getStyle().setTextColor(CSSStates.getDefault(), 0xe0e0e0ff);
        editButton = addWidget(new LabelButtonWidget(CSSStyles.instance.chartRenderSetupLabelRowEdit));
        // Both buttons start excluded from layout, so only the caption shows.
        setEditMode(false);
    
    }

    public void setCaption(String caption) {
        this.caption = caption;
        updateCaption();
    }

    @Override
    public void activate() {
        super.activate();
        technicalsCaptionLabel.click.connect(this);
        removeButton.click.connect(this);
        editButton.click.connect(this);
    }

    @Override
    public void receive(ClickEvent message) {
        // Senders are compared by reference against the three child widgets.
        if (message.sender == technicalsCaptionLabel) {
            // Show the buttons
            if (removeButton.isIncludeInLayout()) {
                EventDispatcher.instance.dispatch(new ChartMenuTechnicalCaptionEvent(ChartMenuTechnicalCaptionEvent.TechnicalCaptionEventType.SHOW));
            } else {
                EventDispatcher.instance.dispatch(new ChartMenuTechnicalCaptionEvent(ChartMenuTechnicalCaptionEvent.TechnicalCaptionEventType.EDIT));
            }
        } else if (message.sender == removeButton) {
            EventDispatcher.instance.dispatch(new ChartMenuTechnicalEditDeleteEvent(chartTechnicalsParams, ChartMenuTechnicalEditDeleteEvent.ChartLabelEventType.REMOVE));
            // After a remove or edit request, the row switches to edit mode so its buttons stay in
            // layout.
            setEditMode(true);
        } else if (message.sender == editButton) {
            EventDispatcher.instance.dispatch(new ChartMenuTechnicalEditDeleteEvent(chartTechnicalsParams, ChartMenuTechnicalEditDeleteEvent.ChartLabelEventType.EDIT));
            setEditMode(true);
        }
    }

    public void setEditMode(boolean value) {
        if (value) {
            removeButton.setIncludeInLayout(true);
            editButton.setIncludeInLayout(true);
        } else {
            removeButton.setIncludeInLayout(false);
            editButton.setIncludeInLayout(false);
        }
    }

    public void setCaptionColor(int textColor) {
        technicalsCaptionLabel.getStyle().setTextColor(CSSStates.getDefault(), textColor);
    }

    public void setCaptionProperties(List<String> properties) {
        this.captionProperties = properties;

        updateCaption();
    }

    private void updateCaption() {
        // caption must be set before setCaptionProperties is called, because it starts null and
        // new StringBuilder(null) throws NullPointerException.
        StringBuilder sb = new StringBuilder(caption);

        Iterator<String> iterator = captionProperties.iterator();
        // Example: caption "MA" with properties ["20", "close"] gives "MA (20 ; close)". An empty
        // list leaves just "MA".
        if (iterator.hasNext()) {
            sb.append(" (");

            while (iterator.hasNext()) {
                String prop = iterator.next();

                sb.append(prop);

                if (iterator.hasNext()) {
                    sb.append(" ; ");
                }
            }
            sb.append(")");
        }

        technicalsCaptionLabel.setText(sb.toString());
    }
}
