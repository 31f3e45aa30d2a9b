/*
 * Hosts a header and six single-product sentiment tiles, inflating a phone or tablet layout and
 * wiring each tile's click to its position index. It collects the six tile presenters in on-screen
 * order and hands that list to a ClientSentimentRelatedProductsPresenter, which fills the header
 * and tiles. The control answers the presenter's callbacks by reading sentiment from the shared
 * AppModel and by dispatching a navigation event when a clicked tile leads to a new product.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.relatedproducts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.FactsheetRelatedProductClickEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.product.ClientSentimentDetailsModel;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.mvp.factsheetsentiment.controls.relatedproducts.singlerelatedproduct.ClientSentimentSingleRelatedProductControl;
import com.bralatro.android.mvp.factsheetsentiment.controls.relatedproducts.singlerelatedproduct.ClientSentimentSingleRelatedProductPresenter;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.FactsheetSentimentViewModel;

import java.util.ArrayList;
import java.util.List;

public class ClientSentimentRelatedProductsControl
extends FrameLayout
implements IClientSEntimentRelatedProductsViewModel {

    TextView header;

    ClientSentimentSingleRelatedProductControl control1;

    ClientSentimentSingleRelatedProductControl control2;

    ClientSentimentSingleRelatedProductControl control3;

    ClientSentimentSingleRelatedProductControl control4;

    ClientSentimentSingleRelatedProductControl control5;

    ClientSentimentSingleRelatedProductControl control6;

    /**
     * Tile presenters in on-screen order; entry n matches click index n and the related-item index
     * the presenter uses, and the presenter keeps this same list object.
     */
    List<ClientSentimentSingleRelatedProductPresenter> controlPresenters = new ArrayList<>();
    private ClientSentimentRelatedProductsPresenter presenter;

    public ClientSentimentRelatedProductsControl(final Context context) {
        super(context);
        this.init(context);
    }

    public ClientSentimentRelatedProductsControl(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ClientSentimentRelatedProductsControl(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(final Context context) {
        // Inflate the view from the layout resource.
        final int layoutId = getLayoutId();
        // Inflation must come before the findViewById calls below, which look up children of the
        // inflated layout.
        inflate(context, layoutId, this);

        this.header = findViewById(R.id.related_products_header);

        this.control1 = findViewById(R.id.related_products_control_1);
        this.control2 = findViewById(R.id.related_products_control_2);
        this.control3 = findViewById(R.id.related_products_control_3);
        this.control4 = findViewById(R.id.related_products_control_4);
        this.control5 = findViewById(R.id.related_products_control_5);
        this.control6 = findViewById(R.id.related_products_control_6);

        // Each lambda reads the presenter only when a tile is clicked, which happens after
        // initPresenter has run at the end of init, so the field is set by then; the argument is
        // the tile's zero-based position.
        this.control1.setOnClickListener(view -> this.presenter.onItemClick(0));
        this.control2.setOnClickListener(view -> this.presenter.onItemClick(1));
        this.control3.setOnClickListener(view -> this.presenter.onItemClick(2));
        this.control4.setOnClickListener(view -> this.presenter.onItemClick(3));
        this.control5.setOnClickListener(view -> this.presenter.onItemClick(4));
        this.control6.setOnClickListener(view -> this.presenter.onItemClick(5));

        // Grouping runs before the presenter is built, so the list it receives already holds all
        // six tile presenters.
        groupControls();
        initPresenter();
    }

    private int getLayoutId() {

        // In the IDE preview the tablet check is skipped and the phone layout is always used;
        // otherwise tablets get the tablet layout.
        if (this.isInEditMode() || !(BuildConfigProvider.instance.isTablet())) {
            return R.layout.client_sentiment_related_products_layout;
        } else {
            return R.layout.client_sentiment_related_products_tablet_layout;
        }
    }

    private void groupControls() {

        // Clearing first keeps the list at exactly six entries if grouping runs again.
        this.controlPresenters.clear();
        this.controlPresenters.add(control1.getPresenter());
        this.controlPresenters.add(control2.getPresenter());
        this.controlPresenters.add(control3.getPresenter());
        this.controlPresenters.add(control4.getPresenter());
        this.controlPresenters.add(control5.getPresenter());
        this.controlPresenters.add(control6.getPresenter());
    }

    private void initPresenter() {
        this.presenter = new ClientSentimentRelatedProductsPresenter(this, this.controlPresenters);
    }

    @Override
    public ClientSentimentRelatedProductsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setHeaderText(final String text) {
        ViewHelper.setTextValue(this.header, text);
    }

    @Override
    public ClientSentimentModel getClientSentimentModelForProductCode(final ProductCode productCode) {
        // Sentiment comes from the product model held by the shared AppModel, not from data the
        // presenter was given.
        return AppModel.instance.getProductModel(productCode).getClientSentiment();
    }

    @Override
    public void setupSentimentFactsheetWithNewProduct(final ClientSentimentDetailsModel item) {

        // Items without a product code are ignored; otherwise the click event carries that code
        // together with the preset key of the shared factsheet sentiment view model.
        if (null != item.getProductCode()){
            FactsheetSentimentViewModel viewModel = AppModel.instance.factsheetSentimentViewModel;
            EventDispatcher.instance.dispatch(FactsheetRelatedProductClickEvent.create(item.getProductCode(), viewModel.getPresetKey()));
        }
    }
}
