/*
 * Operations a single related-product tile offers its presenter: set graph data, set the caption,
 * or switch the graph to insufficient-data mode with a flat radius and flat-line flag.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.relatedproducts.singlerelatedproduct;

import com.bralatro.android.mvp.base.IViewModel;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphData;

public interface IClientSentimentSingleRelatedProductViewModel
        extends IViewModel {

    void setGraphData(final ClientSentimentCombinedDonutGraphData data);
    void setCaption(final String caption);
    void setGraphInsufficientDataMode(final float flatRadius, final boolean showFlatLine);
}
