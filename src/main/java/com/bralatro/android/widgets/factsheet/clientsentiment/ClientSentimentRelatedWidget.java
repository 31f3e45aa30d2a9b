/*
 * Lays out six related-product sentiment tiles in two rows of three and keeps them in step with
 * product data. setProduct fills the tiles from the active product's related list and records
 * which tile shows which product code. handleClientSentimentUpdates then uses that record to
 * redraw only the matching tile when a product's sentiment changes. Every tile shares this
 * widget's click port, so a listener attached to click hears taps from any of them.
 */
package com.bralatro.android.widgets.factsheet.clientsentiment;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.ClientSentimentDetailsModel;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientSentimentRelatedWidget extends StyleableContainerWidget {

    /**
     * Next free slot in allRelatedClientSentimentItems; each row adds three, so the two rows built
     * in the constructor fill all MAX_ITEMS slots.
     */
    private int itemCount = 0;

    public static final int MAX_ITEMS = 6;

    public AppModel appModel = AppModel.instance;

    /**
     * Rebuilt on every setProduct call; only products drawn in a tile become keys, so updates for
     * other products are ignored.
     */
    private Map<ProductCode, ClientSentimentRelatedItemWidget> relatedClientSentimentItemsByProduct = new HashMap<ProductCode, ClientSentimentRelatedItemWidget>();

    private ClientSentimentRelatedItemWidget[] allRelatedClientSentimentItems = new ClientSentimentRelatedItemWidget[MAX_ITEMS];

    public ActionPort<ClickEvent> click = new ActionPort<ClickEvent>(ClickEvent.class);

    public ClientSentimentRelatedWidget() {
        setLayout(Layout.VERTICAL_LAYOUT);
        setWidth(MATCH_PARENT);
        setTop(6);

        addItemRowWidgets(10, 0);
        addItemRowWidgets(0, 10);
    }

    /**
     * Each of the three tiles gets weight 1, so the row's width is split evenly among them.
     */
    private void addItemRowWidgets(int top, int bottom) {
        ContainerWidget itemBox = addWidget(new ContainerWidget());
        itemBox.setLayout(Layout.HORIZONTAL_LAYOUT);
        itemBox.setWidth(MATCH_PARENT);
        itemBox.setTop(top);
        itemBox.setBottom(bottom);

        ClientSentimentRelatedItemWidget item = itemBox.addWidget(new ClientSentimentRelatedItemWidget(click));
        item.setWeight(1);
        allRelatedClientSentimentItems[itemCount++] = item;

        item = itemBox.addWidget(new ClientSentimentRelatedItemWidget(click));
        item.setWeight(1);
        allRelatedClientSentimentItems[itemCount++] = item;

        item = itemBox.addWidget(new ClientSentimentRelatedItemWidget(click));
        item.setWeight(1);
        allRelatedClientSentimentItems[itemCount++] = item;
    }

    public void setProduct(ProductModel activeProduct, ClientSentimentModel clientSentimentModel, boolean showAllData, boolean showTopData) {
        // Cleared first so that a tile which now shows another product, or nothing, stops
        // receiving updates for its old one.
        relatedClientSentimentItemsByProduct.clear();

        if (clientSentimentModel == null || activeProduct == null) {
            // teaser mode
            for (int i = 0; i < MAX_ITEMS; i++) {
                ClientSentimentRelatedItemWidget item = allRelatedClientSentimentItems[i];
                item.setProductNameAndClientSentimentModel(StringLiterals.instance.CS_TEASER_PRODUCT.toString(), null, null, true, null, false, false);
                item.setShowDetail(true);
            }
        } else {
            List<ClientSentimentDetailsModel> relatedClientSentimentList = clientSentimentModel.getRelatedClientSentimentDetails();
            // Slots past the end of the related list are blanked with an empty name and a hidden
            // name label. For example, with four related products, tiles 0 to 3 show data, tiles 4
            // and 5 are blanked, and any entry after the sixth is never shown.
            for (int i = 0; i < MAX_ITEMS; i++) {
                ClientSentimentRelatedItemWidget item = allRelatedClientSentimentItems[i];
                if (i < relatedClientSentimentList.size()) {
                    ClientSentimentDetailsModel clientSentimentDetails = relatedClientSentimentList.get(i);
                    ProductModel product = appModel.getProductModel(clientSentimentDetails.getProductCode());
                    ClientSentimentModel clientSentiment = product.getClientSentiment();
                    // If a product code appears twice in the list, the later tile replaces the
                    // earlier one in the map, so only that later tile gets live updates.
                    relatedClientSentimentItemsByProduct.put(clientSentimentDetails.getProductCode(), item);
                    item.setProductNameAndClientSentimentModel(clientSentimentDetails.getProductName(), clientSentimentDetails.getProductNameExt(),
                            clientSentiment.getClientSentimentData(), false, clientSentimentDetails.getProductCode(), showAllData, showTopData);
                    item.setShowDetail(true);
                } else {
                    item.setProductNameAndClientSentimentModel("", null, null, false, null, false, false);
                    item.setShowDetail(false);
                }
            }
        }
    }

    /**
     * Finds the tile by product code; a product not placed by the last setProduct finds no tile
     * and is skipped, as is every product after a teaser-mode call.
     */
    public void handleClientSentimentUpdates(ProductModel product) {
        ClientSentimentRelatedItemWidget item = relatedClientSentimentItemsByProduct.get(product.getCode());
        if (item != null) {
            item.handleClientSentimentUpdate(product.getClientSentiment());
        }
    }
}
