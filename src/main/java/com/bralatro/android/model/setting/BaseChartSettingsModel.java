/*
 * Exposes chart settings of two kinds. Five account-level values are read from and written to the
 * SettingsStore singleton on every call, so all instances see the same values. Three show-flags
 * are held in fields and copied to and from AndroidChartSettingsProto. createFrom, updateFrom and
 * buildAndroidChartSettingsProto move only those three flags; the store-backed values never pass
 * through the proto.
 */
package com.bralatro.android.model.setting;

import com.bralatro.android.api.protos.attributes.AndroidChartSettingsProto;
import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto;
import com.bralatro.persistence.settings.types.SettingKey;

import java.math.BigDecimal;

public class BaseChartSettingsModel extends AModelObject
{
    /**
     * Every store-backed setting is read and written in the ACCOUNT_LEVEL group, using these
     * SettingKey strings as the keys.
     */
    protected static final String KEY_CHART_TYPE_SELECTED = SettingKey.CHART_TYPE_SELECTED.getKey();
    protected static final String KEY_CHART_INTERVAL_SELECTED = SettingKey.CHART_INTERVAL_SELECTED.getKey();
    protected static final String KEY_CHART_MAGNIFICATION_GLASS = SettingKey.CHART_MAGNIFICATION_GLASS.getKey();
    protected static final String KEY_CHART_THEME = SettingKey.CHART_THEME.getKey();
    protected static final String KEY_CHART_TEXT_SCALE = SettingKey.CHART_TEXT_SCALE.getKey();

    /**
     * Default to false until updateFrom or a setter changes them.
     */
    private boolean defaultShowDrawings;
    private boolean defaultShowTradePlots;
    private boolean defaultShowDynamicLine;

    public BaseChartSettingsModel setId(String value)
    {
        this.id = value;
        return this;
    }

    /**
     * Goes to the settings store on each call rather than caching, so a value written by another
     * instance is seen at once.
     */
    public Integer getDefaultChartType()
    {
        return SettingsStore.getInstance().getIntegerValueForKey(KEY_CHART_TYPE_SELECTED, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseChartSettingsModel setDefaultChartType(Integer value)
    {
        // value.intValue() unboxes the argument, so passing null throws NullPointerException
        // before anything is stored.
        SettingsStore.getInstance().setValueForKey(KEY_CHART_TYPE_SELECTED, value.intValue(), GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    public String getDefaultChartInterval()
    {
        return SettingsStore.getInstance().getStringValueForKey(KEY_CHART_INTERVAL_SELECTED, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseChartSettingsModel setDefaultChartInterval(String value)
    {
        SettingsStore.getInstance().setValueForKey(KEY_CHART_INTERVAL_SELECTED, value, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    public boolean getMagnificationGlassEnabled()
    {
        return SettingsStore.getInstance().getBooleanValueForKey(KEY_CHART_MAGNIFICATION_GLASS, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseChartSettingsModel setMagnificationGlassEnabled(boolean isEnabled)
    {
        SettingsStore.getInstance().setValueForKey(KEY_CHART_MAGNIFICATION_GLASS, isEnabled, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    public int getChartTheme()
    {
        return SettingsStore.getInstance().getIntegerValueForKey(KEY_CHART_THEME, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    public BaseChartSettingsModel setChartTheme(int chartThemeId)
    {
        SettingsStore.getInstance().setValueForKey(KEY_CHART_THEME, chartThemeId, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    public BigDecimal getChartTextScale()
    {
        return SettingsStore.getInstance().getDecimalValueForKey(KEY_CHART_TEXT_SCALE, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
    }

    /**
     * Stores the decimal under the account-level group; getChartTextScale reads it back from that
     * same group.
     */
    public BaseChartSettingsModel setChartTextScale(BigDecimal chartTextScale)
    {
        SettingsStore.getInstance().setValueForKey(KEY_CHART_TEXT_SCALE, chartTextScale, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        return this;
    }

    public boolean getDefaultShowDrawings()
    {
        return defaultShowDrawings;
    }

    public BaseChartSettingsModel setDefaultShowDrawings(boolean value)
    {
        defaultShowDrawings = value;
        return this;
    }

    public boolean getDefaultShowTradePlots()
    {
        return defaultShowTradePlots;
    }

    public BaseChartSettingsModel setDefaultShowTradePlots(boolean value)
    {
        defaultShowTradePlots = value;
        return this;
    }

    public boolean getDefaultShowDynamicLine()
    {
        return defaultShowDynamicLine;
    }

    public BaseChartSettingsModel setDefaultShowDynamicLine(boolean value)
    {
        defaultShowDynamicLine = value;
        return this;
    }

    /**
     * Creates a model whose flags come from the proto; the store-backed settings are whatever
     * SettingsStore already holds.
     */
    public static BaseChartSettingsModel createFrom(AndroidChartSettingsProto proto)
    {
        BaseChartSettingsModel ret = new BaseChartSettingsModel();
        return ret.updateFrom(proto);
    }

    /**
     * Overwrites only the three show-flags; chart type, interval, magnification, theme and text
     * scale are not touched.
     */
    public BaseChartSettingsModel updateFrom(AndroidChartSettingsProto proto)
    {
        this.defaultShowDrawings = proto.defaultShowDrawings;
        this.defaultShowTradePlots = proto.defaultShowTradePlots;
        this.defaultShowDynamicLine = proto.defaultShowDynamicLine;

        return this;
    }

    /**
     * Returns an unbuilt builder holding just the three flags, the same ones updateFrom reads
     * back.
     */
    public AndroidChartSettingsProto.Builder buildAndroidChartSettingsProto()
    {
        AndroidChartSettingsProto.Builder b = new AndroidChartSettingsProto.Builder();
        b.defaultShowDrawings = this.defaultShowDrawings;
        b.defaultShowTradePlots = this.defaultShowTradePlots;
        b.defaultShowDynamicLine = this.defaultShowDynamicLine;
        return b;
    }

}
