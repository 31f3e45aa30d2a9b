/*
 * Implements one related-product tile as a combined donut graph plus a caption label, driven by
 * its own presenter. init inflates the layout, looks up the graph and label, then creates the
 * presenter. The view-model methods forward graph data and insufficient-data settings to the
 * graph's own presenter, and caption text to the label.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.relatedproducts.singlerelatedproduct;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphControl;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphData;
import com.bralatro.android.util.ViewHelper;

/**
 *
 * A single related product control that shows a Client Sentiment donut graph with a caption.
 */
public class ClientSentimentSingleRelatedProductControl
extends FrameLayout
        implements IClientSentimentSingleRelatedProductViewModel {

    ClientSentimentCombinedDonutGraphControl graphControl;
    TextView captionLabel;

    private ClientSentimentSingleRelatedProductPresenter presenter;

    public ClientSentimentSingleRelatedProductControl(Context context) {
        super(context);
        init(context);
    }

    public ClientSentimentSingleRelatedProductControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClientSentimentSingleRelatedProductControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {

        inflate(context, R.layout.client_sentiment_single_related_product, this);

        // Don't allow to init anything while in the IDE.
        if (isInEditMode()) {
            // In the IDE preview the graph, label and presenter fields stay null, so getPresenter
            // returns null there.
            return;
        }

        this.graphControl = (ClientSentimentCombinedDonutGraphControl) findViewById(R.id.sentiment_related_control);

        this.captionLabel = (TextView) findViewById(R.id.sentiment_related_control_label);

        // The presenter is created last, after the graph and label it drives have been found.
        initPresenter();
    }

    private void initPresenter() {

        this.presenter = new ClientSentimentSingleRelatedProductPresenter(this);
    }

    @Override
    public ClientSentimentSingleRelatedProductPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setGraphData(final ClientSentimentCombinedDonutGraphData data) {
        // Graph data goes to the donut graph's own presenter instead of being drawn here.
        this.graphControl.getPresenter().setData(data);
    }

    @Override
    public void setCaption(String caption) {
        ViewHelper.setTextValue(this.captionLabel, caption);
    }

    @Override
    public void setGraphInsufficientDataMode(float flatRadius, boolean showFlat) {

        // Both arguments pass unchanged to the donut graph's presenter.
        this.graphControl.getPresenter().setupInsufficientDataMode(flatRadius, showFlat);
    }
}
