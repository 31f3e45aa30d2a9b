/*
 * Tablet screen for the library that splits the window into a left pane for search results and a
 * right pane that starts with a factsheet overview. After the panes are sized in onCreate, the
 * activity listens for show-result events from the shared search model and pushes a fresh result
 * fragment on each one. Filter callbacks pop the back stack and dispatch a task that applies the
 * chosen filter value to the search and result models. The showResult connection made in onCreate
 * is undone in onDestroy.
 */
package com.bralatro.android.activities.library.tablet;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.activities.BaseFragmentActivityTablet;
import com.bralatro.android.base.Settings;
import com.bralatro.android.fragments.factsheet.FactsheetOverviewFragment;
import com.bralatro.android.fragments.library.FilterFragment;
import com.bralatro.android.fragments.library.SearchFragmentSimple;
import com.bralatro.android.fragments.library.SearchResultFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FilterItemModel;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.tasks.search.SearchFilterChangeTask;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.ProductSearchViewHandler;
import com.bralatro.android.view.model.SearchShowResult;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;

@Deprecated
public class SearchResultFragmentTabletActivity extends BaseFragmentActivityTablet implements SearchFragmentSimple.SearchFragmentListener, FilterFragment.FilterFragmentListener {

	private SearchResultFragment searchResultFragment;
	
	public static ActivityModel getModel() {
		return AppModel.instance.libraryActivityModel;
	}

	/**
	 * Sets the shared library activity model at construction, so it is in place before any
	 * lifecycle callback runs.
	 */
	public SearchResultFragmentTabletActivity() {
		model = getModel();
	}

	@Override
	public ActionBarPosition getActionBarPosition() {
		return ActionBarPosition.AB_LIBRARY;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The left pane's layout width is taken as system dips and converted in place; the right
		// pane is sized from it afterwards, so this order matters.
		View leftFrame = this.getContentView().findViewById(com.bralatro.android.R.id.left_pane);
		ViewGroup.LayoutParams layout = leftFrame.getLayoutParams();
		layout.width = convertSystemDipsToCustomDips(layout.width);
		leftFrame.setLayoutParams(layout);

		View rightFrame = this.findViewById(com.bralatro.android.R.id.right_pane);
		ViewGroup.LayoutParams layoutRight = rightFrame.getLayoutParams();
		// The right pane fills whatever width is left, for example a 1280 px screen with a 400 px
		// left pane gives 880 px.
		layoutRight.width = Settings.dm.widthPixels - layout.width;
		rightFrame.setLayoutParams(layoutRight);
		
		// Registers this activity as the receiver of showResult events, which then arrive in
		// receive; it must be disconnected in onDestroy.
		SearchFragmentSimple.getModel().showResult.connect(this);

		searchResultFragment = new SearchResultFragment();
		// The result fragment is the root of the left pane, and the factsheet overview is the root
		// of the right pane.
		this.addRootLeftFragment(searchResultFragment, "Search Result");
		
		this.addRootRightFragment(new FactsheetOverviewFragment(), "Factsheet Overview");
	}

	@Override
	protected void onDestroy() {
		SearchFragmentSimple.getModel().showResult.disconnect(this);
		super.onDestroy();
	}

	@Override
	public void onFilterSelected(String valueId) {

		// Both branches pop one back-stack entry before the filter task is dispatched.
		FragmentManager fragmentManager = getSupportFragmentManager();
		
		if(ProductSearchViewHandler.canDisplayProductForModel(SearchFragmentSimple.getModel()))
		{
			fragmentManager.popBackStack();
		}
		else
		{
			fragmentManager.popBackStack();
		}

		SearchFilterChangeTask task = new SearchFilterChangeTask(SearchFragmentSimple.getModel(), SearchResultFragment.getModel(), true);
		// The filter code comes from whichever filter model is currently active in the library's
		// filter view model.
		task.setFilter(AppModel.instance.library.filterViewModel.getActiveFilterModel().getFilterCode());
		task.setSelectedValueId(valueId);
		task.dispatch();
	}
	

	@Override
	public void receive(SearchShowResult t) {
		// Every show-result event pushes a new result fragment onto the right pane's stack rather
		// than reusing one.
		pushRightFragment(new SearchResultFragment(), "SearchResult");		
	}

	public void onSearchResultChanged(SearchResultFragment frag 
			) {

		// Only an empty result set opens the filter pane, preset to the type filter.
		if (frag.hasNoResults()) {
			FilterFragment f = new FilterFragment();
			f.setActiveFilterModel(FilterCodeProto.TYPE_FILTER);
			pushRightFragment(f, "Filter");
		}
	}

	@Override
	public void onSearchFilterClicked(FilterItemModel item) {
		// Replaces the right pane's current fragment instead of pushing, so no extra back-stack
		// entry is added here.
		replaceRightFragment(new FilterFragment(), "Filter");
	}
}
