/*
 * Screen that shows news in a single root fragment and records a news screen view in analytics on
 * every resume. Back presses are delegated to that fragment. Two listener callbacks each open an
 * internal web page, one for the news site and one for its restriction page, using the activity
 * model's title.
 */
package com.bralatro.android.activities.news.tablet;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.fragments.news.NewsFragmentNonWidget;
import com.bralatro.android.interfaces.NewsFragmentListener;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.view.model.ActivityModel;

public class NewsFragmentTabletActivity extends BaseFragmentActivity implements NewsFragmentListener {

	/**
	 * Kept so that goBackInternal can delegate to it; it is set in onCreate, before any back press
	 * can reach this activity.
	 */
	private NewsFragmentNonWidget fragment;
	
	public static ActivityModel getModel() {
		return AppModel.instance.newsActivityModel;
	}

	public NewsFragmentTabletActivity() {
		model = getModel();
	}

	@Override
	public ActionBarPosition getActionBarPosition() {
		return ActionBarPosition.AB_NEWS;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.fragment = new NewsFragmentNonWidget();
        this.addRootFragment(this.fragment, StringLiterals.instance.MENU_NEWS.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();

		// Runs on every resume, so returning to the screen records another screen view.
		InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.News.INSTANCE);
	}

    @Override
    public boolean goBackInternal() {
        // Whether back was consumed is decided entirely by the news fragment.
        return this.fragment.goBackInternal();
    }

	@Override
	public void reuterButtonClicked() {
		String title = model.getTitle();

		// Both button callbacks send the same event type with the model title and differ only in
		// which configured URL they pass.
		EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(
				AppConfigurationUtil.instance.reutersWebSiteURL(),
				title));
	}

	@Override
	public void reuterRestrictionButtonClicked() {
		String title= model.getTitle();

		EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(
				AppConfigurationUtil.instance.reutersRestrictionURL(),
				title));
	}
}
