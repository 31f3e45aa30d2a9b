package com.bralatro.android.chart;

import com.bralatro.common.charting._ChartPreset;

/**
 * Interface for classes that can store presets for a particular key. For example, the assetID of the
 * chart might be the key for the stored presets.
 * 
 */
public interface IChartPresetManager
{
    /**
     * The preset may be null. ChartPresetManager sends null for an empty key, a timeout, or empty
     * server data.
     */
    public static interface LoadChartPresetCallback
    {
        /**
         * Called with the requested preset for the key that was passed in to
         * {@link IChartPresetManager#requestPreset}.
         * 
         * @param preset the loaded preset. Will be null if no such presets could be found.
         */
        void onLoadChartPreset(_ChartPreset preset);
    }

    /**
     * Gets (but does not request from the server) the preset for the given key. If no such key can be
     * found in the cache then null is returned.
     * 
     * @param key
     * the key to return.
     * @return the found key, or null.
     */
    _ChartPreset getPresetForKey(String key);

    /**
     * Stores the given {@link _ChartPreset} against the given key. The stored entry will have its
     * {@link ChartPresetManager.PresetEntry#isDataModified()} method return true, meaning that the callee will need to
     * call a subsequent method to write the modified preset back to the server.
     * 
     * @param key
     * the key to store. Neither key nor preset can be null.
     * @param preset
     * preset to store. Cannot be null.
     */
    void storePreset(String key, _ChartPreset preset);

    /**
     * Results arrive only through the callback. In ChartPresetManager it runs later on both a
     * cache hit and a fetch, and not at all if the bytes fail to parse.
     */
    void requestPreset(String key, final LoadChartPresetCallback loadChartPresetCallback);
}
