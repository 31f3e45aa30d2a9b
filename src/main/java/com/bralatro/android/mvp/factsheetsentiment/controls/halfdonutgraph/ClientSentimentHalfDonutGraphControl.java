/*
 * Hosts a single doughnut graph view that is built on demand and can receive values before it
 * exists. createGraphView replaces any earlier graph, sizes the new one to fill this layout, then
 * applies values stored while no graph was present. setGraphValues draws at once when a graph
 * exists and otherwise keeps only the latest call for later.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.halfdonutgraph;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralatro.android.base.Settings;

public class ClientSentimentHalfDonutGraphControl extends FrameLayout {

    private DoughnutGraphNativeView graphView;
    private BufferedGraphValues bufferedValues = null;

    public ClientSentimentHalfDonutGraphControl(Context context) {
        super(context);
    }

    public ClientSentimentHalfDonutGraphControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClientSentimentHalfDonutGraphControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void createGraphView(boolean isPositions, float snapshotInnerRadiusRatio, float eodInnerRadiusRatio, float eodToSnapshotWidthRatio, boolean includeLabels) {
        // Only the graph view is ever added here, so clearing all children discards the previous
        // graph.
        if (graphView != null) {
            this.removeAllViews();
        }

        // Settings.dm supplies the density when set; otherwise this view's own display metrics do.
        float density = (Settings.dm == null) ? getResources().getDisplayMetrics().density : Settings.dm.density;

        graphView = new DoughnutGraphNativeView(
                getContext(), isPositions, snapshotInnerRadiusRatio, eodInnerRadiusRatio, eodToSnapshotWidthRatio, density, includeLabels);
        addView(graphView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Values given to an earlier graph are not carried over; only values stored while
        // graphView was null are applied.
        readBufferedValues();
    }

    private void readBufferedValues() {
        if (bufferedValues != null && graphView != null) {
            graphView.setValues(bufferedValues.allSnapshotLongPercent, bufferedValues.topSnapshotLongPercent, bufferedValues.allEodLongPercent, bufferedValues.topEodLongPercent, bufferedValues.isLongMode);
            // Cleared so the stored values are applied only once.
            bufferedValues = null;
        }
    }

    public void setGraphValues(int allSnapshotLongPercent, int topSnapshotLongPercent, int allEodLongPercent, int topEodLongPercent, boolean isLongMode) {
        // A later call before the graph exists overwrites the stored set, so only the last values
        // are kept.
        if (graphView != null) {
            graphView.setValues(allSnapshotLongPercent, topSnapshotLongPercent, allEodLongPercent, topEodLongPercent, isLongMode);
        } else {
            // no graph yet - keep the values until createGraphView is called
            bufferedValues = new BufferedGraphValues(allSnapshotLongPercent, topSnapshotLongPercent, allEodLongPercent, topEodLongPercent, isLongMode);
        }
    }

    /**
     * Snapshot of one setGraphValues call, held until createGraphView runs.
     */
    private static class BufferedGraphValues {
        public final int allSnapshotLongPercent;
        public final int topSnapshotLongPercent;
        public final int allEodLongPercent;
        public final int topEodLongPercent;
        public final boolean isLongMode;

        BufferedGraphValues(int allSnapshotLongPercent, int topSnapshotLongPercent, int allEodLongPercent, int topEodLongPercent, boolean isLongMode) {
            this.allSnapshotLongPercent = allSnapshotLongPercent;
            this.topSnapshotLongPercent = topSnapshotLongPercent;
            this.allEodLongPercent = allEodLongPercent;
            this.topEodLongPercent = topEodLongPercent;
            this.isLongMode = isLongMode;
        }
    }
}
