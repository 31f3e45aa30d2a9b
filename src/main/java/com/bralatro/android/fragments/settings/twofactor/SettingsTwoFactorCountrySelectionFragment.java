/*
 * Lists countries with their phone codes so the user can pick one for two-factor setup, with one
 * choice allowed at a time. refreshData fills the adapter from the shared view model's list.
 * Tapping a row dispatches a country-selected event carrying that item. The current choice is read
 * from AppModel's twoFactor settings and matched to an adapter position whenever the list is
 * positioned or asks for checked rows. onActivityCreated must follow onCreateView, because it
 * attaches the adapter to the inflated list.
 */
package com.bralatro.android.fragments.settings.twofactor;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.CountryPhoneListAdapter;
import com.bralatro.android.adapters.ListAdapterDelegate;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingsTwoFactorCountrySelectedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PhoneCodeAndCountry;
import com.bralatro.android.model.TwoFactorSettingsModel;
import com.bralatro.android.view.model.TwoFactorSettingsCountrySelectionViewModel;

import java.util.ArrayList;
import java.util.List;

public class SettingsTwoFactorCountrySelectionFragment extends BaseFragment<TwoFactorSettingsCountrySelectionViewModel> implements ListAdapterDelegate {

    private CountryPhoneListAdapter adapter;
    private ListView listView;

    /**
     * The view model comes from the AppModel singleton, so all instances share it.
     */
    public static TwoFactorSettingsCountrySelectionViewModel getModel() {
        return AppModel.instance.settingsCountrySelectionViewModel;
    }

    public SettingsTwoFactorCountrySelectionFragment() {
        super();
        model = getModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching to the container; the list is installed as content and
        // returned as the fragment's view.
        listView = (ListView) inflater.inflate(R.layout.list, container, false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setContentView(listView, false);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter exists only from here on. refreshData, currentSelectedPosition and
        // getCheckedRowArray all use it, so they need this step to have run.
        adapter = new CountryPhoneListAdapter(getActivity(), R.layout.filter_cell);
        adapter.setDelegate(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhoneCodeAndCountry
                    countryAndCode = adapter.getItem(position);

                // The click only dispatches the chosen item. The checked row is recomputed from
                // AppModel settings each time getCheckedRowArray runs, not from this tap.
                EventDispatcher.instance.dispatch(SettingsTwoFactorCountrySelectedEvent.create(countryAndCode));
            }
        });

        refreshData();

        int position = currentSelectedPosition();
        // A negative position means the stored country was not found in the list, so no scrolling
        // happens.
        if (position >= 0) {
            listView.setSelection(position);
        }

    }

    @EventHandler
    public void handleCountrySelectedEvent(TwoFactorSettingsCountrySelectionViewModel.UpdatedChangedEvent event) {
        TwoFactorSettingsModel
            twoFactor = AppModel.instance.settings.twoFactor;
        refreshData();

        Log.i("", "handleCountrySelectedEvent: " + twoFactor.getCountryAndCode());
    }

    /* (non-Javadoc)
     * @see com.bralatro.android.adapters.ListAdapterDelegate#getVisibleRowIndexes()
     */
    @Override
    public List<Integer> getVisibleRowIndexes() {
        List<Integer> list = new ArrayList<Integer>();
        int max = listView.getLastVisiblePosition();
        // The range includes both ends. First 3 and last 7 give [3, 4, 5, 6, 7].
        for (Integer i = listView.getFirstVisiblePosition(); i <= max; i++) {
            list.add(i);
        }

        return list;
    }

    private void refreshData() {
        // Clearing first keeps repeated refreshes from duplicating rows.
        adapter.clear();

        TwoFactorSettingsCountrySelectionViewModel
            tfaModel = this.model;

        for (PhoneCodeAndCountry pcc : tfaModel.phoneCodeAndCountryList()) {
            adapter.add(pcc);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public SparseBooleanArray getCheckedRowArray() {
        // Clearing before re-checking leaves at most one checked row, and that row always matches
        // the stored country.
        listView.clearChoices();
        int position = currentSelectedPosition();
        if (position >= 0) {
            listView.setItemChecked(position, true);
        }
        return listView.getCheckedItemPositions();
    }

    private int currentSelectedPosition() {
        PhoneCodeAndCountry selected = appModel.settings.twoFactor.getCountryAndCode();
        // The stored country is located with the adapter's own position lookup. Its result goes to
        // the callers' non-negative checks.
        return adapter.getPosition(selected);
    }

    /**
     * Walks every adapter row against the checked array, giving zero or one item. A stored country
     * at row 4 yields a one-item list. Calling this also resets the list's checked state through
     * getCheckedRowArray.
     */
    public List<PhoneCodeAndCountry> getSelectedProducts() {
        SparseBooleanArray checked = getCheckedRowArray();
        List<PhoneCodeAndCountry>
            products = new ArrayList<PhoneCodeAndCountry>();

        for (int i = 0; i < adapter.getCount(); i++) {
            if (checked.get(i)) {
                products.add(adapter.getItem(i));
            }
        }

        return products;
    }
}
