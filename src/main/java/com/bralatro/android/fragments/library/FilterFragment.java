/*
 * Lists the values of the active search filter and reports a tapped value's model id to each
 * registered listener. The fragment and its static getModel share the filter view model held by
 * AppModel's library. setActiveFilterModel picks which filter is active by looking it up in the
 * search model. The list is refilled from that active filter whenever a search-changed event
 * arrives. Refilling stops once any value has been tapped.
 */
package com.bralatro.android.fragments.library;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.FilterListAdapter;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FilterItemModel;
import com.bralatro.android.model.search.FilterValueModel;
import com.bralatro.android.view.model.ProductSearchFilderViewModel;
import com.bralatro.android.view.model.ProductSearchViewHandler;
import com.bralatro.android.view.model.ProductSearchViewModel;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;

public class FilterFragment extends BaseFragment<ProductSearchFilderViewModel> {

    /**
     * Read once when the instance is created, from SearchFragmentSimple's static model.
     */
    public ProductSearchViewModel searchModel = SearchFragmentSimple.getModel();

    private ListView listView;
    private FilterListAdapter adapter;
    private boolean disableUpdate = false;

    public FilterFragment() {
        // Assigned in the constructor so the model is set before any lifecycle callback uses it.
        model = getModel();
    }

    public static ProductSearchFilderViewModel getModel() {
        return AppModel.instance.library.filterViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated ListView is itself the content view and the returned root.
        listView = (ListView) inflater.inflate(R.layout.list, container, false);

        setContentView(listView, false);

        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created here rather than in onCreateView, so search-changed events that
        // arrive before this point would find no adapter.
        adapter = new FilterListAdapter(getActivity(), R.layout.filter_cell);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the active filter's values directly, so the adapter
                // must hold those values in the same order.
                FilterValueModel value = getModel().getActiveFilterModel().getValues().get(position);

                // After the first tap this instance ignores later search-changed events, so the
                // list is not rebuilt while listeners react to the selection.
                disableUpdate = true;
                // Each registered listener is cast to FilterFragmentListener, so every listener
                // must implement that interface.
                for (FragmentListener listener : listeners) {
                    ((FilterFragmentListener) listener).onFilterSelected(value.getModelId());
                }
            }
        });

        ((BaseActivity) getActivity()).setActionBarTitle(FilterItemModel.getLabelForFilter(model.getActiveFilterModel().getFilterCode(), null).toString());
    }

    @ModelDataBinding
    public void receive(ProductSearchViewModel.SearchChangedEvent event) {
        Log.i("", "ProductSearchViewModel.SearchChangedEvent");
        if (!disableUpdate) {
            adapter.clear();
            // Clears and refills the adapter from the active filter's current values, then
            // notifies once after all are added.
            for (FilterValueModel model : getModel().getActiveFilterModel().getValues()) {
                adapter.add(model);
            }
            adapter.notifyDataSetChanged();
        }

    }

    public void setActiveFilterModel(FilterCodeProto filterCode) {
        // Finds the filter model matching the given code in the search model and makes it the
        // active one in the shared filter model.
        model.setActiveFilterModel(ProductSearchViewHandler.getFilterModelOfType(searchModel, filterCode));
    }

    @Override
    protected void activate() {
        super.activate();
    }

    @Override
    protected void deactivate() {
        super.deactivate();
    }


    public interface FilterFragmentListener extends FragmentListener {
        void onFilterSelected(String modelId);
    }

}
