/*
 * Keeps decoded Android bitmaps in one process-wide cache so a drawable resource is decoded once
 * and shared by reference count. get with a resource ID either returns the cached instance and
 * adds a reference, or builds a new one that registers itself in the static cache and decodes
 * right away. get with an asset name always builds a new instance, outside the cache, whose count
 * stays fixed. getBitmap decodes lazily and decodes again when a bitmap was recycled. enable and
 * disable keep a separate use counter and record when it falls to zero.
 */
package com.bralatro.android.ui;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.bralatro.android.base.log.Logger;

import java.io.IOException;
import java.io.InputStream;

public class CachedBitmap {

    private static final Logger log = new Logger(CachedBitmap.class);

    /**
     * Created on the first resource decode and then reused by every instance.
     */
    private static BitmapFactory.Options bitmapOptions = null;

    private Resources resources;
    private int resourceId;
    private String name;
    private Bitmap bitmap;

    /**
     * enableCount counts enable calls minus disable calls and never drops below zero;
     * disableTimeStamp holds the wall-clock milliseconds at which it reached zero, or 0 while
     * enabled.
     */
    private int enableCount = 0;
    private long disableTimeStamp = 0;
    private boolean keep = false;  // When set, retain/release do not change the reference count

    /**
     * Keyed by resource ID and static for the whole process; only ID-based instances are put here,
     * so asset-loaded bitmaps are left out of flushAll and getTotalUsedMemory.
     */
    private static SparseArray<CachedBitmap> cache = new SparseArray<CachedBitmap>();

    private int referenceCount;

    /**
     * The count starts at 1 for the caller of get that triggered creation; the entry is added to
     * the cache before the bitmap is decoded.
     */
    private CachedBitmap(Resources resources, int imageResourceId) {
        this.resources = resources;
        this.resourceId = imageResourceId;
        this.referenceCount = 1;
        this.name = resources.getResourceEntryName(imageResourceId);
        cache.append(imageResourceId, this);
        getBitmap();
    }

    /**
     * Never added to the cache; keep is true, so retain and release leave the count at 0.
     */
    private CachedBitmap(Resources resources, String imageResourceName) {
        this.resources = resources;
        this.resourceId = 0;
        this.referenceCount = 0;
        this.name = imageResourceName;
        this.keep = true; // Always keep bitmaps that are loaded from file
        getBitmap();
    }

    public int getId() {
        return (this.resourceId);
    }

    public Bitmap getBitmap() {
        // A recycled bitmap can no longer be drawn, so it is dropped and decoded again below.
        if (bitmap!=null && bitmap.isRecycled()) {
            bitmap = null;
        }

        if (bitmap==null) {
            // A resource ID of 0 marks an instance built from an asset name, which is opened
            // through the AssetManager instead.
            if (this.resourceId==0) {
                AssetManager am = this.resources.getAssets();
                InputStream is = null;
                try {
                    is = am.open(this.name);
                } catch (IOException ex) {
                    // If the asset cannot be opened, the stack trace is printed and the bitmap
                    // stays null, so null is returned.
                    ex.printStackTrace();
                }
                if (is!=null) {
                    try {
                        this.bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                if (bitmapOptions==null) {
                    // With scaling off and all densities equal, resources decode at their stored
                    // pixel size whatever the device density.
                    bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inScaled = false;                 // Do not scale the decoded bitmap
                    bitmapOptions.inScreenDensity = DisplayMetrics.DENSITY_HIGH;
                    bitmapOptions.inDensity = DisplayMetrics.DENSITY_HIGH;
                    bitmapOptions.inTargetDensity = DisplayMetrics.DENSITY_HIGH;
                }
                this.bitmap = BitmapFactory.decodeResource(this.resources, this.resourceId, bitmapOptions);
            }
        }
        return bitmap;
    }

    public int getUsedMemory() {
        // Bytes per row times rows, for example 400 row bytes and a height of 50 give 20000; 0
        // when nothing is decoded yet.
        return (bitmap==null)? 0: bitmap.getRowBytes() * bitmap.getHeight();
    }

    public String getName() {
        return this.name;
    }

    public int getReferenceCount() {
        return this.referenceCount;
    }

    public int getEnableCount() {
        return this.enableCount;
    }

    public long getDisableTime() {
        // Milliseconds since enableCount last fell to zero, or 0 if it is enabled or was never
        // disabled.
        return (disableTimeStamp!=0)? System.currentTimeMillis() - disableTimeStamp: 0;
    }

    public int getWidth() {
        return getBitmap().getWidth();
    }

    public int getHeight() {
        return getBitmap().getHeight();
    }

    public synchronized void retain() {
        if (!this.keep) {
            this.referenceCount++;
        }
    }

    public void flush() {
    }

    public synchronized void release() {
        if (!this.keep) {
            this.referenceCount--;
            if (this.referenceCount==0) {
                flush();
            }
        }
    }

    public synchronized void enable() {
        this.enableCount++;
        this.disableTimeStamp = 0;
    }

    public synchronized void disable() {
        // A disable with no matching enable is ignored, so the counter cannot go negative.
        if (this.enableCount>0) {
            this.enableCount--;
            if (this.enableCount==0) {
                this.disableTimeStamp = System.currentTimeMillis();
            }
        }
    }

    public static void recycle() {
	}

    public static void flushAll() {
        // Goes through cached ID-based entries only, using SparseArray index order.
        int max = cache.size();
        for (int i=0;i<max;i++) {
            CachedBitmap image = cache.valueAt(i);
            image.flush();
        }
    }

    public static int getTotalUsedMemory() {
        int memory = 0;
        int max = cache.size();
        for (int i=0;i<max;i++) {
            CachedBitmap image = cache.valueAt(i);
            memory += image.getUsedMemory();
        }
        return memory;
    }

    public static synchronized CachedBitmap get(Resources resources, int imageResourceId) {
        // Synchronized so that two threads asking for the same ID cannot both miss and create two
        // instances.
        int index = cache.indexOfKey(imageResourceId);
        CachedBitmap image;
        if (index>=0) {
            image = cache.valueAt(index);
            image.retain();
        } else {
            image = new CachedBitmap(resources, imageResourceId);
        }
        return image;
    }

    public static CachedBitmap get(Resources resources, String imageResourceName) {
        // No lookup takes place, so each call decodes the asset again into a separate instance.
        CachedBitmap image = new CachedBitmap(resources, imageResourceName);
        return image;
    }

}
