/*
 * Tablet Insights screen that hosts an InsightsFragmentNonWidget as its root fragment and passes
 * back navigation, menu state and link clicks to and from it. The shared insights activity model
 * is attached in the constructor, so its title is ready for the Reuters link handlers. The
 * related-products menu item is visible only when the fragment allows it. Tapping it publishes the
 * current news item's products as a search result through the event dispatcher. Every resume logs
 * an Insights screen view.
 */
package com.bralatro.android.activities.insights.tablet;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.content.InsightsShowResultEvent;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.fragments.insights.InsightsFragmentNonWidget;
import com.bralatro.android.interfaces.NewsFragmentListener;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.ProductListViewModel;

public class InsightsFragmentTabletActivity extends BaseFragmentActivity implements NewsFragmentListener {
    /**
     * Created in onCreate, and goBackInternal, showMenuItems and onOptionsItemSelected dereference
     * it, so they assume onCreate has already run.
     */
    private InsightsFragmentNonWidget fragment;

    /**
     * Static so other code can reach the same shared model without an instance; the constructor
     * uses it as well.
     */
    public static ActivityModel getModel() {
        return AppModel.instance.insightsActivityModel;
    }

    public InsightsFragmentTabletActivity() {
        super();
        // Assigned before onCreate, so base-class code and the Reuters handlers that call
        // model.getTitle() see this model.
        this.model = getModel();
    }

    @Override
    public ActionBarPosition getActionBarPosition() {
        return ActionBarPosition.AB_INSIGHTS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.fragment = new InsightsFragmentNonWidget();
        Bundle bundle = new Bundle();
        // Sets preserveOriginalFormatting to true in the fragment's arguments; the fragment
        // decides how to use it.
        bundle.putBoolean("preserveOriginalFormatting", true);
        fragment.setArguments(bundle);

        addRootFragment(fragment, StringLiterals.instance.MENU_INSIGHTS.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked in onResume rather than onCreate, so a screen view is counted each time the
        // activity comes back to the foreground.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.Insights.INSTANCE);
    }

    @Override
    public boolean goBackInternal() {
        // Back handling is left entirely to the fragment, and its boolean result is returned
        // unchanged.
        return this.fragment.goBackInternal();
    }

    @Override
    protected void showMenuItems(Menu menu) {
        super.showMenuItems(menu);

        // findItem returns null for an id the menu lacks, so this assumes the base menu contains
        // action_related_products.
        MenuItem item = menu.findItem(R.id.action_related_products);
        item.setTitle(StringLiterals.instance.MODULE_INSIGHTS_RELATED_PRODUCTS.toString());
        // Visibility follows the fragment's current state and is recomputed each time the menu is
        // rebuilt.
        item.setVisible(fragment.shouldShowRelatedButton());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_related_products) {
            NewsModel newsModel = this.fragment.getNewsModel();
            // The click is consumed only when there is at least one related product. A null news
            // model, a null list or an empty list falls through to the base handler.
            if (newsModel != null && newsModel.getProducts() != null && newsModel.getProducts().size() > 0) {
                // Marks the shared search results as related products before the event is
                // dispatched.
                AppModel.instance.library.searchResultsViewModel.setProductListType(ProductListViewModel.ProductListType.PRODUCT_LIST_TYPE_RELATED_PRODUCTS);
                EventDispatcher.instance.dispatch(InsightsShowResultEvent.create(newsModel.getProducts()));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void reuterButtonClicked() {
        // The insights model's title is passed as the page's source name, and the restriction
        // handler below does the same.
        String sourceName = this.model.getTitle();
        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(AppConfigurationUtil.instance.reutersWebSiteURL(), sourceName));
    }

    @Override
    public void reuterRestrictionButtonClicked() {
        String sourceName = this.model.getTitle();
        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(AppConfigurationUtil.instance.reutersRestrictionURL(), sourceName));
    }
}
