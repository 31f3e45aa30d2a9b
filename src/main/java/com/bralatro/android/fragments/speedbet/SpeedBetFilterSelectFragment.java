/*
 * Shows the speed-bet filter options as a list. A tap turns the row position into a
 * SpeedBetProductFilter and passes it to the one listener set by the host.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.SpeedBetFilterSelectAdapter;
import com.bralatro.android.enums.SpeedBetProductFilter;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.view.model.SpeedBetProductFilterViewModel;

public class SpeedBetFilterSelectFragment extends BaseFragment<SpeedBetProductFilterViewModel> {

    public interface IFilterOptionSelectedListener {
        void onOptionSelected(SpeedBetProductFilter filterType);
    }

    private SpeedBetFilterSelectAdapter listAdapter;
    private ListView listView;
    private IFilterOptionSelectedListener listener;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.listview_dividers, container, false);

        listView = (ListView) rootView.findViewById(R.id.list_view);

        listAdapter = new SpeedBetFilterSelectAdapter(getActivity(), 0);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on every resume so they reflect the current filter state.
        listAdapter.notifyDataSetChanged();
    }

    public void setListener(IFilterOptionSelectedListener listener) {
        this.listener = listener;
    }

    private void onItemClicked(int position) {
        if(listener != null) {
            // The position is converted through fromInt, so the adapter's row order has to match
            // that mapping. Without a listener the tap is ignored.
            listener.onOptionSelected(SpeedBetProductFilter.fromInt(position));
        }
    }
}
