// Stand-in for the YouTube player API, which no registry serves: a fragment that plays nothing.
package com.google.android.youtube.player;

import android.support.v4.app.Fragment;

/**
 * Shows no player: initialising it fails at once, as the YouTube service is missing.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
