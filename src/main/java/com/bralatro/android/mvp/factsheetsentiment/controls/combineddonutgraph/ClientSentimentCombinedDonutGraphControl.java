/*
 * Android view that inflates a layout holding two half-doughnut graphs, one for positions and one
 * for number of clients, and acts as the view side of its own presenter. The presenter calls back
 * through the interface methods, and each one forwards to the matching child graph with fixed
 * inner radius ratios. The presenter is created during construction, so it exists as soon as any
 * constructor returns.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bralatro.android.R;
import com.bralatro.android.mvp.factsheetsentiment.ClientSentimentUtils;
import com.bralatro.android.mvp.factsheetsentiment.controls.halfdonutgraph.ClientSentimentHalfDonutGraphControl;

public class ClientSentimentCombinedDonutGraphControl extends FrameLayout implements IClientSentimentCombinedDonutGraphViewModel {

    private ClientSentimentCombinedDonutGraphPresenter presenter;
    /**
     * Handed unchanged to both child graphs on every create call: 0.62 for the snapshot ring and
     * 0.85 for the EOD ring.
     */
    private float snapshotGraphInnerRadiusRatio = 0.62f;
    private float eodGraphInnerRadiusRatio = 0.85f;

    /* package */ ClientSentimentHalfDonutGraphControl positionControl;
    /* package */ ClientSentimentHalfDonutGraphControl numClientsControl;

    public ClientSentimentCombinedDonutGraphControl(Context context) {
        super(context);
        init(context);
    }

    public ClientSentimentCombinedDonutGraphControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClientSentimentCombinedDonutGraphControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The children must be inflated before the lookups below and before the presenter can call
        // into them.
        View.inflate(context, R.layout.combined_donut_graph_control, this);

        positionControl = (ClientSentimentHalfDonutGraphControl) findViewById(R.id.combined_donut_position_graph);
        numClientsControl = (ClientSentimentHalfDonutGraphControl) findViewById(R.id.combined_donut_num_clients_graph);

        initPresenter();
    }

    private void initPresenter() {
        // Passes this control as the view model, so presenter updates land back here.
        this.presenter = new ClientSentimentCombinedDonutGraphPresenter(this, new ClientSentimentUtils());
    }

    /***********************************************************
     * Overrides
     */


    @Override
    public ClientSentimentCombinedDonutGraphPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void createPositionGraphView(float eodToSnapshotMargin, boolean includeLabels) {
        positionControl.createGraphView(true, this.snapshotGraphInnerRadiusRatio, this.eodGraphInnerRadiusRatio, eodToSnapshotMargin, includeLabels);
    }

    @Override
    public void createNumberOfClientsGraphView(float eodToSnapshotMargin, boolean includeLabels) {
        // Same ratios as the position graph; false marks it as the non-positions graph.
        numClientsControl.createGraphView(false, this.snapshotGraphInnerRadiusRatio, this.eodGraphInnerRadiusRatio, eodToSnapshotMargin, includeLabels);
    }

    @Override
    public void setPositionsGraphValues(int allSnapshotLongPercent, int topSnapshotLongPercent, int allEodLongPercent, int topEodLongPercent, boolean isLongMode) {
        positionControl.setGraphValues(allSnapshotLongPercent, topSnapshotLongPercent, allEodLongPercent, topEodLongPercent, isLongMode);
    }

    /**
     * Notional values are drawn by the number-of-clients graph; there is no separate notional
     * graph.
     */
    @Override
    public void setNotionalGraphValues(int allSnapshotLongPercent, int topSnapshotLongPercent, int allEodLongPercent, int topEodLongPercent, boolean isLongMode) {
        numClientsControl.setGraphValues(allSnapshotLongPercent, topSnapshotLongPercent, allEodLongPercent, topEodLongPercent, isLongMode);
    }

    @Override
    public void showGraphInsufficientDataState() {
        // -1 in every slot is the same marker safeGetValue produces for missing data, and the long
        // flag is forced to false.
        setPositionsGraphValues(-1,-1,-1,-1, false);
        setNotionalGraphValues(-1,-1,-1,-1, false);
    }

}
