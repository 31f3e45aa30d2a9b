/*
 * Fills a header and up to six sentiment tiles from a product's related client sentiment details,
 * and routes tile clicks and later sentiment updates. setData stores the display flags, picks the
 * header text and calls setupItems. setupItems either puts every tile into teaser mode or binds
 * tile n to related item n and records the bound items. onItemClick and
 * handleClientSentimentUpdated both use that recorded list, whose positions match tile positions,
 * so they only act after setData has run.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.relatedproducts;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.ClientSentimentDetailsModel;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphData;
import com.bralatro.android.mvp.factsheetsentiment.controls.relatedproducts.singlerelatedproduct.ClientSentimentSingleRelatedProductPresenter;
import com.bralatro.iphone.api.protos.attributes.RelatedClientSentimentTypeProto;

import java.util.ArrayList;
import java.util.List;

public class ClientSentimentRelatedProductsPresenter
        extends BasePresenter<IClientSEntimentRelatedProductsViewModel> {

    private final List<ClientSentimentSingleRelatedProductPresenter> controlPresenters;
    /**
     * Items bound to tiles by the last setupItems, in tile order; it is filled from index 0
     * without gaps, so list index equals tile index, and it stays empty in teaser mode.
     */
    private final List<ClientSentimentDetailsModel> relatedClientSentiments;
    /**
     * Fixed tile count; indices past the size of the tile presenter list are skipped.
     */
    private final int numberOfItems = 6;
    /**
     * Flags saved by setData and reused by handleClientSentimentUpdated, so refreshed graphs are
     * built with the same settings as the first ones.
     */
    private boolean showTeaser;
    private boolean showAllData;
    private boolean showTopData;


    public ClientSentimentRelatedProductsPresenter(final IClientSEntimentRelatedProductsViewModel viewModel, final List<ClientSentimentSingleRelatedProductPresenter> controlPresenters) {
        super(viewModel);
        this.relatedClientSentiments = new ArrayList<>();
        this.controlPresenters = controlPresenters;
    }

    public void setData(ProductModel productModel,
                        ClientSentimentModel clientSentimentModel,
                        boolean showTeaser,
                        boolean showAllData,
                        boolean showTopData) {
        this.showTeaser = showTeaser;
        this.showAllData = showAllData;
        this.showTopData = showTopData;

        // Teaser mode, a missing model or any related type other than ALSO_TRADED gives the
        // popular header; only a non-teaser ALSO_TRADED model gets the also-traded header.
        if (showTeaser || clientSentimentModel == null ||
                (clientSentimentModel.getRelatedClientSentimentType() != RelatedClientSentimentTypeProto.ALSO_TRADED)) {
            viewModel.setHeaderText(StringLiterals.instance.SENTIMENT_POPULAR.toString());
        }
        else {
            viewModel.setHeaderText(StringLiterals.instance.SENTIMENT_ALSO_TRADED.toString());
        }

        setupItems(productModel, clientSentimentModel);
    }

    private void setupItems(final ProductModel productModel, final ClientSentimentModel clientSentimentModel) {

        // Cleared first so clicks and updates never refer to a previous product's items; in teaser
        // mode it stays empty, which makes every click a no-op.
        this.relatedClientSentiments.clear();

        // Show the default teaser mode if the relevant flag indicates as such.
        if (null == clientSentimentModel || null == productModel || this.showTeaser) {

            for (int idx = 0 ; idx < this.numberOfItems ; ++idx) {

                if (idx < this.controlPresenters.size()) {

                    this.controlPresenters.get(idx).setupInsufficientDataMode(StringLiterals.instance.CS_TEASER_PRODUCT.toString());
                }
            }

            return;
        }

        final List<ClientSentimentDetailsModel> currentRelatedItems = clientSentimentModel.getRelatedClientSentimentDetails();

        for (int idx = 0 ; idx < this.numberOfItems ; ++idx) {

         // Controls without a related item get the insufficient data mode.
            if (!(idx < currentRelatedItems.size()) || !(idx < this.controlPresenters.size())) {

                    // No item for this control, so it is shown without a caption.
                    if (idx < this.controlPresenters.size()) {
                        this.controlPresenters.get(idx).setupInsufficientDataMode("");
                    }
                continue;
            }

            ClientSentimentDetailsModel clientItem = currentRelatedItems.get(idx);
            this.relatedClientSentiments.add(clientItem);
            // The graph reads sentiment for the related product code through the view model, while
            // the caption is built from the related item itself.
            this.controlPresenters.get(idx).setupData(createGraphControlData(clientItem.getProductCode(), this.showAllData, this.showTopData), getCaptionForSentiment(clientItem));
        }
    }

    private ClientSentimentCombinedDonutGraphData createGraphControlData(final ProductCode productCode, boolean showAllData, boolean showTopData) {
        return createGraphControlData(viewModel.getClientSentimentModelForProductCode(productCode), showAllData, showTopData);
    }

    private ClientSentimentCombinedDonutGraphData createGraphControlData(final ClientSentimentModel clientSentimentModel, boolean showAllData, boolean showTopData) {

        return new ClientSentimentCombinedDonutGraphData(clientSentimentModel.getClientSentimentData(), showAllData, showTopData, 5.0f, false);
    }

    private String getCaptionForSentiment(final ClientSentimentDetailsModel item) {

        // Name and extension are joined by a line break; a null name with extension "X" gives
        // "\nX", and when both are null the caption stays empty.
        String caption = "";

        String productName = item.getProductName();
        String productNameExt = item.getProductNameExt();

        if (null != productName) {

            caption += productName;
        }

        if (null != productNameExt) {
            caption += "\n" + productNameExt;
        }

        return caption;
    }

    public void onItemClick(final int controlIdx) {

        // Indices past the bound items, such as empty tiles or any tile in teaser mode, are
        // ignored.
        if (controlIdx < 0 || controlIdx >= this.relatedClientSentiments.size()) {

            return;
        }

        this.viewModel.setupSentimentFactsheetWithNewProduct(this.relatedClientSentiments.get(controlIdx));
    }

    public void handleClientSentimentUpdated(final ProductModel productModel) {

        // Nothing to update in teaser mode.
        if (null == productModel || this.showTeaser) {

            return;
        }

        int itemIdx = 0;

        // Every bound item with a matching code gets a fresh graph, so a product shown on several
        // tiles updates all of them; itemIdx advances on every item so it stays equal to the tile
        // index.
        for (final ClientSentimentDetailsModel item : this.relatedClientSentiments) {

            if (!productModel.getCode().equals(item.getProductCode())) {

                ++itemIdx;
                continue;
            }

            // Found one - update the graph data.
            if (itemIdx < this.controlPresenters.size()) {

                // Only the graph is refreshed; the one-argument setupData leaves the caption as it
                // was.
                this.controlPresenters.get(itemIdx).setupData(createGraphControlData(productModel.getClientSentiment(), this.showAllData, this.showTopData));
            }

            ++itemIdx;
        }
    }

    /**
     * The generic BaseData entry point does nothing; data arrives only through the five-argument
     * setData.
     */
    @Override
    public void setData(BaseData data) {

    }
}
