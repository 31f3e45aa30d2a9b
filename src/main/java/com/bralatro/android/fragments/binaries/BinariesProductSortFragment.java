/*
 * Lets the user pick one product sort type from a single-choice list. A tap stores the choice in
 * AppModel, re-runs the binaries search without blocking, then calls the close listener. A list
 * position stands for a sort-type value both ways: fromInt(position) on click, and getValue() to
 * check the saved row when the view is built.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinariesQuickFilterAdapter;
import com.bralatro.android.enums.BinariesProductSortType;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.android.tasks.search.SearchGetResultsTask;

public class BinariesProductSortFragment extends BaseFragment
{
	private View.OnClickListener listener;

	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.binaries_product_sort,
				container, false);

		listView = (ListView) rootView.findViewById(R.id.binaries_product_sort_list);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// Rows follow the order of getSortTypeValues, which must line up with fromInt for clicks
		// to map to the right type.
		listView.setAdapter(new BinariesQuickFilterAdapter(getActivity(), 0, BinariesProductSortType.getSortTypeValues()));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				AppModel.instance.setBinariesLastSelectedSortType(BinariesProductSortType.fromInt(position));

				// The sort type is saved first, so this search runs with the new choice.
				new SearchGetResultsTask(AppModel.instance.library.searchViewModel, AppModel.instance.library.searchResultsViewModel)
					.setSearchType(SearchGetResultsTask.SearchType.SearchTypeBinaries)
					.setBlocking(false)
					.dispatch();

				// The close listener receives the ListView as its view argument.
				if(listener != null)
				    listener.onClick(listView);
			}
		});

		// Pre-checks the row of the previously saved sort type.
		listView.setItemChecked(AppModel.instance.getBinariesLastSelectedSortType().getValue(), true);

		return rootView;
	}

	public void setOnCloseListener(View.OnClickListener onCloseListener)
	{
		listener = onCloseListener;
	}

	private BinariesProductsModel getBinariesProductModel()
	{
		return AppModel.instance.binariesAppParentModel.binariesProductsModel;
	}
}
