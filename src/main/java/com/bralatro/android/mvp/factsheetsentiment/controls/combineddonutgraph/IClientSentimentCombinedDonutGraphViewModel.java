/*
 * Calls the combined-graph presenter makes on its view: create both graphs first, then push four
 * percentages plus a long flag per graph, or blank both graphs.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph;

import com.bralatro.android.mvp.base.IViewModel;

public interface IClientSentimentCombinedDonutGraphViewModel extends IViewModel {

    void createPositionGraphView(float eodToSnapshotMargin, boolean includeLabels);
    void createNumberOfClientsGraphView(float eodToSnapshotMargin, boolean includeLabels);
    /**
     * -1 in a slot means no value for that series.
     */
    void setPositionsGraphValues(int allSnapshotLongPercent, int topSnapshotLongPercent, int allEodLongPercent, int topEodLongPercent, boolean isLongMode);
    void setNotionalGraphValues(int allSnapshotLongPercent, int topSnapshotLongPercent, int allEodLongPercent, int topEodLongPercent, boolean isLongMode);
    void showGraphInsufficientDataState();
}
