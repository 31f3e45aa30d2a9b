/*
 * Places two doughnut graphs side by side, positions on the left and notional on the right, and
 * feeds them long percentages from a ClientSentimentDataModel. For each graph, setValues collects
 * current and end-of-day long percentages for the selected client groups, using -1 for a group
 * that is not selected or a value that is missing. It also works out a long or short direction
 * that is kept between calls. layoutSubviews derives the graph sizes from getHeight and getWidth,
 * so it needs the container's final size first.
 */
package com.bralatro.android.widgets.factsheet.clientsentiment;

import com.bralatro.android.model.product.ClientSentimentDataModel;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class ClientSentimentDoughnutGraphPlusLabelWidget extends StyleableContainerWidget {
	private ClientSentimentDoughnutGraphWidget positionsDoughnutGraph;
	private ClientSentimentDoughnutGraphWidget notionalDoughnutGraph;
	/**
	 * Inner radius ratios for the snapshot ring and the end-of-day ring, passed to both graphs
	 * alike.
	 */
	private float snapshotGraphInnerRadiusRatio = 0.62f;
	private float eodGraphInnerRadiusRatio = 0.85f;
	private Integer eodToSnapshotMargin;
	private boolean isPositionsLong;
	private boolean isNotionalLong;
	/**
	 * Space above and below the graphs for labels: 0 without labels, 10 with them.
	 */
	private int labelMargin = 0;
	
	public ClientSentimentDoughnutGraphPlusLabelWidget(boolean showLabels, int eodToSnapshotMargin) {


		setLayout(Layout.BASIC_LAYOUT);
		getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.BLACK_COLOR);
		
		positionsDoughnutGraph = addWidget(new ClientSentimentDoughnutGraphWidget(true, snapshotGraphInnerRadiusRatio, eodGraphInnerRadiusRatio, eodToSnapshotMargin, showLabels));
		
		// The graph widget copies debug into its view only in createView, so the flag must be set
		// before the view is created.
		positionsDoughnutGraph.debug = true;
		
		notionalDoughnutGraph = addWidget(new ClientSentimentDoughnutGraphWidget(false, snapshotGraphInnerRadiusRatio, eodGraphInnerRadiusRatio, eodToSnapshotMargin, showLabels));

		this.eodToSnapshotMargin = eodToSnapshotMargin;	
		
		if (showLabels) {
			labelMargin = 10;
		}

	}

	public void layoutSubviews(int positionNotionalGraphGap) {
		// Example: height 120 with labels gives graphs 100 high and 140 wide. With width 400 and a
		// margin of 5, the positions graph's left is 200 - 140 - 5 = 55 and the notional graph's
		// left is 206.
		int snapshotGraphHeight = getHeight() - labelMargin*2;
		int horizontalCentre = getWidth() / 2;
		
		positionsDoughnutGraph.setTop(labelMargin);
		positionsDoughnutGraph.setHeight(snapshotGraphHeight);
		positionsDoughnutGraph.setWidth(snapshotGraphHeight + 40);
		positionsDoughnutGraph.setLeft(horizontalCentre -  positionsDoughnutGraph.getWidth() - eodToSnapshotMargin);
		
		
		
		notionalDoughnutGraph.setTop(labelMargin);
		notionalDoughnutGraph.setHeight(snapshotGraphHeight);
		notionalDoughnutGraph.setWidth(positionsDoughnutGraph.getWidth());
		notionalDoughnutGraph.setLeft(horizontalCentre + eodToSnapshotMargin + 1);
		
	}
	
	public void setValues(ClientSentimentDataModel clientSentimentDataModel, boolean allClientsSelected, boolean topTradedClientsSelected) {
		// With no model, both graphs get -1 for every value and a short direction.
		if (clientSentimentDataModel == null) {
			positionsDoughnutGraph.setValues(-1, -1, -1, -1, false);
			notionalDoughnutGraph.setValues(-1, -1, -1, -1, false);
		} else {
			int positionsLongPercentAllClients = -1;
			int positionsLongPercentTopClients = -1;
			int positionsLongPercentEodAllClients = -1;
			int positionsLongPercentEodTopClients = -1;
			
			
			
			if (allClientsSelected) {
				positionsLongPercentAllClients = safeGetValue(clientSentimentDataModel.getLongPercentPositionsAllClients());
				positionsLongPercentEodAllClients = safeGetValue(clientSentimentDataModel.getEodLongPercentPositionsAllClients());
			} 
			if (topTradedClientsSelected) {
				positionsLongPercentTopClients = safeGetValue(clientSentimentDataModel.getLongPercentPositionsTopClients());
				positionsLongPercentEodTopClients = safeGetValue(clientSentimentDataModel.getEodLongPercentPositionsTopClients());
			}
			

			// The previous direction is passed in, so it survives an update that has no usable
			// percentages.
			isPositionsLong = setIsLong(allClientsSelected, topTradedClientsSelected, true, clientSentimentDataModel, isPositionsLong);

			positionsDoughnutGraph.setValues(positionsLongPercentAllClients, positionsLongPercentTopClients, positionsLongPercentEodAllClients, positionsLongPercentEodTopClients, isPositionsLong);
			
			int notionalLongPercentAllClients = -1;
			int notionalLongPercentTopClients = -1;
			int notionalLongPercentEodAllClients = -1;
			int notionalLongPercentEodTopClients = -1;
			if (allClientsSelected) {
				notionalLongPercentAllClients = safeGetValue(clientSentimentDataModel.getLongPercentNotionalAllClients());
				notionalLongPercentEodAllClients = safeGetValue(clientSentimentDataModel.getEodLongPercentNotionalAllClients());
			}
			
			if (topTradedClientsSelected) {
				notionalLongPercentTopClients = safeGetValue(clientSentimentDataModel.getLongPercentNotionalTopClients());
				notionalLongPercentEodTopClients = safeGetValue(clientSentimentDataModel.getEodLongPercentNotionalTopClients());
			}
			
			isNotionalLong = setIsLong(allClientsSelected, topTradedClientsSelected, false, clientSentimentDataModel, isNotionalLong);
			notionalDoughnutGraph.setValues(notionalLongPercentAllClients, notionalLongPercentTopClients, notionalLongPercentEodAllClients, notionalLongPercentEodTopClients, isNotionalLong);
			
			
		}

	}

	/*
	 * Takes the first available long percentage among the selected client groups,
	 * preferring top clients over all clients and current over end-of-day values.
	 * If none is available the previous direction is kept.
	 */
	private boolean setIsLong(boolean allClientsSelected, boolean topTradedClientsSelected, 
			boolean isPosition, 
			ClientSentimentDataModel clientSentimentDataModel, 
			boolean isLong) {
		Integer result = null;
		
		if (topTradedClientsSelected) {
			result = clientSentimentDataModel.getValue(false, isPosition, false);
		} 
		
		// Example: if top clients are selected and have 40, the result is short. If the top-client
		// value is -1 and all clients have 55, the result is long.
		if (allClientsSelected && (result == null || result == -1)) {
			result = clientSentimentDataModel.getValue(true, isPosition, false);
		}
		
		if (topTradedClientsSelected && (result == null || result == -1)) {
			result = clientSentimentDataModel.getValue(false, isPosition, true);
		}
		
		if (allClientsSelected && (result == null || result == -1)) {
			result = clientSentimentDataModel.getValue(true, isPosition, true);
		}
		
		if (result != null && result != -1) {
			// Exactly 50 counts as long.
			if (result >= 50) {
				isLong = true;
			} else {
				isLong = false;
			}
		}
		
		return isLong;
	}
	

	/**
	 * Maps a missing value to -1, the marker the graphs receive for no data.
	 */
	private int safeGetValue(Integer n) {
		return (n == null) ? -1 : n;
	}


	public boolean isNotionalLong() {
		return isNotionalLong;
	}
	
	
	public boolean isPositionsLong() {
		return isPositionsLong;
	}
	
	
}
