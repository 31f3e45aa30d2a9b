/*
 * Binaries settings screen that fills the views inherited from AbstractSettingsDetails: an
 * overview text, a learn-more section and a list. A BinariesSettingsAdapter supplies the rows.
 * Tapping a chart row stores the matching mid-price ChartRenderSetupType (OHLC bar, line or
 * candle) on the binaries app model. On creation, the row for the current chart type is marked
 * checked. Each resume reloads loss-limit data before the list redraws.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.BinariesSettingsAdapter;
import com.bralatro.android.adapters.SettingsCellItem;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartRenderSetupType;
import com.bralatro.android.model.StringLiterals;

public class SettingsDetailsBinariesFragment extends AbstractSettingsDetails {

    /**
     * Created in onCreateView. onResume uses it without a null check, which works because Android
     * runs onCreateView before onResume.
     */
    private BinariesSettingsAdapter adapter = null;

    @Override
    public void onResume() {
        super.onResume();
        // Loss-limit data is refreshed before notifying, so the redraw shows the new values.
        adapter.refreshLossLimit();
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        adapter = new BinariesSettingsAdapter(getActivity(), R.layout.speedbet_settings_cell_main);


        countDownInfoText.setText(StringLiterals.instance.BINARIES_SETTINGS_OVERVIEW.toString());

        learnMoreButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                // The URL is read again at click time rather than reusing the value checked below.
                String url = AppConfigurationUtil.instance.binariesHelpURL();
                openExternalURL(url);
            }
        });

        String url = AppConfigurationUtil.instance.binariesHelpURL();
        // The learn-more section is hidden when the help URL is null or empty.
        learnMoreSection.setVisibility(url != null && !url.isEmpty() ? View.VISIBLE: View.GONE);
        learnMoreText.setText(StringLiterals.instance.BINARIES_SETTINGS_OVERVIEW_LEARN_MORE.toString());

        // Set the adapter
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if(adapter != null)
                {
                    SettingsCellItem item = adapter.getItem(position);

                    // switch on a null enum would throw, so rows without a key are skipped.
                    if(item != null && item.getKey() != null)
                    {
                        // The three chart keys each map to their mid-price render setup.
                        // LOSS_LIMITS only logs, and any other key does nothing.
                        switch (item.getKey())
                        {
                            case BAR_CHART:
                                AppModel.instance.binariesAppParentModel.setBinariesChartType((BaseActivity)getActivity(), ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_MID);
                                break;
                            case LINE_CHART:
                                AppModel.instance.binariesAppParentModel.setBinariesChartType((BaseActivity)getActivity(), ChartRenderSetupType.CHART_SETUP_PRICE_LINE_MID);
                                break;
                            case CANDLE_CHART:
                                AppModel.instance.binariesAppParentModel.setBinariesChartType((BaseActivity)getActivity(), ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_MID);
                                break;
                            case LOSS_LIMITS:
                                Log.d("debug", "Intent to new UI");
                                break;
                        }
                    }
                }
            }
        });
        int pos = getSelectedPosition(adapter, AppModel.instance.binariesAppParentModel.getBinariesChartType((BaseActivity)getActivity()));
        // -1 means no adapter row matches the stored chart type, so no row is checked.
        if (pos != -1)
        {
            listView.setItemChecked(pos, true);
        }

        return this.getContentView();
    }
}
