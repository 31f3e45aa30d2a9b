package com.bralatro.android.chart;

import android.os.Handler;

import com.bralatro.android.InvalidWireProtocolBufferException;
import com.bralatro.android.WireMessageParser;
import com.bralatro.android.base.log.Logger;
import com.bralatro.android.model.ChartPresetModel;
import com.bralatro.android.model.ChartPresetType;
import com.bralatro.android.tasks.GetBulkDataTask;
import com.bralatro.android.tasks.UploadBulkDataTask;
import com.bralatro.common.charting.ChartTimeSelectionMode;
import com.bralatro.common.charting._ChartPreset;
import com.bralatro.iphone.api.protos.attributes.BulkDataTypeProto;
import com.crashlytics.android.Crashlytics;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link _ChartPreset} in memory storage.
 */
public class ChartPresetManager implements IChartPresetManager
{
    private static final Logger log = new Logger(ChartPresetManager.class);
    private static final boolean DISPLAY_LOGS = false;
    /**
     * Single shared instance. Its Handler is created along with it, so callbacks it posts run on
     * the looper of the thread that first loads this class.
     */
    public static final ChartPresetManager instance = new ChartPresetManager();

    /* Cached presets by key, and backups of presets changed since they were last saved */
    private Map<String, PresetEntry> cachedPresets = new HashMap<String, PresetEntry>();
    /**
     * Holds the bytes a key had before its first storePreset since the last save or restore, so
     * that restoreUnsavedPreset can roll back.
     */
    private Map<String, PresetEntry> unsavedCachedPresets = new HashMap<String, PresetEntry>();
    private PresetEntry lastStoredEntry = null;
    private Handler handler = new Handler();

    /**
     * Creates a new preset entry with default values and stores it against the given {@link ChartPresetModel} key.
     * 
     * @param chartPresetModel
     * model to use for storing the default preset to.
     */
    public void createAndSaveNewPresetWithDefaultValues(ChartPresetModel chartPresetModel)
    {
        _ChartPreset defaultPreset = createNewDefaultPreset();
        // Cache first: saveCachedPreset uploads only what is already cached and does nothing for
        // an unknown key.
        this.setPresetForKey(chartPresetModel.getKey(), defaultPreset);
        this.saveCachedPreset(chartPresetModel.getKey());
        chartPresetModel.updateFromChartPreset(defaultPreset);
    }

    /**
     * Defaults used for new presets and for the DEFAULT key when nothing is cached for it.
     */
    private _ChartPreset createNewDefaultPreset()
    {
        _ChartPreset.Builder builder = new _ChartPreset.Builder();
        builder.tickTimeCode = "1D";
        builder.chartTypeKey = "CHART_TOOL_CANDLE";
        builder.timeSelectionMode = ChartTimeSelectionMode.TimeSelectionModeInterval;
        builder.showDynamicLine = true;
        builder.intervalLock = true;
        builder.showTradePlots = false;
        return builder.build();
    }

    /**
     * @return the last {@link PresetEntry} stored via {@link #storePreset}.
     */
    public PresetEntry getLastStoredPresetEntry()
    {
        return this.lastStoredEntry;
    }

    /**
     * Gets (but does not request from the server) the preset for the given key. If no such key can be
     * found in the cache then null is returned.
     * 
     * @param key
     * the key to return.
     * @return the found key, or null.
     */
    @Override
    public _ChartPreset getPresetForKey(String key)
    {
        PresetEntry entry = this.cachedPresets.get(key);
        if (entry == null)
        {
            // The DEFAULT key falls back to a freshly built default preset, which is not added to
            // the cache.
            if (ChartPresetType.DEFAULT.getPresetKey().equals(key))
            {
                return createNewDefaultPreset();
            }
            else
            {
                return null;
            }
        }
        else
        {
            try
            {
                // Parsed from the stored bytes on every call. A parse failure is logged and yields
                // null.
                return WireMessageParser.getInstance().parseFrom(entry.data, _ChartPreset.class);
            }
            catch (InvalidWireProtocolBufferException e)
            {
                Crashlytics.logException(e);
            }
        }

        return null;
    }

    /**
     * Stores the given {@link _ChartPreset} against the given key. This preset is 'cached' and is not
     * marked as being modified.
     * 
     * @param key
     * the key to store. Neither key nor preset can be null.
     * @param preset
     * preset to store.
     */
    public void setPresetForKey(String key, _ChartPreset preset)
    {
        // The new entry has no MD5 yet, so it reports isDataModified() true. Any backup already in
        // unsavedCachedPresets is left in place.
        byte[] byteArray = preset.toByteArray();

        PresetEntry newEntry = new PresetEntry(key, byteArray);
        this.cachedPresets.put(key, newEntry);
    }

    public void saveCachedPreset(String key)
    {
        List<UploadBulkDataTask.IUploadBulkData> streamedPresets = new ArrayList<UploadBulkDataTask.IUploadBulkData>();

        PresetEntry entry = this.cachedPresets.get(key);
        if (entry == null)
        {
            return;
        }

        streamedPresets.add(entry);
        // Dropping the backup means restoreUnsavedPreset can no longer roll back past this save.
        this.unsavedCachedPresets.remove(key);

        // No callback is given, so the upload outcome is not reported here.
        new UploadBulkDataTask(BulkDataTypeProto.CHART_SETTING_PROTO_V1, streamedPresets, (UploadBulkDataTask.UploadBulkDataCallback) null).dispatch();
    }

    public void deletedPresetWithKey(String key)
    {
        List<String> deletedStreamedPresets = new ArrayList<String>();

        // Remove it.
        PresetEntry removedEntry = this.cachedPresets.remove(key);
        this.unsavedCachedPresets.remove(key);

        if (removedEntry != null)
        {
            deletedStreamedPresets.add(key);
        }
        // The delete upload is dispatched even when the key was not cached. In that case the list
        // is empty.
        new UploadBulkDataTask(BulkDataTypeProto.CHART_SETTING_PROTO_V1, null, null, deletedStreamedPresets, null).dispatch();
    }

    /**
     * Stores the given {@link _ChartPreset} against the given key. The stored entry will have its
     * {@link PresetEntry#isDataModified()} method return true, meaning that the callee will need to
     * call a subsequent method to write the modified preset back to the server.
     * 
     * @param key
     * the key to store. Neither key nor preset can be null/empty.
     * @param preset
     * preset to store. Cannot be null.
     */
    @Override
    public void storePreset(String key, _ChartPreset preset)
    {
        if (key == null || key.length() == 0)
        {
            return;
        }

        if (preset == null)
        {
            return;
        }

        byte[] byteArray = preset.toByteArray();

        PresetEntry entry = null;
        if (this.cachedPresets.containsKey(key))
        {
            // Amend existing preset
            entry = this.cachedPresets.get(key);

            // Only the first change since the last save or restore takes a backup, so the backup
            // holds those earlier bytes and not intermediate edits. It shares the old array, which
            // stays intact because data is reassigned below rather than written into.
            if (!this.unsavedCachedPresets.containsKey(key))
            {
                PresetEntry backup = new PresetEntry(key, entry.getData());
                this.unsavedCachedPresets.put(key, backup);
            }

            entry.data = byteArray;

            // Bytes matching the recorded MD5 count as unchanged, and lastStoredEntry is then left
            // as it was.
            if (!entry.isDataModified())
            {
                return;
            }
        }
        else
        {
            // Add new preset
            entry = new PresetEntry(key, byteArray);
            this.cachedPresets.put(key, entry);
        }

        try
        {
            // Shallow copy that shares the current byte array. Later stores replace the array
            // rather than mutate it, so this snapshot keeps these bytes.
            this.lastStoredEntry = (PresetEntry) entry.clone();
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void requestPreset(String key, final LoadChartPresetCallback callback)
    {
        if (key == null || key.length() == 0)
        {
            callback.onLoadChartPreset(null);
            return;
        }

        if (this.cachedPresets.containsKey(key))
        {
            final PresetEntry foundPreset = this.cachedPresets.get(key);
            // Answered later even on a cache hit, so callers always get the preset asynchronously.
            // The bytes are read when the runnable runs, so a storePreset made during the 50 ms
            // delay is what gets returned.
            this.handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        _ChartPreset preset = WireMessageParser.getInstance().parseFrom(foundPreset.getData(), _ChartPreset.class);
                        callback.onLoadChartPreset(preset);
                    }
                    catch (InvalidWireProtocolBufferException e)
                    {
                        // On a parse failure the callback receives null.
                        Crashlytics.logException(e);
                        callback.onLoadChartPreset(null);
                    }
                }
            }, 50);
        }
        else
        {
            GetPresetCallback cb = new GetPresetCallback();
            cb.callback = callback;

            new GetBulkDataTask(key, cb, BulkDataTypeProto.CHART_SETTING_PROTO_V1).dispatch();
        }
    }

    /**
     * Fetch result handler. A null or empty key or data is reported as a null preset, the same as
     * a timeout.
     */
    private class GetPresetCallback implements GetBulkDataTask.GetBulkDataCallback
    {
        public LoadChartPresetCallback callback;

        @Override
        public void onGetBulkDataTimeout()
        {
            this.callback.onLoadChartPreset(null);
        }

        @Override
        public void onGetBulkData(String key, byte[] dataBytes)
        {
            if (key == null || key.length() == 0)
            {
                this.onGetBulkDataTimeout();
                return;
            }

            if (dataBytes == null)
            {
                this.onGetBulkDataTimeout();
                return;
            }

            if (dataBytes.length == 0)
            {
                this.onGetBulkDataTimeout();
                return;
            }

            PresetEntry entry;
            // Server bytes replace any cached ones in place, and refreshMD5 then makes them the
            // unmodified baseline. Any backup in unsavedCachedPresets is kept.
            if (ChartPresetManager.this.cachedPresets.containsKey(key))
            {
                entry = ChartPresetManager.this.cachedPresets.get(key);
                entry.data = dataBytes;
            }
            else
            {
                entry = new PresetEntry(key, dataBytes);
                ChartPresetManager.this.cachedPresets.put(key, entry);
            }

            entry.refreshMD5();

            try
            {
                _ChartPreset preset = WireMessageParser.getInstance().parseFrom(entry.data, _ChartPreset.class);
                this.callback.onLoadChartPreset(preset);
            }
            catch (InvalidWireProtocolBufferException e)
            {
                // On a parse failure the callback receives null.
                Crashlytics.logException(e);
                this.callback.onLoadChartPreset(null);
            }
        }
    }

    /**
     * Restores the unsaved preset for the given key to the original values before any modification by
     * a call to {@link #storePreset}.
     * 
     * @param key
     * the key to restore back to its unstored state.
     */
    public void restoreUnsavedPreset(String key)
    {
        PresetEntry originalEntry = this.unsavedCachedPresets.get(key);
        if (originalEntry != null)
        {
            // The backup never had an MD5, so hashing it here makes the restored bytes count as
            // unmodified.
            originalEntry.refreshMD5();
            this.cachedPresets.put(key, originalEntry);
            this.unsavedCachedPresets.remove(key);
        }
    }

    public void clearState()
    {
        this.lastStoredEntry = null;
        this.cachedPresets.clear();
        this.unsavedCachedPresets.clear();
    }

    /**
     * Serialized preset bytes for a key, plus the MD5 recorded at the last server load or restore.
     * It is also the item handed to bulk uploads.
     */
    public class PresetEntry implements Cloneable, UploadBulkDataTask.IUploadBulkData
    {
        public String key;
        public byte[] data;

        /* Needed to check if the data is modified or not */
        private String md5;

        public PresetEntry(String key, byte[] data)
        {
            this.key = key;
            this.data = data;
        }

        public int getSize()
        {
            return this.data != null ? this.data.length : 0;
        }

        public boolean isDataModified()
        {
            // A missing hash, or an empty one from a failed digest, always counts as modified.
            return this.md5 == null || this.md5.length() == 0 || !this.md5.equals(this.getMD5());
        }

        private void refreshMD5()
        {
            this.md5 = this.getMD5();
        }

        @Override
        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }

        @Override
        public String getKey()
        {
            return key;
        }

        @Override
        public byte[] getData()
        {
            return data;
        }

        private String getMD5()
        {
            try
            {
                MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
                digest.reset();
                digest.update(this.data);
                byte[] messageDigest = digest.digest(this.data);

                // Create Hex String
                StringBuffer hexString = new StringBuffer();
                for (int i = 0; i < messageDigest.length; i++)
                {
                    // Adding 0x100 forces three hex digits so that substring keeps exactly two,
                    // with any leading zero. For example, byte 0x0A gives "10a" and then "0a".
                    hexString.append(Integer.toHexString(0x0100 + (messageDigest[i] & 0x00FF)).substring(1, 3));
                }
                return hexString.toString();
            }
            catch (Exception e)
            { /* Do not care... */
            }
            // An empty hash always makes isDataModified report true.
            return "";
        }
    }
}
