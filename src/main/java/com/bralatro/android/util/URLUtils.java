/*
 * Detects PDF links: a URL ending in ".pdf" or with ".pdf?" before a query, matched
 * case-sensitively.
 */
package com.bralatro.android.util;

public class URLUtils {

    public boolean isPDFFileLink(String url) {
        if(url == null || url.isEmpty()) return false;
        if (url.endsWith(".pdf") || url.contains(".pdf?")) return true;

        return false;
    }
}
