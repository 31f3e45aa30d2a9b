/*
 * Shows a single-choice list of asset class filters for speed bets. The first entry is always "all
 * products", and the entries after it are the criteria from the last search's type-filter hit
 * counts. Tapping an entry stores that filter in the speed bet product model and in the app model,
 * starts a non-blocking speed bet search, and then notifies an optional listener. On creation, the
 * checked row is found by matching the product model's current filter against the entry names.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.binaries.BinariesFilterOptionsAdapter;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FilterHitCountDataModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.BinariesFilterOption;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.android.view.model.SpeedBetProductFilterViewModel;

import java.util.List;

public class SpeedBetAssetClassFilterFragment extends BaseFragment<SpeedBetProductFilterViewModel>
{
    ListView list;
    BinariesFilterOptionsAdapter listAdapter;
    private BinariesFilterOption[] data;
    private int selectedPosition;
    private int checkedPosition;
    /**
     * Snapshot taken when the list is built; list position p greater than 0 maps to index p - 1
     * here.
     */
    private List<FilterHitCountDataModel> resultHitCounts;
    private SpeedBetProductModel productModel;
    IOnAssetClassClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The inflated layout's root is itself the ListView, and it is returned as this fragment's
        // view.
        list = (ListView) inflater.inflate(R.layout.listview_dividers, container, false);

        // Must be built before getCheckedItemFromAssetName, which scans data.
        data = createAssetClassListFromPreviousResult();

        listAdapter = new BinariesFilterOptionsAdapter(getActivity(), 0, data);

        productModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();

        list.setAdapter(listAdapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                checkedPosition = position;

                // Position 0 yields null, which clears the filter; position 3 yields
                // resultHitCounts.get(2).criteria.
                String assetClass = getAssetClassString(position);
                productModel.setAssetClassFilter(assetClass);

                // The app model also records the choice, using the activity as a BaseActivity.
                AppModel.instance.setSpeedBetLastAssetClassFilter(((BaseActivity) getActivity()), assetClass);

                SearchGetResultsTask searchGetResultsTask = new SearchGetResultsTask(AppModel.instance.library.searchViewModel, AppModel.instance.library.searchResultsViewModel);
                // Runs without blocking the UI, using the library's search view models.
                searchGetResultsTask.setSearchType(SearchGetResultsTask.SearchType.SearchTypeSpeedBet).setBlocking(false).dispatch();

                if(listener != null)
                {
                    listener.onAssetClassClicked();
                }
            }
        });

        // Restores the check mark for the filter already set on the product model.
        checkedPosition = getCheckedItemFromAssetName(productModel.getAssetClassFilter());

        list.setItemChecked(checkedPosition, true);

        return list;
    }

    /**
     * Returns 0, the "all products" row, for a null filter or for one that matches no entry name.
     * For example, a filter equal to the criteria at hit-count index 1 returns 2.
     */
    private int getCheckedItemFromAssetName(String assetClassFilter)
    {
        if(assetClassFilter == null)
        {
            return 0;
        }

        for(int i = 0; i < data.length; i++)
        {
            if(assetClassFilter.equals(data[i].getName()))
            {
                return i;
            }
        }

        return 0;
    }

    private String getAssetClassString(int position)
    {
        // Also returns null when no hit counts were loaded, so every position then clears the
        // filter.
        return (resultHitCounts != null && position != 0) ? resultHitCounts.get(position - 1).criteria : null;
    }

    private BinariesFilterOption[] createAssetClassListFromPreviousResult()
    {
        resultHitCounts = AppModel.instance.library.searchResultsViewModel.getTypeFilterHitCounts();

        // With no hit counts, the array holds only the "all products" entry.
        int size = resultHitCounts == null ? 0 : resultHitCounts.size();

        // One slot more than the hit counts, because index 0 is reserved for "all products".
        BinariesFilterOption[] optionList = new BinariesFilterOption[size + 1];

        optionList[0] = new BinariesFilterOption(StringLiterals.instance.PRODUCT_LIBRARY_ALL_PRODUCTS.toString(), "", 0);

        if (resultHitCounts != null)
        {
            for (int i = 1; i < size + 1; i++)
            {
                // Entry i takes the criteria of hit count i - 1, which keeps the offset that
                // getAssetClassString reverses.
                optionList[i] = new BinariesFilterOption(resultHitCounts.get(i-1).criteria, "", 0);
            }
        }

        return optionList;
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    private int getCheckedPosition()
    {
        return checkedPosition;
    }

    public interface IOnAssetClassClickListener
    {
        public void onAssetClassClicked();
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops notifications.
     */
    public void setOnAssetClassClickListener(IOnAssetClassClickListener listener)
    {
        this.listener = listener;
    }
}
