/*
 * Builds one clickable tile of a client sentiment grid: a doughnut graph on top and two one-line
 * product name labels below it, stacked vertically in a fixed-height box. Callers fill the tile
 * through setProductNameAndClientSentimentModel, which stores the product code and both data
 * flags. Later, handleClientSentimentUpdate pushes fresh data and reuses those stored flags. A tap
 * on the tile is sent to the click port it was given, with this tile as the event's source, so a
 * listener can read productCode from it.
 */
package com.bralatro.android.widgets.factsheet.clientsentiment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.product.ClientSentimentDataModel;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.math.BigDecimal;

public class ClientSentimentRelatedItemWidget extends StyleableContainerWidget implements View.OnClickListener {
    private static final int ITEM_WIDTH = 92;
    private static final int ITEM_HEIGHT = 120;
    private static final BigDecimal NORMAL_STATE_UPPER = new BigDecimal("0.1"); // 10%
    private static final BigDecimal NORMAL_STATE_LOWER = new BigDecimal("-0.1"); // -10%

    private int margin = 2;
    private int doughnutSize = 82;
    /**
     * Public so a click receiver can tell which product the tile shows; it holds whatever the last
     * setProductNameAndClientSentimentModel call passed, null included.
     */
    public ProductCode productCode;
    /**
     * Kept, along with showTopData, so handleClientSentimentUpdate redraws the graph with the same
     * flags as the last full update.
     */
    private boolean showAllData;
    private boolean showTopData;
    private boolean showDetail = true;

    private LabelWidget productNameLabel;
    private LabelWidget productNameExtLabel;

    private ClientSentimentDoughnutGraphPlusLabelWidget doughnutGraphPlusLabels;

    ContainerWidget productNameBox;

    public ActionPort<ClickEvent> click;

    /**
     * The port is passed in rather than created here, so several tiles can report to one listener;
     * the doughnut is ITEM_WIDTH by doughnutSize, and the 32-high name box sits below it inside
     * the ITEM_HEIGHT tile.
     */
    public ClientSentimentRelatedItemWidget(ActionPort<ClickEvent> click) {
        this.click = click;
        setOnClickListener(this);
        setStyle(CSSStyles.instance.factsheetClientSentimentRelatedItemBackground);
        setLayout(Layout.VERTICAL_LAYOUT);
        setScrollDirection(ScrollDirection.NONE);
        setWidth(WRAP_CONTENT);
        setHeight(ITEM_HEIGHT);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setClickable(true);
        this.doughnutGraphPlusLabels = addWidget(new ClientSentimentDoughnutGraphPlusLabelWidget(false,
                1));
        this.doughnutGraphPlusLabels.setWidth(ITEM_WIDTH);
        this.doughnutGraphPlusLabels.setHeight(doughnutSize);
        this.doughnutGraphPlusLabels.setGravity(Gravity.CENTER_HORIZONTAL);
        this.doughnutGraphPlusLabels.layoutSubviews(1);

        productNameBox = this.addWidget(new ContainerWidget());
        productNameBox.setLayout(Layout.VERTICAL_LAYOUT);
        productNameBox.setGravity(Gravity.CENTER_VERTICAL);
        productNameBox.setHeight(32);
        productNameBox.setTop(2);
        productNameBox.setWidth(MATCH_PARENT);

        productNameLabel = productNameBox.addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentAlsoTradedProductNameLabel));
        productNameLabel.setGravity(Gravity.CENTER);
        productNameLabel.setTop(1);
        productNameLabel.setBottom(1);
        productNameLabel.setLeft(margin);
        productNameLabel.setRight(margin);
        productNameLabel.setWidth(MATCH_PARENT);
        // Both labels are held to one line and cut at the end with an ellipsis, so a long name
        // cannot grow the fixed-height name box.
        productNameLabel.setLines(1);
        productNameLabel.setEllipsize(TextUtils.TruncateAt.END);

        productNameExtLabel = productNameBox.addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentAlsoTradedProductNameLabel));
        productNameExtLabel.setGravity(Gravity.CENTER);
        productNameExtLabel.setTop(1);
        productNameExtLabel.setBottom(1);
        productNameExtLabel.setLeft(margin);
        productNameExtLabel.setRight(margin);
        productNameExtLabel.setWidth(MATCH_PARENT);
        productNameExtLabel.setLines(1);
        productNameExtLabel.setEllipsize(TextUtils.TruncateAt.END);

    }

    public void setProductNameAndClientSentimentModel(String productName, String productNameExt, ClientSentimentDataModel clientSentimentDataModel, boolean teaserMode,
                                                      ProductCode productCode, boolean showAllData, boolean showTopData) {
        this.showAllData = showAllData;
        this.showTopData = showTopData;
        this.productCode = productCode;

        // When productNameExt is null the second label is dropped from the layout and the single
        // name has the box alone; otherwise both lines show.
        if (productNameExt != null) {
            productNameLabel.setText(productName);
            productNameExtLabel.setText(productNameExt);
            productNameExtLabel.setIncludeInLayout(true);
        } else {
            productNameLabel.setText(productName);
            productNameExtLabel.setIncludeInLayout(false);
        }

        doughnutGraphPlusLabels.setValues(clientSentimentDataModel, showAllData, showTopData);
    }

    @Override
    public void onClick(View v) {
        click.send(new ClickEvent(this));
    }

    /**
     * Compares first, so repeated calls with the same value do nothing; only the first name label
     * changes visibility, while the extension label keeps the layout choice made when the names
     * were set.
     */
    public void setShowDetail(boolean showDetail) {
        if (this.showDetail != showDetail) {
            this.showDetail = showDetail;
            productNameLabel.setVisible(this.showDetail);
        }
    }

    /**
     * Passes on only the data part of the model and reuses the flags stored by the last
     * setProductNameAndClientSentimentModel; before that call both flags are false.
     */
    public void handleClientSentimentUpdate(ClientSentimentModel clientSentiment) {
        doughnutGraphPlusLabels.setValues(clientSentiment.getClientSentimentData(), showAllData, showTopData);
    }
}
