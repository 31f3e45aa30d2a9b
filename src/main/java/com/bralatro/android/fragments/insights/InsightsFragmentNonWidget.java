/*
 * Shows insights as a news list in the insight list style and adds an options menu on non-tablet
 * builds. The menu's related-products item shows only while a detail item with products is open.
 * Menu visibility is refreshed by invalidating the activity's options menu whenever content is
 * shown or the state leaves detail. Related products are sent out as an InsightsShowResultEvent.
 * Subscription ignores the given product codes and asks for insights instead.
 */
package com.bralatro.android.fragments.insights;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.base.MLString;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.enums.ListStyle;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.content.InsightsShowResultEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.news.NewsSubscriptionEvent;
import com.bralatro.android.fragments.news.NewsFragmentNonWidget;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.NewsModel;

import java.util.List;

public class InsightsFragmentNonWidget extends NewsFragmentNonWidget {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter comes from the superclass view creation, so the style can only be set after
        // super.onCreateView.
        adapter.setStyle(ListStyle.INSIGHT);
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the wide-mode flag so a paused fragment does not keep showing a wide-mode item
        // when it resumes.
        wideModeDisplayedItem = false;
    }

    @Override
    protected void newContentDisplayed() {
        super.newContentDisplayed();
    }

    @Override
    protected void showNewsContentWithModel(NewsModel model) {
        super.showNewsContentWithModel(model);
        // Forces onCreateOptionsMenu to run again so the related button's visibility matches the
        // newly shown model.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // tablet does not use menu
        if (BuildConfigProvider.instance.isTablet()) {
            return;
        }

        inflater.inflate(R.menu.menu_insights, menu);
        MenuItem item = menu.findItem(R.id.action_related_products);
        item.setTitle(StringLiterals.instance.MODULE_INSIGHTS_RELATED_PRODUCTS.toString());
        // Visibility is recomputed on each menu rebuild from the current state and model.
        item.setVisible(shouldShowRelatedButton());

        if (AppConfigurationUtil.instance.showNotificationsModule()) {
            item = menu.findItem(R.id.action_notification_bell);
            item.setVisible(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_related_products:
                NewsModel model = getNewsModel();
                // Only a model with at least one product is handled here and returns true;
                // otherwise the case breaks and the superclass decides.
                if (model != null && model.getProducts() != null && model.getProducts().size() > 0) {
                    EventDispatcher.instance.dispatch(InsightsShowResultEvent.create(model.getProducts()));
                    return true;
                }
                break;
            // The bell dispatches on the UI path, then still falls through to the superclass
            // handler below.
            case R.id.action_notification_bell:
                EventDispatcher.instance.dispatchUI(NavigateEvent.create(Activities.NOTIFICATIONS_MAIN_SETTINGS));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setState(State state) {
        super.setState(state);
        // States other than DETAIL and DETAIL_PENDING hide the related button, so the menu is
        // rebuilt; the detail states rebuild it through showNewsContentWithModel instead.
        if (!currentState.equals(State.DETAIL) && !currentState.equals(State.DETAIL_PENDING)) {
            getActivity().invalidateOptionsMenu();
        }
    }

    public boolean shouldShowRelatedButton() {
        // For example, in DETAIL with three items loaded and the current model having two products
        // the result is true. In any other state, with no data, or with a null or empty product
        // list, it is false.
        boolean isDetail = getCurrentState().equals(State.DETAIL);
        if (isDetail && data.size() > 0) {
            NewsModel model = getNewsModel();
            isDetail &= model != null && model.getProducts() != null && model.getProducts().size() > 0;
        }
        return isDetail;
    }

    @Override
    protected void newContentHident() {
        super.newContentHident();
    }

    public void mainMenuRightButtonClicked() {
        NewsModel model = getNewsModel();
        if (model != null && model.getProducts() != null && model.getProducts().size() > 0) {
            EventDispatcher.instance.dispatch(InsightsShowResultEvent.create(model.getProducts()));
        }
    }

    public NewsModel getNewsModel() {
        // Looks up the item at the current index in the loaded data; callers null-check the result
        // before use.
        return data.get(getCurrentItemIndex());
    }

    @Override
    protected void subscribeToContent(List<ProductCode> ids) {
        // The product codes are not used; the subscription is always for insights as a whole.
        EventDispatcher.instance.dispatch(NewsSubscriptionEvent.subscribeForInsights());
    }

    @Override
    protected MLString getNoContentText() {
        return StringLiterals.instance.INSIGHTS_NO_INSIGHTS;
    }

    protected MLString getLoadingContentText() {
        return StringLiterals.instance.INSIGHTS_LOADING_INSIGHTS;
    }


    @Override
    protected boolean getHeaderVisibility() {
        // The list header is always hidden for insights.
        return false;
    }

}
