/*
 * A caption row for one chart technical, with edit and delete buttons that are visible only in
 * edit mode. Clicking either button dispatches a ChartMenuTechnicalEditDeleteEvent through the
 * shared EventDispatcher, carrying the params given to setChartTechnicalsParams, and then enters
 * edit mode. Tapping the background does not change the mode itself; it passes the opposite of the
 * current mode to the listener. The caption text is rebuilt from the base text and the property
 * list whenever either one changes.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.chart.ChartMenuTechnicalEditDeleteEvent;
import com.bralatro.android.model.ChartTechnicalsParams;
import com.bralatro.android.util.ViewHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChartRenderSetupLabelControl extends LinearLayout {

	private ChartTechnicalsParams chartTechnicalsParams;
	private LinearLayout backgroundLayout;
	private TextView textLabel;
	private ImageButton deleteButton;
	private ImageButton editButton;

	private String caption;
	private List<String> captionProperties = new ArrayList<String>();
	private boolean isEditMode = false;
	private ChartRenderSetupLabelControlListener listener;

	public ChartRenderSetupLabelControl(Context context) {
		super(context);
		initaliseView();
	}

	public ChartRenderSetupLabelControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initaliseView();
	}

	private void initaliseView() {
		LayoutInflater.from(getContext()).inflate(R.layout.chart_render_setup_label, this, true);
		backgroundLayout = (LinearLayout) findViewById(R.id.chart_rendersetup_background);
		textLabel = (TextView) findViewById(R.id.chart_rendersetup_text);
		deleteButton = (ImageButton) findViewById(R.id.chart_rendersetup_delete);
		editButton = (ImageButton) findViewById(R.id.chart_rendersetup_edit);
		// Starts out of edit mode, so the buttons stay hidden until asked for.
		setEditMode(false);
		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The params are read at click time, so they can be set after construction.
				EventDispatcher.instance.dispatch(new ChartMenuTechnicalEditDeleteEvent(chartTechnicalsParams, ChartMenuTechnicalEditDeleteEvent.ChartLabelEventType.REMOVE));
				setEditMode(true);
			}
		});
		editButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EventDispatcher.instance.dispatch(new ChartMenuTechnicalEditDeleteEvent(chartTechnicalsParams, ChartMenuTechnicalEditDeleteEvent.ChartLabelEventType.EDIT));
				setEditMode(true);
			}
		});
		backgroundLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a listener, a background tap does nothing.
				if(listener != null) {
					listener.didChangeEditMode(!ChartRenderSetupLabelControl.this.isEditMode());
				}
			}
		});
	}

	public ChartRenderSetupLabelControlListener getListener() {
		return listener;
	}

	public void setListener(ChartRenderSetupLabelControlListener listener) {
		this.listener = listener;
	}

	public void setText(String text) {
		this.caption = text;
		updateCaption();
	}

	public boolean isEditMode() {
		return this.isEditMode;
	}

	/**
	 * Only this method changes the mode flag, and it shows or hides both buttons together.
	 */
	public void setEditMode(boolean state) {
		if(state == true) {
			ViewHelper.setViewToVisibility(deleteButton, true, true);
			ViewHelper.setViewToVisibility(editButton, true, true);
		}
		else {
			ViewHelper.setViewToVisibility(deleteButton, false, true);
			ViewHelper.setViewToVisibility(editButton, false, true);
		}
		isEditMode = state;
	}

	public void setCaptionColor(int textColor) {
		textLabel.setTextColor(textColor);
	}

	public void setCaptionProperties(List<String> captionProperties) {
		this.captionProperties = captionProperties;
		updateCaption();
	}

	/**
	 * Caption "MA" with properties ["10", "close"] gives "MA (10 ; close)", and an empty property
	 * list gives just "MA". StringBuilder rejects a null string, so setText must run before
	 * setCaptionProperties.
	 */
	private void updateCaption() {
		StringBuilder captionText = new StringBuilder(caption);
		Iterator<String> captionIterator = captionProperties.iterator();
		if(captionIterator.hasNext()) {
			captionText.append(" (");
			while(captionIterator.hasNext()) {
				captionText.append(captionIterator.next());
				if(captionIterator.hasNext()) {
					captionText.append(" ; ");
				}
			}
			captionText.append(")");
		}
		ViewHelper.setTextValue(textLabel, captionText.toString());
	}

	public void setChartTechnicalsParams(ChartTechnicalsParams chartTechnicalsParams) {
		this.chartTechnicalsParams = chartTechnicalsParams;
	}
}
