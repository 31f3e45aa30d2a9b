/*
 * Extracts a Twitter user id and optional list name from a configured, possibly URL-encoded link,
 * returning a Pair of (user, list) with null for any part that could not be found.
 */
package com.bralatro.android.mvp.cmctwitter.fragments;

import android.support.v4.util.Pair;

import com.bralatro.iphone.utils.StringUtils;

import java.net.URLDecoder;

public class CmcTwitterUtils {

    public static Pair<String, String> parseRawTwitterUrlToUserIdAndList(String rawUrl) {

        String userName = null;
        String listName = null;

        if (StringUtils.isEmpty(rawUrl)) {
            return new Pair<>(userName, listName);
        }

        try {
            String unescapedUrl = URLDecoder.decode(rawUrl, "UTF-8");
            // The search runs on a lower-cased copy, but the cut is made from the decoded
            // original, so names keep their case.
            int twitterIndex = unescapedUrl.toLowerCase().indexOf("twitter.com/");
            if (twitterIndex < 0) {
                return new Pair<>(userName, listName);
            }

            String modifiedUrl = unescapedUrl.substring(twitterIndex + "twitter.com/".length());
            int listsIndex = modifiedUrl.toLowerCase().indexOf("/lists/");

            // Example remainders: "someuser/lists/news" gives ("someuser", "news"), "someuser"
            // gives ("someuser", null), and "someuser/status" gives (null, null). An index of 0
            // has no user before "/lists/", so it falls to the user case, and because that
            // remainder contains "/" it yields nothing.
            if (listsIndex > 0) {
                // List case
                userName = modifiedUrl.substring(0, listsIndex);
                listName = modifiedUrl.substring(listsIndex + "/lists/".length());
            } else //User case
            if (modifiedUrl.indexOf("/") < 0) {
                userName = modifiedUrl;
            }

        } catch (Exception ex) {
            // A decoding failure such as a malformed percent escape is only logged; both values
            // are still null then, so the caller gets (null, null).
            ex.printStackTrace();
        }

        return new Pair<>(userName, listName);
    }

}
