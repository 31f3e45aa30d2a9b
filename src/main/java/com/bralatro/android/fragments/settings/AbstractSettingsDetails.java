/*
 * Base fragment for settings detail screens. onCreateView inflates a shared settings layout, keeps
 * its views in protected fields for subclasses, optionally shows a close button, and passes the
 * root view to setContentView. It also holds a map from chart setting keys to chart render types,
 * which getSelectedPosition uses to find the adapter row for the current chart type. The close
 * button and the learn-more event handler both call onDestroyView on the parent fragment.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.AbstractSettingsAdapter;
import com.bralatro.android.adapters.SettingsCellItem;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.ChartRenderSetupType;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSettingsDetails extends BaseFragment {

    protected ListView listView;
    protected View rootView;
    protected TextView countDownInfoText;
    protected View learnMoreSection;
    protected TextView learnMoreText;

    protected Button learnMoreButton;
    protected Button closeBtn;
    /**
     * Read only inside onCreateView, so setCloseBtnEnabled must be called before the view is
     * created; calling it later does not change a view that already exists.
     */
    protected boolean isCloseBtnEnabled = false;
    /**
     * Filled in onCreateView with three fixed entries. Re-creating the view puts the same keys
     * again, so the map never holds more than three.
     */
    protected Map<AbstractSettingsAdapter.SettingsKey, ChartRenderSetupType> chartMap = new HashMap<AbstractSettingsAdapter.SettingsKey, ChartRenderSetupType>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        chartMap.put(AbstractSettingsAdapter.SettingsKey.LINE_CHART, ChartRenderSetupType.CHART_SETUP_PRICE_LINE_MID);
        chartMap.put(AbstractSettingsAdapter.SettingsKey.BAR_CHART, ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_MID);
        chartMap.put(AbstractSettingsAdapter.SettingsKey.CANDLE_CHART, ChartRenderSetupType.CHART_SETUP_PRICE_CANDLE_MID);

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.settings_layout, container, false);
        countDownInfoText = (TextView) rootView.findViewById(R.id.countdown_info_text);
        learnMoreSection = rootView.findViewById(R.id.learn_more_section);
        learnMoreText = (TextView) rootView.findViewById(R.id.learn_more_label);
        learnMoreButton = (Button) rootView.findViewById(R.id.learn_more_btn);
        // When the flag is false closeBtn stays null, so subclasses must not use it unless the
        // flag was set.
        if(isCloseBtnEnabled)
        {
            closeBtn = (Button) rootView.findViewById(R.id.speedbet_settings_close_btn);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getParentFragment().onDestroyView();
                }
            });
        }
        listView = (ListView) (rootView.findViewById(R.id.list_view));

        setContentView(rootView);
        return getContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Scans rows from the top and returns the first position whose item key maps to chartruntype,
     * or -1 when none does. Rows with a null key, or a key not in chartMap, are skipped. Example:
     * rows [header with null key, LINE_CHART, BAR_CHART] with CHART_SETUP_PRICE_OHLC_MID give 2.
     */
    protected int getSelectedPosition(AbstractSettingsAdapter adapter, ChartRenderSetupType chartruntype) {
        final int size = adapter.getCount();
        SettingsCellItem item;
        for (int position = 0; position < size; ++position) {
            item = adapter.getItem(position);
            if (item.getKey() != null && chartMap.containsKey(item.getKey())) {
                if (chartMap.get(item.getKey()).equals(chartruntype)) {
                    return position;
                }
            }
        }
        return -1;
    }

    /**
     * Any learn-more event received here tears down the parent fragment's view, the same as the
     * close button.
     */
    @EventHandler
    public void handle(SpeedBetsSettingsLearnMoreEvent event) {
        getParentFragment().onDestroyView();
    }
	
    public void setCloseBtnEnabled(){
        isCloseBtnEnabled = true;
    }
    
}
