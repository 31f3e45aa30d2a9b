// Stand-in for the YouTube player API, which no registry serves: the player, never created.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setPlayerStyle(PlayerStyle style);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setFullscreen(boolean fullscreen);

    void loadVideo(String videoId);

    void cueVideo(String videoId);

    void loadPlaylist(String playlistId);

    void cuePlaylist(String playlistId);

    /**
     * Lacks MINIMAL and CHROMELESS, which the YouTube API's PlayerStyle also has.
     */
    enum PlayerStyle {
        DEFAULT
    }

    interface Provider {
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface OnFullscreenListener {

        void onFullscreen(boolean fullscreen);
    }
}
