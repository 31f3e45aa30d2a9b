package com.bralatro.android.util;

/**
 * Loads the content of a static file (e.g. *.html, *.txt etc).
 */
public interface IAssetFileLoader {

    /**
     * @param assetName path and file name of static file.
     * @return String with content of the file
     */
    String load(String assetName);

}
