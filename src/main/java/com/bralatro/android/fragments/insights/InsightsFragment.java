/*
 * Adapts the inherited news list-and-detail screen for insights. It restyles the content and list,
 * subscribes through insights-specific events, and builds rows as InsightsItemWidget cells,
 * highlighted when their content ID equals selectedContentId. In the DETAIL state the right menu
 * button shows the related-products label and is enabled only when the current item has products.
 * Clicking it dispatches those products in an InsightsShowResultEvent. The current item is read
 * from data at getCurrentItemIndex(), and showing detail content or leaving the detail states
 * invalidates the activity's options menu.
 */
package com.bralatro.android.fragments.insights;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.MLString;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.content.InsightsShowResultEvent;
import com.bralatro.android.events.news.NewsSubscriptionEvent;
import com.bralatro.android.fragments.news.NewsFragment;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.InsightsItemWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.List;

public class InsightsFragment extends NewsFragment {

    //============================================================================================
    // region Fragment LifeCycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs the inherited view setup before content and listView are restyled below.
        super.onCreateView(inflater, container, savedInstanceState);

        content.setStyle(CSSStyles.instance.insightsBackground);
        listView.setStyle(CSSStyles.instance.insightsList);

        // The screen starts with no right button title; newContentDisplayed sets one only in
        // DETAIL.
        setRightButtonTitle(null);

        return getContentView();
    }

    // endregion

    //============================================================================================
    // region NewsFragment

    protected void subscribeToContent() {
        eventDispatcher.dispatch(NewsSubscriptionEvent.subscribeForInsights());
    }

    protected void unbsubscribeToContent() {
        eventDispatcher.dispatch(NewsSubscriptionEvent.unsubscribeForInsights());
    }

    @Override
    protected ASimpleDataSource<?, NewsModel> createDataSource() {
        return new ASimpleDataSource<InsightsItemWidget, NewsModel>("INSIGHTS_WIDGET") {
            @Override
            public InsightsItemWidget createObject(String identifier) {
                return new InsightsItemWidget(identifier);
            }

            @Override
            public void objectCreated(InsightsItemWidget object, NewsModel data) {
                object.setModel(data);
                // A null selection leaves every row unhighlighted; otherwise only the row whose
                // content ID matches is lit.
                object.setCellHilighted(selectedContentId != null && selectedContentId.equals(data.getContentID()));
            }
        };
    }

    @Override
    protected void refreshListHilightedItem() {
        // Only visible rows are refreshed here; rows bound later take their highlight from
        // objectCreated.
        List<Integer> selectedIndexes = listView.getVisibleRowIndexes();
        for (Integer index : selectedIndexes) {
            InsightsItemWidget w = (InsightsItemWidget) listView.getWidgetAtIndex(index);
            // The null-model check keeps a row without a model from being compared and leaves it
            // unhighlighted.
            w.setCellHilighted(selectedContentId != null && w.getModel() != null && selectedContentId.equals(w.getModel().getContentID()));
        }

    }

    @Override
    protected void newContentDisplayed() {
        super.newContentDisplayed();
        if (getCurrentState().equals(State.DETAIL)) {
            setRightButtonTitle(StringLiterals.instance.MODULE_INSIGHTS_RELATED_PRODUCTS);
        }
        else {
            setRightButtonTitle(null);
        }
        // The size check keeps getNewsModel from indexing an empty list; with no data the enabled
        // state is left unchanged.
        if (data.size() > 0) {
            NewsModel dt = getNewsModel();
            setRightButtonEnabled(dt != null && dt.getProducts() != null && dt.getProducts().size() > 0);
        }
    }

    @Override
    protected void showNewsContentWithModel(NewsModel currentData) {
        super.showNewsContentWithModel(currentData);
        ((BaseActivity) getActivity()).supportInvalidateOptionsMenu();
    }

    @Override
    protected void setState(State state) {
        super.setState(state);

        // Entering DETAIL or DETAIL_PENDING does not invalidate the menu here, because
        // showNewsContentWithModel does so once content is shown.
        if (!currentState.equals(State.DETAIL) && !currentState.equals(State.DETAIL_PENDING)) {
            ((BaseActivity) getActivity()).supportInvalidateOptionsMenu();
        }
    }

    public boolean showRelatedButton() {

        boolean res = getCurrentState().equals(State.DETAIL);

        // enable only if state is detail and there is a product associated
        if (res && data.size() > 0) {
            NewsModel d = getNewsModel();
            res = res && d != null &&
                    d.getProducts() != null &&
                    d.getProducts().size() > 0;
        }

        return res;
    }


    @Override
    protected void newContentHident() {
        super.newContentHident();

        // Hiding the content clears the title, as in the non-detail states.
        setRightButtonTitle(null);
    }

    @Override
    public void mainMenuRightButtonClicked() {
        NewsModel d = getNewsModel();
        // This is the same product check as showRelatedButton, so a click on an item without
        // products dispatches nothing.
        if (d != null && d.getProducts() != null && d.getProducts().size() > 0) {
            EventDispatcher.instance.dispatch(InsightsShowResultEvent.create(d.getProducts()));
        }
    }

    public NewsModel getNewsModel() {
        // Expects getCurrentItemIndex() to be a valid index into data; newContentDisplayed and
        // showRelatedButton check first that data is non-empty.
        return data.get(getCurrentItemIndex());
    }

    @Override
    protected void subscribeToContent(List<ProductCode> productCodes) {
        // The product codes are ignored; this sends the same insights subscription as the
        // no-argument overload.
        eventDispatcher.dispatch(NewsSubscriptionEvent.subscribeForInsights());
    }

    @Override
    protected MLString getLoadingContentText() {
        return StringLiterals.instance.INSIGHTS_LOADING_INSIGHTS;
    }

    @Override
    protected MLString getNoContentText() {
        return StringLiterals.instance.INSIGHTS_NO_INSIGHTS;
    }

    // endregion
}
