/*
 * Shows the phone country and code list for two-factor setup as a single-choice ListView. The rows
 * come from the shared selection view model, and the checked row is the country stored in the
 * two-factor settings. A tap dispatches the chosen country and closes the screen. The fragment
 * acts as the adapter's delegate, supplying the visible row range and a checked-row array rebuilt
 * from the stored selection.
 */
package com.bralatro.android.newsettings.twofactor;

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

    public SettingsTwoFactorCountrySelectionFragment() {
        this.model = SettingsTwoFactorCountrySelectionFragment.getModel();
    }

    public static TwoFactorSettingsCountrySelectionViewModel getModel() {
        return AppModel.instance.settingsCountrySelectionViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container,savedInstanceState);
        
        // The inflated ListView itself is the fragment's whole content view.
        listView = (ListView) inflater.inflate(R.layout.list, container, false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setContentView(listView, false);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created here, not in onCreateView, so refreshData and
        // currentSelectedPosition rely on this step having run.
        adapter = new CountryPhoneListAdapter(getActivity(), R.layout.filter_cell);
        adapter.setDelegate(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhoneCodeAndCountry selectedProduct = adapter.getItem(position);
                EventDispatcher.instance.dispatch(SettingsTwoFactorCountrySelectedEvent.create(selectedProduct));
                // The selection travels only through the dispatched event, and the screen closes
                // right after.
                finish();
            }

        });

        refreshData();

        // A negative position means the stored country isn't in the list, and then the list is not
        // scrolled.
        int selectedPosition = currentSelectedPosition();
        if (selectedPosition >= 0) {
            listView.setSelection(selectedPosition);
        }
    }

    @EventHandler
    public void handleCountrySelectedEvent(TwoFactorSettingsCountrySelectionViewModel.UpdatedChangedEvent event) {

        // Reads the stored two-factor settings only to log their country after the refresh.
        TwoFactorSettingsModel currentTwoFactor = AppModel.instance.settings.twoFactor;
        refreshData();

        Log.i("", "handleCountrySelectedEvent: " + currentTwoFactor.getCountryAndCode());
    }

    /**
     * Clears the adapter and adds the model's list again in full, so duplicate rows never pile up
     * across refreshes.
     */
    private void refreshData() {
        adapter.clear();

        for (PhoneCodeAndCountry source : model.phoneCodeAndCountryList()) {
            adapter.add(source);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<Integer> getVisibleRowIndexes() {
        List<Integer> visibleRowIndexes = new ArrayList<>();
        // The range includes both ends: first 3 and last 7 give [3, 4, 5, 6, 7].
        for (Integer idx = listView.getFirstVisiblePosition(), end = listView.getLastVisiblePosition(); idx <= end; ++idx) {
            visibleRowIndexes.add(idx);
        }
        return visibleRowIndexes;
    }

    @Override
    public SparseBooleanArray getCheckedRowArray() {
        // Check state is rebuilt from the stored selection each time, so the result shows the
        // model, not earlier taps on the list.
        this.listView.clearChoices();

        int selectedPosition = currentSelectedPosition();

        if (selectedPosition >= 0) {
            this.listView.setItemChecked(selectedPosition, true);
        }

        return this.listView.getCheckedItemPositions();
    }

    private int currentSelectedPosition() {
        return adapter.getPosition(appModel.settings.twoFactor.getCountryAndCode());
    }

    /**
     * Scans every adapter position. Under single-choice mode at most one row is checked, so the
     * list holds zero or one country, and positions missing from the array count as unchecked.
     */
    public List<PhoneCodeAndCountry> getSelectedProducts() {

        SparseBooleanArray checkedRowArray = getCheckedRowArray();
        List<PhoneCodeAndCountry> selectedProducts = new ArrayList<>();

        for (int i = 0; i < adapter.getCount(); i++) {
            if (checkedRowArray.get(i)) {
                selectedProducts.add(adapter.getItem(i));
            }
        }

        return selectedProducts;
    }
}
