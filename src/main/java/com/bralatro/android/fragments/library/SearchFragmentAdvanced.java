/*
 * Builds the advanced library search screen, with an All/Cash/Forwards radio group, a list of
 * filter rows and an apply button that shows hit counts. onCreateView inflates the views and makes
 * the type filter the active filter model. onActivityCreated then attaches the list adapter.
 * receive handles search-changed events: it rebuilds the filter rows from the search model and
 * refreshes the button. Row clicks may switch the active filter model, and each in-range click is
 * passed to every registered listener.
 */
package com.bralatro.android.fragments.library;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.AdvancedSearchFilterTypeAdaptor;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FilterItemModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.search.FilterModel;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.ProductSearchViewHandler;
import com.bralatro.android.view.model.ProductSearchViewModel;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Class SearchFragmentAdvanced.
 */
public class SearchFragmentAdvanced extends BaseFragment<ProductSearchViewModel> {

	/** The filters. */
	private List<FilterItemModel> filters = new ArrayList<>();
	
	/** The list view. */
	private ListView listView;
	
	/** The adapter. */
	private AdvancedSearchFilterTypeAdaptor adapter;

	/** The all button. */
	private RadioButton allButton;
	
	/** The forward button. */
	private RadioButton forwardButton;
	
	/** The cash button. */
	private RadioButton cashButton;
	
	/** The radio group. */
	private RadioGroup radioGroup;
	
	/** The apply button. */
	private Button applyButton;
	
	/**
	 * Instantiates a new search fragment advanced.
	 */
	public SearchFragmentAdvanced() {
		// The model is the app-wide singleton that SearchFragmentSimple.getModel also returns, so
		// both search fragments read and change one search state.
		model = SearchFragmentAdvanced.getModel();
	}
		
	/**
	 * Gets the model.
	 *
	 * @return the model
	 */
	public static ProductSearchViewModel getModel() {
		return AppModel.instance.library.searchViewModel;
	}
	
	/* (non-Javadoc)
	 * @see com.bralatro.android.fragments.BaseFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View view = inflater.inflate(R.layout.advanced_search_screen, container, false);
		
		listView = (ListView) view.findViewById(R.id.list_view);
		
		radioGroup = (RadioGroup) view.findViewById(R.id.libraryRadioSelectionGroup);
		allButton = (RadioButton) radioGroup.findViewById(R.id.libraryRadioAllButton);
		ViewHelper.setTextValue(allButton, StringLiterals.instance.LIBRARY_TYPE_ALL.toString());
		
		cashButton = (RadioButton) radioGroup.findViewById(R.id.libraryRadioCashButton);
		ViewHelper.setTextValue(cashButton, StringLiterals.instance.LIBRARY_TYPE_CASH.toString());
		
		forwardButton = (RadioButton) radioGroup.findViewById(R.id.libraryRadioForwardsButton);
		ViewHelper.setTextValue(forwardButton, StringLiterals.instance.LIBRARY_TYPE_FORWARDS.toString());
		
		applyButton = (Button) view.findViewById(R.id.applyButton);
		ViewHelper.setTextValue(applyButton, StringLiterals.instance.ADVANCED_SEARCH_APPLY.toString());
		
		// Each time the view is created, the type filter becomes the active filter model in the
		// shared filter view model, so filter selection starts from the type filter.
		FilterModel filterModel = ProductSearchViewHandler.getFilterModelOfType(model, FilterCodeProto.TYPE_FILTER);
		
		AppModel.instance.library.filterViewModel.setActiveFilterModel(filterModel);
		
		setContentView(view, false);
		
		return view;
	}
	
	/* (non-Javadoc)
	 * @see com.bralatro.android.fragments.BaseFragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The adapter is created only here, after the view exists; receive clears and refills this
		// adapter, so it relies on this method having run first.
		adapter = new AdvancedSearchFilterTypeAdaptor(getActivity(), R.layout.advanced_search_cell);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The bounds are checked against filters, which receive copies into the adapter in
				// the same order, so a list position indexes the same row; positions outside it
				// are ignored.
				if (position >= 0 && position < filters.size()) {
					FilterItemModel filterItemModel = filters.get(position);

					// Only rows with the filter-select activity and a non-null filter model change
					// the active filter; performance-select rows never do, though listeners still
					// hear about them.
					if (!filterItemModel.activity.equals(Activities.LIBRARY_PERFORMANCE_SELECT)) {
						if (filterItemModel.filterModel != null) {
							if (filterItemModel.activity == Activities.LIBRARY_FILTER_SELECT) {
								FilterFragment.getModel().setActiveFilterModel(filterItemModel.filterModel);
							}
						}
					}

					// Each listener is cast to SearchFragmentSimple.SearchFragmentListener, so
					// anything registered here must implement that interface or the cast throws.
					for (Iterator iterator = SearchFragmentAdvanced.this.listeners.iterator(); iterator.hasNext();) {
						((SearchFragmentSimple.SearchFragmentListener) iterator.next()).onSearchFilterClicked(filterItemModel);
					}
				}
			}
		});
		
	}
	
	/* (non-Javadoc)
	 * @see com.bralatro.android.fragments.BaseFragment#activate()
	 */
	@Override
	protected void activate() {
		super.activate();
		// The filter type is read through SearchFragmentSimple.getModel, which returns the same
		// view model this fragment holds.
		ProductSearchModel.SearchFilterType filterType = SearchFragmentSimple.getModel().getSearch().getFilterType();
		
		switch (filterType) {
			case ALL: {
				radioGroup.check(R.id.libraryRadioAllButton);
				break;
			}
			case CASH: {
				radioGroup.check(R.id.libraryRadioCashButton);
				break;
			}
			case FORWARDS: {
				radioGroup.check(R.id.libraryRadioForwardsButton);
				break;
			}
			// Any other filter type falls back to the All button.
			default: {
				radioGroup.check(R.id.libraryRadioAllButton);
				break;
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.bralatro.android.fragments.BaseFragment#deactivate()
	 */
	@Override
	protected void deactivate() {
		super.deactivate();
	}	
	
	/* (non-Javadoc)
	 * @see com.bralatro.android.fragments.BaseFragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		BaseActivity activity = (BaseActivity) getActivity();
		// The title is set on every resume because the activity's action bar is shared with other
		// screens.
		activity.setActionBarTitle(StringLiterals.instance.MENU_LIBRARY.toString());
	}
	
	/**
	 * Receive.
	 *
	 * @param event the event
	 */
	@ModelDataBinding
	@SuppressWarnings("unused")
	public void receive (ProductSearchViewModel.SearchChangedEvent event) {
		Log.i("", "ProductSearchViewModel.SearchChangedEvent");
		
		List<FilterCodeProto> requiredFilters = new ArrayList<>();
		requiredFilters.add(FilterCodeProto.TYPE_FILTER);
		// A subtype row is only offered once a type is chosen. For example, with Cash selected the
		// candidates are type, subtype and country; with no type selected, only type and country.
		if (model.getSearch().getFilters().get(FilterCodeProto.TYPE_FILTER).getSelectedValue() != null) {
			requiredFilters.add(FilterCodeProto.SUBTYPE_FILTER);
		}
		requiredFilters.add(FilterCodeProto.COUNTRY_FILTER);
		
		filters.clear();
		
		for (FilterCodeProto codeProto: requiredFilters) {
			FilterModel filterModel = model.getSearch().getFilters().get(codeProto);
			
			// A filter with a selected value appears as a selected row. An unselected filter
			// appears only if it has more than one value, so a country filter with a single value
			// is left out.
			if (filterModel.getSelectedValue() != null) {
				filters.add(FilterItemModel.create(filterModel, true));
			} else if (filterModel.getValues() != null && filterModel.getValues().size() > 1) {
				filters.add(FilterItemModel.create(filterModel, false));
			}
		}
		
		// The range row is added when range filters are set or the search has at least one hit,
		// and it is marked active only in the first case.
		if (event.value != null && (event.value.containsRangeFilters() || event.value.getNumberOfHits() > 0)) {
			FilterItemModel filterItemModel = FilterItemModel.create(StringLiterals.instance.LIBRARY_RANGE_FILTER_NAME, Activities.LIBRARY_PERFORMANCE_SELECT, event.value.containsRangeFilters()).setAcceptClicks();
			filters.add(filterItemModel);
		}
		
		// The adapter is cleared and refilled from filters so its positions stay aligned with the
		// click handler's lookups.
		adapter.clear();
		for (FilterItemModel selectionModel : filters) {
			adapter.add(selectionModel);
		}
		
		adapter.notifyDataSetChanged();
		updateHitCount(event);
	}

	/**
	 * Update hit count.
	 *
	 * @param event the event
	 */
	private void updateHitCount(ProductSearchViewModel.SearchChangedEvent event) {
		ProductSearchModel productSearchModel = event.value;

		// The result text is filled with the current hit count and then the total hit count, both
		// formatted as numbers.
		ViewHelper.setTextValue(applyButton, StringLiterals.instance.PRODUCT_LIBRARY_VIEW_RESULTS.format(NumberUtils.instance.stringFromNumber(productSearchModel.getNumberOfHits()), NumberUtils.instance.stringFromNumber(productSearchModel.getTotalHits())));
		// With zero hits there is nothing to show, so the button is disabled; any non-zero count
		// enables it.
		applyButton.setEnabled(productSearchModel.getNumberOfHits() != 0);
	}
}
