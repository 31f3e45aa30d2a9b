/*
 * Hosts the news screen: one NewsFragment is added as the root under the localized news title, and
 * back presses are delegated to it. As that fragment's listener, the activity answers the two
 * Reuters buttons by dispatching events that open configured pages inside the app.
 */
package com.bralatro.android.activities.news;

import android.os.Bundle;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.fragments.news.NewsFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class NewsFragmentActivity extends BaseFragmentActivity implements NewsFragment.NewsFragmentListener {

    public static ActivityModel getModel() {
        return AppModel.instance.newsActivityModel;
    }

    public NewsFragmentActivity() {
        super();

        this.model = getModel();
    }

    @Override
    public BaseActivity.ActionBarPosition getActionBarPosition() {
        return BaseActivity.ActionBarPosition.AB_NEWS;
    }

    /**
     * Set in onCreate; goBackInternal reads it, so it is null until onCreate runs.
     */
    private NewsFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = new NewsFragment();
        this.addRootFragment(fragment, StringLiterals.instance.MENU_NEWS.toString());
    }

    @Override
    public boolean goBackInternal() {
        return this.fragment.goBackInternal();
    }

    @Override
    public void reuterButtonClicked() {
        // The page title comes from the activity model bound in the constructor, and the URL comes
        // from app configuration.
        String titleStr = this.model.getTitle();

        EventDispatcher.instance.dispatch(
                OpenInternalWebPageEvent.create(AppConfigurationUtil.instance.reutersWebSiteURL(), titleStr));
    }

    @Override
    public void reuterRestrictionButtonClicked() {
        // Same pattern as the main Reuters button, but with the restriction URL.
        final String title = model.getTitle();
        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(
                AppConfigurationUtil.instance.reutersRestrictionURL(), title));
    }
}
