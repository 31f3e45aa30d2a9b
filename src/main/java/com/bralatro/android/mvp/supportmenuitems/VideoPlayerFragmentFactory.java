/*
 * Picks a fragment for a URL. When YouTubeUrlParser finds a playlist id, the URL goes to the
 * playlist player fragment; otherwise it goes to a web view fragment. Either way the full URL, not
 * the id, is passed in the arguments.
 */
package com.bralatro.android.mvp.supportmenuitems;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bralatro.android.mvp.common.fragments.CmcHardwareWebviewFragment;
import com.bralatro.android.mvp.common.fragments.CmcYouTubePlaylistPlayerFragment;
import com.bralatro.android.mvp.youtube.YouTubeUrlParser;

public class VideoPlayerFragmentFactory {
    public static Fragment getFragment(String url) {
        // The parsed id is only tested for null, and nothing else uses it.
        String playlistId = YouTubeUrlParser.parsePlaylistId(url);

        if (playlistId != null) {
            CmcYouTubePlaylistPlayerFragment fragment = new CmcYouTubePlaylistPlayerFragment();
            Bundle params = new Bundle();

            // The two fragment types read the URL under different argument keys, so each key must
            // stay paired with its own fragment class.
            params.putString("WEB_URL_KEY", url);

            fragment.setArguments(params);

            return fragment;
        } else {

            CmcHardwareWebviewFragment fragment = new CmcHardwareWebviewFragment();
            Bundle params = new Bundle();

            params.putString("WEB_URL", url);

            fragment.setArguments(params);

            return fragment;
        }
    }
}
