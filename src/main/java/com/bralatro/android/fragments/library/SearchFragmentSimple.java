package com.bralatro.android.fragments.library;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.SimpleSearchFilterTypeAdapter;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FilterItemModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.search.FilterModel;
import com.bralatro.android.model.search.FilterValueModel;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.tasks.search.SearchStartSearchClickTask;
import com.bralatro.android.view.model.ProductSearchViewHandler;
import com.bralatro.android.view.model.ProductSearchViewModel;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;

import java.util.List;

/**
 * The Class SearchFragmentSimple.
 */
public class SearchFragmentSimple extends BaseFragment<ProductSearchViewModel> {
	
	/** The list view. */
	private ListView listView;
	
	/** The adapter. */
	private SimpleSearchFilterTypeAdapter adapter;
	
	/** The all button. */
	private RadioButton allButton;
	
	/** The forward button. */
	private RadioButton forwardButton;
	
	/** The cash button. */
	private RadioButton cashButton;
	
	/** The tab layout. */
	private TabLayout tabLayout;

	/**
	 *  Whether tab selections are forwarded to the activity.
	 */
	private boolean isTabsEnabled;
	
	/**
	 * The listener interface for receiving search filter click events.
	 */
	public interface SearchFragmentListener extends FragmentListener {
		
		/**
		 * On search filter clicked.
		 *
		 * @param filterItemModel the filter item model
		 */
		void onSearchFilterClicked(FilterItemModel filterItemModel);
	}
	
	/**
	 * Gets the model.
	 *
	 * @return the model
	 */
	public static ProductSearchViewModel getModel() {
		return AppModel.instance.library.searchViewModel;
	}
	
	/**
	 * Instantiates a new search fragment.
	 */
	public SearchFragmentSimple() {
		// This is the same shared search view model that SearchFragmentAdvanced uses.
		this.model = SearchFragmentSimple.getModel();
	}	

	/* (non-Javadoc)
	 * @see com.bralatro.android.fragments.BaseFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
				
		View view = inflater.inflate(R.layout.simple_search_screen, container, false);
				
		listView = (ListView) view.findViewById(R.id.list_view);

		tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
		tabLayout.addTab(tabLayout.newTab().setText(StringLiterals.instance.LIBRARY_TYPE_ALL.toString()).setTag(ProductSearchModel.SearchFilterType.ALL));
		tabLayout.addTab(tabLayout.newTab().setText(StringLiterals.instance.LIBRARY_TYPE_CASH.toString()).setTag(ProductSearchModel.SearchFilterType.CASH));
		tabLayout.addTab(tabLayout.newTab().setText(StringLiterals.instance.LIBRARY_TYPE_FORWARDS.toString()).setTag(ProductSearchModel.SearchFilterType.FORWARDS));
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Forwarding stays off until onSearchChangedEvent fills the list. The activity
				// must implement ProductTypeListener, or the cast throws.
				if(isTabsEnabled) {
					((ProductTypeListener)getActivity()).onTabClicked(tab);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

		// Every new view starts with forwarding off, so the select() call in activate is not
		// passed on before the list has data.
		isTabsEnabled = false;

		FilterModel filterModel = ProductSearchViewHandler.getFilterModelOfType(model, FilterCodeProto.TYPE_FILTER);
		
		AppModel.instance.library.filterViewModel.setActiveFilterModel(filterModel);
		
		setContentView(view, false);
		
		return view;
	}
	
	/* (non-Javadoc)
	 * @see com.bralatro.android.fragments.BaseFragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		BaseActivity activity = (BaseActivity) getActivity();
		activity.setActionBarTitle(StringLiterals.instance.MENU_LIBRARY.toString());
	}
	
	/* (non-Javadoc)
	 * @see com.bralatro.android.fragments.BaseFragment#activate()
	 */
	@Override
	protected void activate() {
		super.activate();
		
		// This connects in activate and disconnects in deactivate. The two calls must stay paired
		// so results are not delivered to an inactive fragment.
		AppModel.instance.library.searchResultsViewModel.searchResultChangedPort.connectObject(this);


		ProductSearchModel.SearchFilterType filterType = SearchFragmentSimple.getModel().getSearch().getFilterType();

		// Tabs are added in the order of the filter type constants
		tabLayout.getTabAt(filterType.ordinal()).select();

		// The adapter and click listener are created once per list view and kept across later activations.
		if (adapter == null || listView.getAdapter() != adapter) {
			setUpAdapter();
		}

    }

	private void setUpAdapter() {
		adapter = new SimpleSearchFilterTypeAdapter(getActivity(), R.layout.simple_search_cell);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any row click clears the search text and the advanced and range filters before
				// the new search starts.
				ProductSearchModel productSearchModel = model.getSearch();
				productSearchModel.setSearchString(null);
				productSearchModel.resetAdvancedFilters();
				productSearchModel.resetRangeFilters();

				view.setBackgroundColor(getResources().getColor(R.color.C7));
				// The first row is the "all products" entry
				position--;

				if (position >= 0) {
					FilterModel filterModel = FilterFragment.getModel().getActiveFilterModel();

					FilterValueModel filterValueModel;
					// In landscape the value is looked up in the main filter's list but set on the
					// active filter. The position must be inside the chosen list, or get() throws.
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						filterValueModel = FilterFragment.getModel().getMainFilterModel().getValues().get(position);
					} else {
						filterValueModel = filterModel.getValues().get(position);
					}

					if (filterValueModel != null) {
						filterModel.setSelectedValue(filterValueModel);
					}
				}

				// The fragment disconnects from the results port before the search is dispatched.
				SearchFragmentSimple.this.deactivate();
				SearchStartSearchClickTask task = new SearchStartSearchClickTask("", SearchFragmentSimple.this.model, SearchResultFragment.getModel());
				task.dispatch();
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.bralatro.android.fragments.BaseFragment#deactivate()
	 */
	@Override
	protected void deactivate() {
		super.deactivate();

		AppModel.instance.library.searchResultsViewModel.searchResultChangedPort.disconnectObject(this);
	}
	
	/**
	 * On search changed event.
	 *
	 * @param event the event
	 */
	@ModelDataBinding
	@SuppressWarnings("unused")
	public void onSearchChangedEvent(ProductSearchViewModel.SearchChangedEvent event) {

		// Events that arrive before activate has created the adapter are dropped.
		if (adapter == null) {
			return;
		}

		FilterValueModel filterValueModelForSpecialAtTopOfList;

		// With search text present and the adapter holding at least one row, the existing top row
		// is kept. Otherwise, a new all-products row is built carrying the current hit
		// count.
		if (event.value.getSearchString() != null && !event.value.getSearchString().isEmpty() && adapter.getCount() > 0) {
			filterValueModelForSpecialAtTopOfList = this.adapter.getItem(0);
		} else {
			filterValueModelForSpecialAtTopOfList = new FilterValueModel();
			filterValueModelForSpecialAtTopOfList.setModelId(StringLiterals.instance.PRODUCT_LIBRARY_ALL_PRODUCTS.toString());
			filterValueModelForSpecialAtTopOfList.setCount(event.value.getNumberOfHits());
		}

		adapter.clear();
		adapter.add(filterValueModelForSpecialAtTopOfList);

		FilterModel filterModel;
		// In landscape the list shows the main filter's values; in portrait it shows the active
		// filter's values.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			filterModel = FilterFragment.getModel().getMainFilterModel();
		} else {
			filterModel = FilterFragment.getModel().getActiveFilterModel();
		}

		if (filterModel != null && filterModel.getValues() != null) {
			for (FilterValueModel value : filterModel.getValues()) {
				this.adapter.add(value);
			}

			// Tab forwarding is switched on only once a filter with values has filled the list.
			isTabsEnabled = true;
		}

		if (BuildConfigProvider.instance.isTablet()) {
			updateFilterView();
		}

		this.adapter.notifyDataSetChanged();
	}

	public void updateFilterView(){
		List<FilterValueModel> activeFilterList = FilterFragment.getModel().getActiveFilterModel().getValues();

		// Fill the list first if it is empty
		if(adapter.getCount() == 0) {
			// This rebuild always adds the top row, so getItem(0) below has a row to read. The
			// nested call reaches this method again with a non-empty adapter, so it does not
			// recurse further.
			onSearchChangedEvent(new ProductSearchViewModel.SearchChangedEvent(null, AppModel.instance.library.searchViewModel.getSearch()));
		}

		FilterValueModel allTypeProduct = adapter.getItem(0);

		// With two or more active values, the all-products row is marked selected and every main
		// value is cleared. With exactly one, only the equal main value is marked. With none, the
		// selection is left unchanged.
		if(activeFilterList.size() > 1) {

			List<FilterValueModel> mainFilterList = FilterFragment.getModel().getMainFilterModel().getValues();

			for (FilterValueModel element : mainFilterList) {
				element.setSelected(false);
			}
			allTypeProduct.setSelected(true);
		}
		else if(activeFilterList.size() == 1)
		{
			FilterValueModel activeFilter = activeFilterList.get(0);

			allTypeProduct.setSelected(false);
			List<FilterValueModel> mainFilterList = FilterFragment.getModel().getMainFilterModel().getValues();

			for (FilterValueModel element : mainFilterList) {
				boolean isTheSame = activeFilter.equals(element);
				element.setSelected(isTheSame);
			}
		}

		adapter.notifyDataSetChanged();
	}

	public interface ProductTypeListener {
		void onTabClicked(TabLayout.Tab tab);
	}
}
