/*
 * Forwards tile updates to the single-tile view. Full setup sets both graph and caption, while the
 * one-argument setupData refreshes only the graph and keeps the caption. Insufficient-data mode
 * switches the graph to its insufficient-data state with fixed arguments and sets the given
 * caption.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.relatedproducts.singlerelatedproduct;

import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphData;

public class ClientSentimentSingleRelatedProductPresenter
extends BasePresenter<IClientSentimentSingleRelatedProductViewModel> {

    public ClientSentimentSingleRelatedProductPresenter(final IClientSentimentSingleRelatedProductViewModel viewModel) {
        super(viewModel);
    }

    public void setupData(final ClientSentimentCombinedDonutGraphData graphData, final String caption) {

        viewModel.setGraphData(graphData);
        viewModel.setCaption(caption);
    }

    public void setupInsufficientDataMode(final String caption) {

        // Same 5.0f value the parent presenter passes when it builds graph data.
        viewModel.setGraphInsufficientDataMode(5.0f, false);
        viewModel.setCaption(caption);
    }

    @Deprecated
    @Override
    public void setData(final BaseData data) {
        // Not in use.
    }

    public void setupData(final ClientSentimentCombinedDonutGraphData combinedDonutGraphData) {

        viewModel.setGraphData(combinedDonutGraphData);
    }
}
