/*
 * Contract for a half-doughnut graph view model: create the graph with side, ring ratios, margin
 * and label option, then set percentages and mode.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.halfdonutgraph;

import com.bralatro.android.mvp.base.IViewModel;

public interface IClientSentimentHalfDonutGraphViewModel extends IViewModel {
	void createGraphView(boolean isLeft, float innerSnapshotRadiusRatio, float innerEodRadiusRatio, float eodToSnapshotMargin, boolean showLabels);
	void setGraphValues(int allSnapshot, int topSnapshot, int allEod, int topEod, boolean isLongMode);
}
