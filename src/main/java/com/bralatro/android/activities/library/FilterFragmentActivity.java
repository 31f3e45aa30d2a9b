/*
 * Hosts a FilterFragment and, when a value is picked, applies it to the library search and closes.
 * The filter code comes from the filter currently active in the library filter view model, and the
 * picked key becomes its selected value. Both go into a SearchFilterChangeTask built on the simple
 * search model and the search result model.
 */
package com.bralatro.android.activities.library;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.library.FilterFragment;
import com.bralatro.android.fragments.library.SearchFragmentSimple;
import com.bralatro.android.fragments.library.SearchResultFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.tasks.search.SearchFilterChangeTask;

public class FilterFragmentActivity extends BaseFragmentActivity implements FilterFragment.FilterFragmentListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addRootFragment(new FilterFragment(), "Search Filter");
    }

    /**
     * Empty body that does not call the base implementation, so this override adds no menu items.
     */
    @Override
    protected void showMenuItems(Menu menu) {
    }

    @Override
    public void onFilterSelected(String key) {
        SearchFilterChangeTask searchFilterChangeTask = new SearchFilterChangeTask(
                SearchFragmentSimple.getModel(),
                SearchResultFragment.getModel());
        // The code is read from whichever filter is active in the shared filter view model, so
        // that filter must be set before this screen's values are picked.
        searchFilterChangeTask.setFilter(AppModel.instance.library.filterViewModel.getActiveFilterModel().getFilterCode());
        searchFilterChangeTask.setSelectedValueId(key);
        searchFilterChangeTask.dispatch();
        // The activity is finished right after dispatch, so a single selection ends this screen.
        safeFinish();
    }
}
