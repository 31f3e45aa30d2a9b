package com.bralatro.android.mvp.youtube;

import java.net.URLDecoder;

public class YouTubeUrlParser {
    // Extracts the value of the "list=" parameter from a www.youtube.com URL.
    public static String parsePlaylistId(String providedURI) {
        if (providedURI == null) return null;
        String playlistId;
        try {
            String u = URLDecoder.decode(providedURI, "UTF-8");
            int i = u.toLowerCase().indexOf("www.youtube.com");
            if (i < 0) return null;
            String listPrefix = "list=";
            // The lowercased text is searched, so "LIST=" also matches, but the id is cut from the
            // text in its original case.
            i = u.toLowerCase().indexOf(listPrefix);
            if (i < 0) return null;
            playlistId = u.substring(i + listPrefix.length());
            i = playlistId.indexOf('&');
            // Because i > 0 is required, an '&' right after list= is kept, so "list=&x=1" yields
            // "&x=1".
            if (i > 0) playlistId = playlistId.substring(0, i);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return playlistId;
    }
}
