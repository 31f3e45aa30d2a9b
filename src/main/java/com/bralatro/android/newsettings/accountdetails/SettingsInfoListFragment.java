/*
 * Shows a header text above a list of label/value rows supplied by the caller. setData only stores
 * both values. onCreateView inflates the layout and finds the two views, and only then calls
 * setUpViews, which wraps the rows in a BasicListAdapter and sets the header. Data passed in after
 * the view exists is not shown until the view is created again.
 */
package com.bralatro.android.newsettings.accountdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.newsettings.BasicListAdapter;
import com.bralatro.android.newsettings.SettingsAdapterBaseData;
import com.bralatro.android.util.ViewHelper;

import java.util.List;

public class SettingsInfoListFragment extends BaseFragment {

    TextView idInfoListHeader;
    ListView infoListView;

    private List<SettingsAdapterBaseData> listData;
    private String header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.settings_info_list_fragment, container, false);
        idInfoListHeader = (TextView) view.findViewById(R.id.id_info_list_header);
        infoListView = (ListView) view.findViewById(R.id.info_list_view);

        setUpViews();

        return view;
    }

    /**
     * Nothing here refreshes an existing view, so call this before the fragment's view is created.
     */
    public void setData(String header, List<SettingsAdapterBaseData> listData) {
        this.listData = listData;
        this.header = header;
    }

    /**
     * Relies on the views found in onCreateView; calling it earlier would hit null fields. If
     * setData was never called, a null list and a null header are passed on.
     */
    private void setUpViews() {
        // Set up the list view with the adapter
        BasicListAdapter adapter = new BasicListAdapter(getActivity(), R.layout.new_settings_control, listData);

        infoListView.setAdapter(adapter);

        ViewHelper.setTextValue(idInfoListHeader, header);
    }
}
