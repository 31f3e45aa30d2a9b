/*
 * Builds the speed bet settings screen on the AbstractSettingsDetails layout. It fills the base
 * list with a SpeedbetSettingsAdapter and sets the description text. It shows the learn-more
 * section only when a help URL is configured. Tapping a chart row stores the matching chart type
 * in AppModel for the hosting activity. On creation, the row for the currently stored type is
 * marked as checked.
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
import com.bralatro.android.adapters.SettingsCellItem;
import com.bralatro.android.adapters.SpeedbetSettingsAdapter;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartRenderSetupType;
import com.bralatro.android.model.StringLiterals;

public class SettingsDetailsSpeedBetsFragment extends AbstractSettingsDetails {

    private SpeedbetSettingsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container, savedInstanceState);

        // A new adapter is created each time the view is created, using the speed bet row layout.
        adapter = new SpeedbetSettingsAdapter(getActivity(), R.layout.speedbet_settings_cell_main);

        countDownInfoText.setText(StringLiterals.instance.LIBRARY_FILTER_TYPE_SPEEDBETS_DESCRIPTION.toString());

        String helpURL = AppConfigurationUtil.instance.speedBetHelpURL();

        // The section is GONE when the URL is null or empty, so the button below is only visible
        // when there is a URL to open.
        learnMoreSection.setVisibility(helpURL != null && !helpURL.isEmpty() ? View.VISIBLE : View.GONE);

        learnMoreText.setText(StringLiterals.instance.SPEEDBET_SETTINGS_OVERVIEW_LEARN_MORE.toString());
        learnMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read again at click time instead of reusing the value checked above.
                String url = AppConfigurationUtil.instance.speedBetHelpURL();
                openExternalURL(url);
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (adapter != null) {
                    SettingsCellItem cellItem = adapter.getItem(position);
                    if (cellItem != null && cellItem.getKey() != null) {
                        // Each case casts the hosting activity to BaseActivity, so this screen
                        // must be hosted by a BaseActivity subclass or the cast throws
                        // ClassCastException; keys without a case are ignored.
                        switch (cellItem.getKey()) {
                            case BAR_CHART:
                                // The bar chart row maps to OHLC mid pricing, the line chart row
                                // to line mid and the candle chart row to candle mid.
                                AppModel.instance.setSpeedBetChartType((BaseActivity) getActivity(), ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_MID);
                                break;
                            case LINE_CHART:
                                AppModel.instance.setSpeedBetChartType((BaseActivity) getActivity(), ChartRenderSetupType.CHART_SETUP_PRICE_LINE_MID);
                                break;
                            case CANDLE_CHART:
                                AppModel.instance.setSpeedBetChartType((BaseActivity) getActivity(), ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_MID);
                                break;
                            case LOSS_LIMITS:
                                Log.d("debug", "Intent to new UI");
                                break;
                        }
                    }
                }
            }
        });


        adapter.notifyDataSetChanged();
        // The stored chart type is matched against the adapter's rows, and a result of -1 means no
        // row matched, so nothing is checked.
        int pos = getSelectedPosition(adapter,AppModel.instance.getSpeedBetChartType((BaseActivity) getActivity()));
        if(pos!=-1){
            listView.setItemChecked(pos,true);
        }



        return getContentView();
    }

}
