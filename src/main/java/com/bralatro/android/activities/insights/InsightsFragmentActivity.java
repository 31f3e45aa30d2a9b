/*
 * Hosts the insights screen around one InsightsFragment, which the activity keeps so that the
 * menu, back navigation and related-products action can query it. The menu shows a
 * related-products item whose visibility the fragment decides, and choosing that item turns the
 * fragment's current news products into a dispatched event. As a news-fragment listener, the
 * activity answers the two Reuters buttons with events that open configured pages inside the app,
 * titled with the activity model's title.
 */
package com.bralatro.android.activities.insights;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.content.InsightsShowResultEvent;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.fragments.insights.InsightsFragment;
import com.bralatro.android.fragments.news.NewsFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.view.model.ActivityModel;

public class InsightsFragmentActivity extends BaseFragmentActivity implements NewsFragment.NewsFragmentListener {

    public static ActivityModel getModel() {
        return AppModel.instance.insightsActivityModel;
    }

    public InsightsFragmentActivity() {
        super();
        this.model = getModel();
    }

    @Override
    public BaseActivity.ActionBarPosition getActionBarPosition() {
        return BaseActivity.ActionBarPosition.AB_INSIGHTS;
    }

    /**
     * Created in onCreate; the menu, option and back handlers read it, so they rely on onCreate
     * having run first.
     */
    private InsightsFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = new InsightsFragment();
        this.addRootFragment(fragment, StringLiterals.instance.MENU_INSIGHTS.toString());
    }

    protected void showMenuItems(Menu menu) {

        // Base items are set up first; then the related-products item is retitled and shown only
        // when the fragment reports it should be.
        super.showMenuItems(menu);

        MenuItem menuItem = menu.findItem(R.id.action_related_products);
        menuItem.setTitle(StringLiterals.instance.MODULE_INSIGHTS_RELATED_PRODUCTS.toString());
        menuItem.setVisible(fragment.showRelatedButton());

    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_related_products: {
                NewsModel newsModel = this.fragment.getNewsModel();
                // The event is dispatched only for a non-null news model with at least one
                // product; a null or empty product list falls through to the base handler, so the
                // click is not consumed here.
                if (newsModel != null && newsModel.getProducts() != null && newsModel.getProducts().size() > 0) {
                    InsightsShowResultEvent event = InsightsShowResultEvent.create(newsModel.getProducts());
                    EventDispatcher.instance.dispatch(event);
                    return true;
                } else {
                    return super.onOptionsItemSelected(item);
                }

            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean goBackInternal() {
        // Whether back is handled inside the screen is decided by the fragment alone.
        return this.fragment.goBackInternal();
    }

    @Override
    public void reuterButtonClicked() {
        String titleStr = this.model.getTitle();

        EventDispatcher.instance.dispatch(
                OpenInternalWebPageEvent.create(AppConfigurationUtil.instance.reutersWebSiteURL(), titleStr));
    }

    @Override
    public void reuterRestrictionButtonClicked() {
        final String title = model.getTitle();
        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(
                AppConfigurationUtil.instance.reutersRestrictionURL(), title));
    }
}
