/*
 * Models one row of chart presets: a watchlist slot, a default slot or a numbered preset. The
 * constructor gives each row a fallback name and, for all but the watchlist, the fixed key of its
 * type. updateFromChartPreset then marks the row filled and, for numbered presets only, takes the
 * preset's title. clearToRemovedState returns the row to its unfilled state, and compare orders
 * rows by preset type.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.common.charting._ChartPreset;

import java.util.Comparator;

public class ChartPresetModel extends AModelObject implements Comparator
{

    private boolean isPendingSave = false;
    /**
     * Starts true and turns false only through updateFromChartPreset or setEmpty.
     */
    private boolean isEmpty = true;
    private String key;
    private ChartPresetType chartPresetType;
    private String name;
    private String emptyNameStr;
    private String defaultNameStr;
    private String watchlistNameStr;
    private String presetNameStr;

    /**
     * whether this row is currently being edited
     */
    private boolean isEditing = false;

    public ChartPresetModel(ChartPresetType chartPresetType, String emptyNameStr, String defaultNameStr, String watchlistNameStr, String presetNameStr)
    {
        super();

        this.chartPresetType = chartPresetType;
        this.emptyNameStr = emptyNameStr;
        this.defaultNameStr = defaultNameStr;
        this.watchlistNameStr = watchlistNameStr;
        this.presetNameStr = presetNameStr;
        // Must follow the four string assignments above, since the chosen name is read from them.
        setNameToDefault(chartPresetType);

        // WATCHLIST has no preset key, so its key and id stay null until setKey is called.
        if (!chartPresetType.equals(ChartPresetType.WATCHLIST))
        {
            setKey(chartPresetType.getPresetKey());
        }
    }

    private void setNameToDefault(ChartPresetType chartPresetType)
    {
        if (chartPresetType.equals(ChartPresetType.DEFAULT))
        {
            this.name = defaultNameStr;
        } else if (chartPresetType.equals(ChartPresetType.WATCHLIST))
        {
            this.name = watchlistNameStr;
        } else
        {
            this.name = emptyNameStr;
        }
    }

    public ChartPresetType getChartPresetType()
    {
        return chartPresetType;
    }

    public void updateFromChartPreset(_ChartPreset chartPreset)
    {
        if (chartPreset == null)
        {
            return;
        }

        // Watchlist and default rows keep their fixed names whatever title the preset has.
        if (!chartPresetType.equals(ChartPresetType.WATCHLIST) && !chartPresetType.equals(ChartPresetType.DEFAULT))
        {
            if (chartPreset.title != null && !chartPreset.title.isEmpty())
            {
                name = chartPreset.title;
            } else
            {
                name = getDefaultPresetName();
            }
        }
        isEmpty = false;
        isPendingSave = false;
    }

    private String getDefaultPresetName()
    {

        if (!chartPresetType.equals(ChartPresetType.WATCHLIST) && !chartPresetType.equals(ChartPresetType.DEFAULT))
        {
            // Numbered presets sit after WATCHLIST and DEFAULT, so ordinal minus one is the preset
            // number: PRESET_3 has ordinal 4, and a pattern like "Preset %@" becomes "Preset 3".
            return presetNameStr.replace("%@", Integer.valueOf(chartPresetType.ordinal() - 1).toString());
        } else
        {
            //keep the current name for watchlist and default presets
            return name;
        }
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isPendingSave()
    {
        return isPendingSave;
    }

    public void setPendingSave(boolean isPendingSave)
    {
        this.isPendingSave = isPendingSave;
    }

    public boolean isEmpty()
    {
        return isEmpty;
    }

    public void setEmpty(boolean isEmpty)
    {
        this.isEmpty = isEmpty;
    }

    public boolean isEditing()
    {
        return isEditing;
    }

    public void setEditing(boolean isEditing)
    {
        this.isEditing = isEditing;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
        // The inherited id is kept equal to the key.
        this.id = key;
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        // Nulls sort after every model; two nulls compare as 1, and arguments that are not models
        // fail the casts below.
        if (lhs == null)
        {
            return 1;
        } else if (rhs == null)
        {
            return -1;
        }
        ChartPresetModel lhsModel = (ChartPresetModel) lhs;
        ChartPresetModel rhsModel = (ChartPresetModel) rhs;
        // Order is the declaration order of ChartPresetType: watchlist, default, then presets 1 to
        // 5.
        return lhsModel.getChartPresetType().compareTo(rhsModel.getChartPresetType());
    }

    public void clearToRemovedState()
    {
        //reset to the default name for this preset type
        setNameToDefault(this.chartPresetType);
        // Clears the filled state but keeps the key, so the slot can be filled again.
        isEmpty = true;
        isPendingSave = false;
    }

}
