/*
 * Shows a single-choice list of speed-bet product sort types. Tapping a row stores the matching
 * sort type in the shared products model, saves it as the last selected sort through AppModel,
 * starts a non-blocking speed-bet search and then calls an optional click listener. When the view
 * is created, the checked row is restored from the model's current sort type.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.CheckableStringListAdapter;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.tasks.search.SearchGetResultsTask;
import com.bralatro.android.view.model.SpeedBetProductSortViewModel;

import java.util.List;

public class SpeedBetProductSortFragment extends BaseFragment
{

    private CheckableStringListAdapter adapter;
    private ListView listView;
    View.OnClickListener onItemClickListener;

    /**
     * Read once when the instance is created; the click handler and the restore step call
     * getProductsModel(), which reads AppModel on every call.
     */
    private SpeedBetProductModel productModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();

    public static SpeedBetProductSortViewModel getModel()
    {
        return AppModel.instance.speedBetProductSortViewModel;
    }


    public SpeedBetProductSortFragment()
    {
        super();
        // Fills the inherited model field with the shared sort view model held by AppModel.
        model = getModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.speedbet_product_sort, container, false);

        listView = (ListView) rootView.findViewById(R.id.sort_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // A row's position doubles as the sort type's int value: a tap converts position i with
        // fromInt(i), and the restore step checks the row at getValue(). So tapping row 2 stores
        // fromInt(2), and the next view checks row 2 again, which holds only while this list's
        // order matches those values.
        List<String> data = SpeedBetProductModel.getSortTypeValues();

        adapter = new CheckableStringListAdapter(getActivity(), R.layout.speedbet_sort_cell);
        for (String item : data)
        {
            adapter.add(item);
        }

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {

                Log.i("", "Item Clicked " + i);
                // The new sort type is stored and saved before the search task is dispatched.
                getProductsModel().setSortType(SpeedBetProductModel.SpeedBetProductSortType.fromInt(i));
                // The cast expects the host activity to extend BaseActivity.
                AppModel.instance.setSpeedBetLastSelectedSortType((BaseActivity) getActivity(), getProductsModel().getSortType());

                new SearchGetResultsTask(
                        AppModel.instance.library.searchViewModel,
                        AppModel.instance.library.searchResultsViewModel)
                        .setSearchType(SearchGetResultsTask.SearchType.SearchTypeSpeedBet)
                        .setBlocking(false)
                        .dispatch();


                // The listener is optional and receives the list view, not the tapped row.
                if (null != onItemClickListener)
                    onItemClickListener.onClick(listView);
            }
        });

        listView.setItemChecked(getProductsModel().getSortType().getValue(), true);

        return rootView;
    }


    public SpeedBetProductModel getProductsModel()
    {
        return AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
    }

    /**
     * Read at tap time, so it may be set before or after the view is created.
     */
    public void setOnItemClickListener(View.OnClickListener listener)
    {
        onItemClickListener = listener;
    }

}
