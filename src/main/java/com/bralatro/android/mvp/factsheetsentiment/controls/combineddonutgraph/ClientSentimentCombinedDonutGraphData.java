/*
 * Input for the combined graph presenter, set once at construction with the model, which series to
 * show and layout options, then read only through getters.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph;

import com.bralatro.android.model.product.ClientSentimentDataModel;
import com.bralatro.android.mvp.base.BaseData;

public class ClientSentimentCombinedDonutGraphData extends BaseData<ClientSentimentCombinedDonutGraphData> {

    /**
     * May be null; the presenter then shows the insufficient-data state instead of reading values.
     */
    private ClientSentimentDataModel dataModel;
    private boolean showAllData;
    private boolean showTopData;
    /**
     * Passed on to each half graph as its eodToSnapshotWidthRatio argument.
     */
    private float eodToSnapshotMargin;
    private boolean includeLabels;

    public ClientSentimentCombinedDonutGraphData(ClientSentimentDataModel dataModel, boolean showAllData, boolean showTopData, float eodToSnapshotMargin, boolean includeLabels) {
        this.dataModel = dataModel;
        this.showAllData = showAllData;
        this.showTopData = showTopData;
        this.eodToSnapshotMargin = eodToSnapshotMargin;
        this.includeLabels = includeLabels;
    }

    /***********************************************************
     * Properties
     */

    public ClientSentimentDataModel getDataModel() {
        return dataModel;
    }

    public boolean getShowAllData() { return showAllData; }

    public boolean getShowTopData() { return showTopData; }

    public float getEodToSnapshotMargin() { return eodToSnapshotMargin; }

    public boolean isIncludeLabels() {
        return includeLabels;
    }
}
