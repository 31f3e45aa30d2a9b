/*
 * Wraps a DoughnutGraphView. The constructor only stores geometry and label options. createView
 * passes them, with the widget's context and scaleRatio, to the new view. setValues forwards the
 * percentages to the view. Any option, including debug, must be set before createView runs.
 */
package com.bralatro.android.widgets.factsheet.clientsentiment;

import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widgets.factsheet.DoughnutGraphView;

public class ClientSentimentDoughnutGraphWidget extends AWidget<DoughnutGraphView> {
	private boolean isLeft;
	private float innerSnapshotRadiusRatio;
	private float innerEodRadiusRatio;
	private int eodToSnapshotMargin;
	public boolean debug = false;
	private boolean showLabels;
	
	public ClientSentimentDoughnutGraphWidget(boolean isLeft, float innerSnapshotRadiusRatio, float innerEodRadiusRatio, int eodToSnapshotMargin, boolean showLabels) {
		this.isLeft = isLeft;
		this.innerSnapshotRadiusRatio = innerSnapshotRadiusRatio;
		this.innerEodRadiusRatio = innerEodRadiusRatio;
		this.eodToSnapshotMargin = eodToSnapshotMargin;
		this.showLabels = showLabels;
	}

	@Override
	protected void createView() {
		view = new DoughnutGraphView(context, isLeft, innerSnapshotRadiusRatio, innerEodRadiusRatio, eodToSnapshotMargin, scaleRatio, showLabels);
		
		view.debug = this.debug;
		
		
	}

	@Override
	protected void destroyView() {
		
	}

	@Override
	public void activate() {
		super.activate();
		// activate is safe to call before the view exists; it then only runs the base activation.
		if (view != null) {
			view.activate();
		}
	}
	
	
	/**
	 * Needs the view to exist; -1 in any argument is the no-data marker used by the caller.
	 */
	public void setValues(int allValue, int topTradedValue, int allEodValue, int topTradedEodValue, boolean isLong) {
		view.setValues(allValue, topTradedValue, allEodValue, topTradedEodValue, isLong);
	}
}
