/*
 * Stacks three parts vertically: a product sentiment widget, a 20-pixel row with a divider and
 * title label, and a related sentiment widget. setProduct picks one client sentiment model, sets
 * the title from it and passes the same model and flags to both child widgets. The product widget
 * therefore never shows data different from the related widget. handleClientSentimentUpdates
 * forwards each update to both children in the same way.
 */
package com.bralatro.android.widgets.factsheet.clientsentiment;

import android.view.Gravity;

import com.bralatro.android.R;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.RelatedClientSentimentTypeProto;

import java.util.Collection;

public class ClientSentimentProductAndRelatedWidget extends StyleableContainerWidget {
    /**
     * Public so callers can reach each child directly, outside setProduct and the update
     * forwarding.
     */
    public ClientSentimentProductWidget clientSentimentProductWidget;
    public ClientSentimentRelatedWidget clientSentimentRelatedWidget;

    private ContainerWidget mainBox;
    private LabelWidget relatedDataLabel;

    public ClientSentimentProductAndRelatedWidget() {
        setLayout(Layout.VERTICAL_LAYOUT);
        setLeft(0);
        setRight(0);
        setWidth(MATCH_PARENT);

        clientSentimentProductWidget = addWidget(new ClientSentimentProductWidget());
        clientSentimentProductWidget.setTop(0);

        ContainerWidget dividerAndTitleBox = addWidget(new ContainerWidget());
        dividerAndTitleBox.setLayout(Layout.BASIC_LAYOUT);
        // The divider and the label share this 20-pixel row, so the label's background sits over
        // the divider line.
        dividerAndTitleBox.setHeight(20);

        ImageWidget divider = dividerAndTitleBox.addWidget(new ImageWidget());
        divider.setHeight(4);
        // A 4-pixel line set 10 pixels above the bottom of the 20-pixel row sits roughly across
        // its middle.
        divider.setBottom(10);
        divider.setWidth(MATCH_PARENT);
        divider.getStyle().setBackgroundImageResource(CSSStates.getDefault(), R.drawable.factsheet_horizontal_divider);

        relatedDataLabel = dividerAndTitleBox.addWidget(new LabelWidget(CSSStyles.instance.factsheetTitleLabel));
        relatedDataLabel.setLeft(0);
        relatedDataLabel.setWidth(WRAP_CONTENT);
        relatedDataLabel.setHeight(MATCH_PARENT);
        relatedDataLabel.setGravity(Gravity.CENTER_VERTICAL);
        // Five pixels of padding on each side keep the text off the divider ends under the
        // wrap-content label.
        relatedDataLabel.setPadding(5,0,5,0);

        clientSentimentRelatedWidget = addWidget(new ClientSentimentRelatedWidget());
    }

    public void setProduct(ProductModel activeProduct, boolean showTeaserData, boolean showAllData, boolean showTopData) {
        // Stays null in teaser mode, so no sentiment data is read from the product.
        ClientSentimentModel model = null;
        if(!showTeaserData) {
            model = activeProduct.getClientSentiment();
        }

        // The null check comes first, so teaser mode or a product without sentiment falls to the
        // popular title, as does any type other than also-traded.
        if(model != null && model.getRelatedClientSentimentType().equals(RelatedClientSentimentTypeProto.ALSO_TRADED)) {
            relatedDataLabel.setText(StringLiterals.instance.SENTIMENT_ALSO_TRADED);
        } else {
            relatedDataLabel.setText(StringLiterals.instance.SENTIMENT_POPULAR);
        }

        // Both children get the same model, which may be null, and the same display flags.
        clientSentimentRelatedWidget.setProduct(activeProduct, model, showAllData, showTopData);
        clientSentimentProductWidget.setProduct(activeProduct, model, showAllData, showTopData);
    }

    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
    }

    /**
     * Sends the updated product to both children so each can refresh its part.
     */
    public void handleClientSentimentUpdates(ProductModel toUpdate) {
        clientSentimentProductWidget.handleClientSentimentUpdates(toUpdate);
        clientSentimentRelatedWidget.handleClientSentimentUpdates(toUpdate);
    }
}
