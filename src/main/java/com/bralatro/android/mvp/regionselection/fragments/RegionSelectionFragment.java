/*
 * Shows the region selection screen as a fragment: a title, an info subtitle and a list of
 * regions. onCreateView binds the views, sets texts from StringLiterals, hooks list clicks to the
 * presenter, and only then creates the presenter, whose constructor fills the list at once. A
 * chosen country is sent out through EventDispatcher, followed by navigation to initial loading
 * and a session reopen. The presenter then closes the hosting activity.
 */
package com.bralatro.android.mvp.regionselection.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.RegionsAndLanguagesStateMachine;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.signin.RegionAndCountrySelectedActionEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.regionselection.controls.RegionSelectionListItemData;
import com.bralatro.android.mvp.utils.adapters.BasicMVPAdapter;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.api.model.enums.ClientAppRegion;
import com.bralatro.iphone.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectionFragment extends Fragment implements IRegionSelectionViewModel {

    TextView titleText, subtitleText;
    ListView regionsList;

    private RegionSelectionFragmentPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.regions_selection_fragment_layout, container, false);

        titleText = (TextView)view.findViewById(R.id.regions_fragment_title_text);
        subtitleText = (TextView)view.findViewById(R.id.regions_fragment_subtitle_text);
        regionsList = (ListView)view.findViewById(R.id.regions_fragment_regions_list);

        // init must run after the views are bound, because the presenter built inside it writes to
        // regionsList right away.
        init();

        return view;
    }

    private void init() {
        String titleTextString = StringLiterals.instance.REGION_SELECT_COUNTRY_CONFIRM_1.toString()
                + " "
                + StringLiterals.instance.REGION_SELECT_COUNTRY_CONFIRM_2.toString();
        ViewHelper.setTextValue(titleText, titleTextString);
        ViewHelper.setTextValue(subtitleText, StringLiterals.instance.REGION_INFO.toString());
        // A click passes only the row position. The presenter checks the range and looks up the
        // region.
        regionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                presenter.onListItemClick(position);
            }
        });

        initPresenter();
    }

    private void initPresenter() {
        // The old region view model supplies the region list and the current selection. The
        // presenter reads both once, in its constructor.
        presenter = new RegionSelectionFragmentPresenter(this, AppModel.instance.regionsSelectionViewModel);
    }

    public BasePresenter getPresenter() {
        return presenter;
    }

    public void setListData(List<RegionSelectionListItemData> data) {
        // A null list leaves any existing adapter in place.
        if (data == null) return;

        // Copies the rows into an untyped list for BasicMVPAdapter, which inflates
        // region_selection_list_item for each entry.
        List objData = new ArrayList<>();
        for (RegionSelectionListItemData itemData : data) {
            objData.add(itemData);
        }
        BasicMVPAdapter adapter = new BasicMVPAdapter(getActivity(), R.layout.region_selection_list_item, objData);
        regionsList.setAdapter(adapter);
    }

    public void setSelectedCountry(RegionAndCountry country) {
        // The calls run in this order: the selection event, then navigation to initial loading,
        // then the session reopen.
        EventDispatcher.instance.dispatch(RegionAndCountrySelectedActionEvent.create(country));
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING));
        RegionsAndLanguagesStateMachine.instance.serverReopenSession();
    }


    @Override
    public void finish() {
        // Closes the hosting activity, not just this fragment.
        getActivity().finish();
    }

    public void setSelectedPosition(int position) {
        // Only positions the list at the given row. The highlight comes from each row's own
        // selected flag.
        regionsList.setSelection(position);
    }

    private void updateRegionToGlobal(RegionAndCountry country) {
        country.setAppRegion(ClientAppRegion.GLOBAL);
        country.setLanguageCode(LocaleUtils.getLanguage(LocaleUtils.instance.getSystemLocale()));
        country.setCountryCode("");
    }
}
