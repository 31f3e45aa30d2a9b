/*
 * Picks one of three display modes for the main-product panel and drives the view, the four tile
 * presenters and the donut graph presenter to match. Non-teaser input is wrapped in a
 * ClientSentimentMainProductData whose change notifications, delivered on the scheduler from
 * schedulerHelper.mainThread(), run onDataChanged. That method chooses teaser, insufficient-data
 * or normal mode from how much of the sentiment model is present. At most one data subscription is
 * live at a time, because each new data object or teaser call disposes the previous one.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphData;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoBottomLeftPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoBottomRightPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoTopLeftPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoTopRightPresenter;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ClientSentimentMainProductPresenter extends BasePresenter<IClientSentimentMainProductViewModel> {
    private final ClientSentimentMainProductInfoTopRightPresenter topLeftInfoPresenter;
    private final ClientSentimentMainProductInfoTopLeftPresenter topRightInfoPresenter;
    private final ClientSentimentMainProductInfoBottomLeftPresenter bottomRightInfoPresenter;
    private final ClientSentimentMainProductInfoBottomRightPresenter bottomLeftInfoPresenter;
    private final ClientSentimentCombinedDonutGraphPresenter graphPresenter;
    private final ISchedulerHelper schedulerHelper;
    /**
     * Latest data handed to setData. Every mode method reads it, and it is kept even after teaser
     * mode drops the subscription.
     */
    private ClientSentimentMainProductData data;
    private Disposable dataSubscription;
    /**
     * One consumer is reused for every subscription. It ignores the object it receives and always
     * redraws from this.data.
     */
    private final Consumer<ClientSentimentMainProductData> dataChangeAction;

    public ClientSentimentMainProductPresenter(IClientSentimentMainProductViewModel viewModel, ClientSentimentMainProductInfoTopRightPresenter topLeftInfoPresenter, ClientSentimentMainProductInfoTopLeftPresenter topRightInfoPresenter, ClientSentimentMainProductInfoBottomLeftPresenter bottomRightInfoPresenter, ClientSentimentMainProductInfoBottomRightPresenter bottomLeftInfoPresenter, ClientSentimentCombinedDonutGraphPresenter graphPresenter, ISchedulerHelper schedulerHelper) {
        super(viewModel);
        this.dataSubscription = null;
        this.dataChangeAction = new Consumer<ClientSentimentMainProductData>() {
            public void accept(ClientSentimentMainProductData clientSentimentMainProductData) {
                ClientSentimentMainProductPresenter.this.onDataChanged();
            }
        };
        this.topLeftInfoPresenter = topLeftInfoPresenter;
        this.topRightInfoPresenter = topRightInfoPresenter;
        this.bottomRightInfoPresenter = bottomRightInfoPresenter;
        this.bottomLeftInfoPresenter = bottomLeftInfoPresenter;
        this.graphPresenter = graphPresenter;
        this.schedulerHelper = schedulerHelper;
    }

    /**
     * Throws ClassCastException for any BaseData that is not a ClientSentimentMainProductData. The
     * old subscription is disposed first, so notifications from a replaced data object can no
     * longer redraw the panel.
     */
    public void setData(BaseData data) {
        this.data = (ClientSentimentMainProductData) data;
        if (this.dataSubscription != null) {
            this.dataSubscription.dispose();
        }
        this.dataSubscription = this.data.subscribeToData(this.dataChangeAction, this.schedulerHelper.mainThread());
    }

    public void setData(ProductModel activeProduct, ClientSentimentModel clientSentimentModel, boolean teaserMode, boolean showAllData, boolean showTopData, boolean showLiveAccountOnly) {
        // The overlay is set in both branches. Teaser mode leaves this.data as it was but drops its
        // subscription, so later updates to the previous data no longer redraw the tiles.
        this.viewModel.setLiveAccountOnlyOverlayVisible(showLiveAccountOnly);
        if (teaserMode) {
            if (this.dataSubscription != null) {
                this.dataSubscription.dispose();
                this.dataSubscription = null;
            }
            showTeaserMode();
        } else {
            setData(new ClientSentimentMainProductData(activeProduct, clientSentimentModel, showAllData, showTopData));
        }
    }

    /**
     * Returns early until setData has stored data. Example: a null model gives teaser mode, a
     * model whose getClientSentimentData() is null gives insufficient-data mode, and a model with
     * data present gives normal mode.
     */
    private void onDataChanged() {
        if (this.data == null) {
            return;
        }
        if (this.data.getClientSentimentModel() == null) {
            showTeaserMode();
        } else if (this.data.getClientSentimentModel().getClientSentimentData() == null) {
            showInsufficientDataMode();
        } else {
            showNormalMode();
        }
    }

    /**
     * Unlike the other two modes, this leaves the tile presenters untouched and hides the label
     * wrapper instead.
     */
    private void showTeaserMode() {
        this.viewModel.hideInfoLabels();
        this.graphPresenter.setupInsufficientDataMode(8.0F, false);
    }

    private void showInsufficientDataMode() {
        this.viewModel.showInfoLabels();
        this.topLeftInfoPresenter.setupInsufficientDataMode(this.data);
        this.topRightInfoPresenter.setupInsufficientDataMode(this.data);
        this.bottomRightInfoPresenter.setupInsufficientDataMode(this.data);
        this.bottomLeftInfoPresenter.setupInsufficientDataMode(this.data);
        this.graphPresenter.setupInsufficientDataMode(8.0F, false);
    }

    private void showNormalMode() {
        this.viewModel.showInfoLabels();
        this.topLeftInfoPresenter.setupNormalMode(this.data);
        this.topRightInfoPresenter.setupNormalMode(this.data);
        this.bottomRightInfoPresenter.setupNormalMode(this.data);
        this.bottomLeftInfoPresenter.setupNormalMode(this.data);
        // The graph gets a new data object on each redraw, built from the same sentiment data and
        // flags that the tiles read.
        this.graphPresenter.setData(new ClientSentimentCombinedDonutGraphData(this.data.getClientSentimentModel().getClientSentimentData(), this.data.isShowAllData(), this.data.isShowTopData(), 8.0F, true));
    }

    /**
     * Applies the update only when the stored or the incoming product is null, or when the two are
     * equal. For example, stored A with incoming B is ignored, while stored A with incoming null
     * clears the product and redraws. The redraw reads the same model reference, so new figures
     * appear only if that model object has itself changed.
     */
    public void handleClientSentimentUpdated(ProductModel activeProduct) {
        if (this.data == null) {
            return;
        }
        if (this.data.getActiveProduct() == null || activeProduct == null || activeProduct.equals(this.data.getActiveProduct())) {
            this.data.setActiveProduct(activeProduct);
        }
    }
}
