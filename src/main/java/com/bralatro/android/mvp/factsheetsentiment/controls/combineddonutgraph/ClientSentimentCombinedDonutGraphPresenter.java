/*
 * Turns a sentiment data model into values for the two graphs of the combined control. setData
 * stores the input and rebuilds at once: graph views are recreated first, then four percentages
 * per graph are read, with hidden or null series replaced by -1. The long/short choice for each
 * graph is kept between updates and reused when no percentage is usable.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph;

import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.factsheetsentiment.ClientSentimentUtils;

public class ClientSentimentCombinedDonutGraphPresenter extends BasePresenter<IClientSentimentCombinedDonutGraphViewModel> {

    private final ClientSentimentUtils commonUtils;

    private ClientSentimentCombinedDonutGraphData data;

    /**
     * Last long/short result per graph, fed back into getIsLong as the fallback. Both start false
     * and are never reset, including by the insufficient-data path.
     */
    private boolean isNotionalLong = false;
    private boolean isPositionsLong = false;

    /***********************************************************
     * Constructor
     */

    public ClientSentimentCombinedDonutGraphPresenter(IClientSentimentCombinedDonutGraphViewModel viewModel, ClientSentimentUtils commonUtils) {
        super(viewModel);
        this.commonUtils = commonUtils;
    }

    /***********************************************************
     * Base Overrides
     */

    @Override
    public void setData(BaseData data) {
        // Any other BaseData subtype fails this cast with a ClassCastException; null passes and
        // dataUpdated ignores it.
        this.data = (ClientSentimentCombinedDonutGraphData) data;

        dataUpdated();
    }

    /***********************************************************
     * Private Utils
     */

    private void dataUpdated() {
        if (this.data == null) return;

        if (this.data.getDataModel() == null) {
            // no datamodel means no data - show the insufficient data state.
            setupInsufficientDataMode(data.getEodToSnapshotMargin(), data.isIncludeLabels());
            return;
        }

        // Views are recreated before values are set, so the half graphs draw the values directly
        // instead of storing them.
        initGraphs(data.getEodToSnapshotMargin(), data.isIncludeLabels());

        int allPositionsSnapshotValue;
        int allPositionsEodValue;
        int topPositionsSnapshotValue;
        int topPositionsEodValue;

        // -- POSITION GRAPH --> //

        if (this.data.getShowAllData()) {
            // Example: with showAllData false both all-clients slots stay -1 even when the model
            // holds values.
            allPositionsSnapshotValue = commonUtils.safeGetValue(this.data.getDataModel().getLongPercentPositionsAllClients());
            allPositionsEodValue = commonUtils.safeGetValue(this.data.getDataModel().getEodLongPercentPositionsAllClients());
        } else {
            allPositionsSnapshotValue = -1;
            allPositionsEodValue = -1;
        }

        if (this.data.getShowTopData()) {
            topPositionsSnapshotValue = commonUtils.safeGetValue(this.data.getDataModel().getLongPercentPositionsTopClients());
            topPositionsEodValue = commonUtils.safeGetValue(this.data.getDataModel().getEodLongPercentPositionsTopClients());
        } else {
            topPositionsSnapshotValue = -1;
            topPositionsEodValue = -1;
        }

        // true selects position percentages; e.g. a top value of 62 gives long, and if every shown
        // value is missing the previous isPositionsLong is returned.
        isPositionsLong = commonUtils.getIsLong(this.data.getShowAllData(), this.data.getShowTopData(), true, this.data.getDataModel(), isPositionsLong);

        // Argument order is all snapshot, top snapshot, all EOD, top EOD, not the order the locals
        // were declared in.
        this.viewModel.setPositionsGraphValues(allPositionsSnapshotValue, topPositionsSnapshotValue, allPositionsEodValue, topPositionsEodValue, isPositionsLong);

        // -- NUM CLIENTS GRAPH --> //

        int allNotionalSnapshotValue;
        int allNotionalEodValue;
        int topNotionalSnapshotValue;
        int topNotionalEodValue;

        if (this.data.getShowAllData()) {
            allNotionalSnapshotValue = commonUtils.safeGetValue(this.data.getDataModel().getLongPercentNotionalAllClients());
            allNotionalEodValue = commonUtils.safeGetValue(this.data.getDataModel().getEodLongPercentNotionalAllClients());
        } else {
            allNotionalSnapshotValue = -1;
            allNotionalEodValue = -1;
        }

        if (this.data.getShowTopData()) {
            topNotionalSnapshotValue = commonUtils.safeGetValue(this.data.getDataModel().getLongPercentNotionalTopClients());
            topNotionalEodValue = commonUtils.safeGetValue(this.data.getDataModel().getEodLongPercentNotionalTopClients());
        } else {
            topNotionalSnapshotValue = -1;
            topNotionalEodValue = -1;
        }

        // false selects notional percentages; the result is drawn on the number-of-clients graph.
        isNotionalLong = commonUtils.getIsLong(this.data.getShowAllData(), this.data.getShowTopData(), false, this.data.getDataModel(), isNotionalLong);

        this.viewModel.setNotionalGraphValues(allNotionalSnapshotValue, topNotionalSnapshotValue, allNotionalEodValue, topNotionalEodValue, isNotionalLong);
    }

    private void initGraphs(float eodToSnapshotMargin, boolean includeLabels) {
        // Both calls rebuild the child graph views, discarding the previous ones.
        this.viewModel.createNumberOfClientsGraphView(eodToSnapshotMargin, includeLabels);
        this.viewModel.createPositionGraphView(eodToSnapshotMargin, includeLabels);
    }

    /**
     * Public so callers can force the empty state; creates fresh graphs, then fills every slot
     * with -1.
     */
    public void setupInsufficientDataMode(float eodToSnapshotMargin, boolean includeLabels) {

        initGraphs(eodToSnapshotMargin, includeLabels);

        this.viewModel.showGraphInsufficientDataState();
    }
}
