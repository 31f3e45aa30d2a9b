/*
 * Chart settings screen with seven rows: two headers, the default interval, the default chart type
 * and three display options, each bound by property name to the shared chart settings model. The
 * default-type row is TEXT_AND_ICON with CHART_DEFAULT_TYPE as its sub type. A tap on it therefore
 * dispatches a SettingEditEvent for CHART_DEFAULT_TYPE, and getImageIdForModel gives it an icon
 * from the view model. Updates from the view model redraw the list.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.activities.settings.SettingsMethodHandler;
import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartSettingsModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ChartDetailSettingsValueSelectorViewModel;

import java.util.ArrayList;

public class SettingsDetailsChartsFragment extends SettingsDetailsActivityTemplateFragment<ChartDetailSettingsValueSelectorViewModel>
{
    public static ChartDetailSettingsValueSelectorViewModel getModel()
    {
        return AppModel.instance.chartDetailSettingsValueSelectorViewModel;
    }


    public SettingsDetailsChartsFragment()
    {
        super();
        model = getModel();

        // Every row shares this one chart settings instance, and the property names below are read
        // from it.
        ChartSettingsModel chart = AppModel.instance.settings.chart;
        settingsValues = new ArrayList<SettingsObject>();
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_CHART_SETTINGS.toString(),
                       SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTING_DEFAULT_CHART_INTERVAL.toString(),
                       SettingsMethodHandler.newMethodHandler("defaultChartIntervalValue", chart, SettingsDetailType.CHART_DEFAULT_INTERVAL)));
        // The first type chooses how the row is tapped and shown (text with icon). The second
        // names the setting being edited.
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTING_DEFAULT_CHART_TYPE.toString(),
                       SettingsMethodHandler.newMethodHandler("defaultChartTypeValue", chart, SettingsDetailType.TEXT_AND_ICON , SettingsDetailType.CHART_DEFAULT_TYPE)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.SETTINGS_CHART_DEFAULTS.toString(),
                       SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.FACTSHEET_CHART_SETTINGS_SHOW_DRAWINGS.toString(),
                       SettingsMethodHandler.newMethodHandler("defaultShowDrawings", chart, SettingsDetailType.CHART_SHOW_DRAWINGS)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.FACTSHEET_CHART_SETTINGS_SHOW_DYNAMIC_LINE.toString(),
                       SettingsMethodHandler.newMethodHandler("defaultShowDynamicLine", chart, SettingsDetailType.CHART_SHOW_DYNAMIC_LINE)));
        settingsValues.add(new SettingsObject(StringLiterals.instance.FACTSHEET_CHART_SETTINGS_SHOW_MAGNIFICATION_GLASS.toString(),
                       SettingsMethodHandler.newMethodHandler("magnificationGlassEnabled", chart, SettingsDetailType.CHART_MAGNIFICATION_GLASS)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Subscribes after the list is built, by handler name, so updates always find a list to
        // redraw.
        connectObject(model.updatedChangedPort, "handleSettingsChangeValue");
        return getContentView();
    }

    @Override
    public Integer getImageIdForModel(SettingsObject settingModel)
    {
        // Only the row whose sub type is CHART_DEFAULT_TYPE gets an icon. Headers, rows without a
        // handler and a null model all get null.
        return settingModel != null && settingModel.handler != null && settingModel.handler.getSettingSubType() == SettingsDetailType.CHART_DEFAULT_TYPE ? Integer.valueOf(model.getChartDefautIconResId()) : null;
    }

    @SuppressWarnings("unused")
    public void handleSettingsChangeValue(ChartDetailSettingsValueSelectorViewModel.UpdatedChangedEvent e)
    {
        // Redraws every row, so both the default-type text and its icon are read again.
        notifyDataSetChanged();
    }

}
