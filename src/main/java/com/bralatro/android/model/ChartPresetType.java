/*
 * Chart preset slots in declaration order; each except WATCHLIST carries a fixed key, and
 * ChartPresetModel derives preset numbers from ordinal minus one, so inserting constants shifts
 * them.
 */
package com.bralatro.android.model;

public enum ChartPresetType
{
    WATCHLIST(null),
    DEFAULT("chartpreset/DEFAULT_CHART_PRESET"),
    PRESET_1("chartpreset/CHART_PRESET1"),
    PRESET_2("chartpreset/CHART_PRESET2"),
    PRESET_3("chartpreset/CHART_PRESET3"),
    PRESET_4("chartpreset/CHART_PRESET4"),
    PRESET_5("chartpreset/CHART_PRESET5");

    private String presetKey;

    ChartPresetType(String key)
    {
        presetKey = key;
    }

    public String getPresetKey()
    {
        return presetKey;
    }

}
