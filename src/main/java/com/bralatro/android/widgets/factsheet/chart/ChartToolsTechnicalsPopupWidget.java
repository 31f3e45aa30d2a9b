/*
 * A popup for editing a chart technical's parameters. A background layer holds a box with a top
 * bar (title and reset button), a list that draws each property with TechnicalsPopupItemWidget,
 * and a bottom bar with cancel and confirm buttons. configureFrom copies the title and property
 * set from a ChartTechnicals. setParams hands the properties to the list and sets explicit heights
 * so the box fits every row. The buttons are public fields that callers wire up.
 */
package com.bralatro.android.widgets.factsheet.chart;

import android.view.ViewGroup;

import com.bralatro.android.base.MLString;
import com.bralatro.android.model.ChartPropertySet;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ChartTechnicals;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.DataContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class ChartToolsTechnicalsPopupWidget extends StyleableContainerWidget {
	private StyleableContainerWidget container;
	private ContainerWidget popupContainer;
	private StyleableContainerWidget topBar;
	private DataContainerWidget listView;
	private LabelWidget titleLabel;
	private StyleableContainerWidget bottomBar;

	private MLString title;
	private ChartPropertySet params;

	public ImageButtonWidget resetButton;
	public LabelButtonWidget cancelButton;
	public LabelButtonWidget confirmButton;

	public ChartToolsTechnicalsPopupWidget() {
		super();

		setLayout(Layout.BASIC_LAYOUT);
		setStyle(CSSStyles.instance.chartTechnicalsPopupBackground);
		setShouldCatchTouches(true);

		container = addWidget(new StyleableContainerWidget());
		container.setLayout(Layout.BASIC_LAYOUT);
		container.setStyle(CSSStyles.instance.chartTechnicalsPopup);

		popupContainer = container.addWidget(new ContainerWidget());
		popupContainer.setLayout(Layout.VERTICAL_LAYOUT);
		popupContainer.setStyle(CSSStyles.instance.chartTechnicalsPopupContainer);

		topBar = popupContainer.addWidget(new StyleableContainerWidget(CSSStyles.instance.chartTechnicalsPopupTopBar));
		topBar.setLayout(Layout.BASIC_LAYOUT);

		titleLabel = new LabelWidget(CSSStyles.instance.chartTechnicalsPopupTitle);
		topBar.addWidget(titleLabel);

		resetButton = new ImageButtonWidget();
		resetButton.setStyle(CSSStyles.instance.chartTechnicalsPopupResetButton);
		topBar.addWidget(resetButton);

		listView = popupContainer.addWidget(new DataContainerWidget());
		listView.setLayout(Layout.VERTICAL_LAYOUT);
		listView.setWidth(MATCH_PARENT);

		// Each property in the data provider is drawn by a new TechnicalsPopupItemWidget.
		listView.setItemRenderer(TechnicalsPopupItemWidget.class);

		bottomBar = popupContainer.addWidget(new StyleableContainerWidget(CSSStyles.instance.chartTechnicalsPopupBottomBar));
		bottomBar.setLayout(Layout.BASIC_LAYOUT);

		cancelButton = bottomBar.addWidget(new LabelButtonWidget(CSSStyles.instance.chartTechnicalsPopupCancelButton));
		cancelButton.setText(StringLiterals.instance.CHART_CANCEL);
		cancelButton.setPadding(-1, 0, -1, 0);

		confirmButton = bottomBar.addWidget(new LabelButtonWidget(CSSStyles.instance.chartTechnicalsPopupConfirmButton));
		confirmButton.setText(StringLiterals.instance.CHART_CONFIRM);
		confirmButton.setPadding(-1, 0, -1, 0);		
	}

	/**
	 * Sets the title first, then the parameters, which also resizes the popup.
	 */
	public void configureFrom(ChartTechnicals tech) {
		setTitle(tech.getTitle());
		setParams(tech.getProperties());
	}

	public ChartPropertySet getParams() {
		return params;
	}

	public void setParams(ChartPropertySet params) {
		this.params = params;
		if (listView != null) {
			listView.setDataProvider(params == null ? null : params.getProperties());
			// Example: bars of 40 and 50 with 3 properties at a row height of 60 give 90 + 180 =
			// 270. This relies on both bars already having their heights when it runs.
			int h = topBar.getHeight() + bottomBar.getHeight();
			popupContainer.setHeight(h + (params == null ? 0 : params.getPropertyCount() * TechnicalsPopupItemWidget.getControlHeight()));
			// The outer box takes the inner height plus the inner container's top and bottom
			// values.
			container.setHeight(popupContainer.getHeight() + popupContainer.getTop() + popupContainer.getBottom());
			// Relayout is needed because both heights were just changed directly.
			invalidateLayout(true);
		}
	}

	public MLString getTitle() {
		return title;
	}

	public void setTitle(MLString title) {
		this.title = title;
		if (titleLabel != null)
			titleLabel.setText(title);
	}

	/**
	 * Callers asking for the container view get the inner popup box's view, not this widget's
	 * background view.
	 */
	@Override
	public ViewGroup getContainerView() {
		return (ViewGroup) container.getView();
	}
}
