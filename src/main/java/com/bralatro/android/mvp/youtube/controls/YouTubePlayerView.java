/*
 * Hosts a YouTube player fragment inside this frame layout and holds one pending video or playlist
 * request until the player is ready. The constructors inflate the layout that gives the fragment
 * its container, and initPlayer then creates the fragment, starts its asynchronous initialization
 * with the API key from configuration and adds it to that container. On success the player is
 * stored, any pending request is pushed into it, and fullscreen changes are forwarded to the
 * optional listener. playInPlayer records a request and tries to load it at once, so calls made
 * before or after initialization both reach the player.
 */
package com.bralatro.android.mvp.youtube.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Consumer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bralatro.android.R;
import com.bralatro.android.model.AppConfigurationUtil;
import com.crashlytics.android.Crashlytics;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class YouTubePlayerView extends FrameLayout {

    /**
     * Fragment that owns the player; a new one is created and added on each initPlayer call.
     */
    private YouTubePlayerSupportFragment youtubeFrag;
    /**
     * Null until initialization succeeds; every use is null-checked, so earlier requests are
     * either buffered or ignored.
     */
    YouTubePlayer YTPlayer;

    /**
     * True means the pending id is a video, false means a playlist.
     */
    private boolean cueuedVideoOrPlaylist;
    /**
     * Id of the pending request; null means nothing is pending, and it is reset after each load so
     * a request is not replayed.
     */
    private String cueuedId = null;
    private boolean cueuedPlayImmediately;
    /**
     * Read each time a fullscreen event arrives, so it can be set before or after initialization.
     */
    Consumer<Boolean> fullscreenListener = null;

    public YouTubePlayerView(Context context) {
        super(context);
        init(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating here creates youtube_player_layout_content, the container initPlayer adds the
        // fragment into.
        View.inflate(context, R.layout.youtube_player_layout, this);
    }

    /**
     * Method to initialize the YouTube player
     * @param mgr fragment manager needed for YouTube player
     */
    public void initPlayer(FragmentManager mgr) {
        youtubeFrag = new YouTubePlayerSupportFragment();
        String youTubeAPIKey = AppConfigurationUtil.instance.getGoogleAPIKey();
        // A missing key is reported to Crashlytics as a non-fatal exception and initialization
        // continues with a substitute key instead of stopping.
        if (youTubeAPIKey == null) {
            Crashlytics.logException(new IllegalStateException(YouTubePlayerView.class.getSimpleName() + " : Failed to obtain google API key from config!"));
            youTubeAPIKey = "";
        }
        // Initialization is asynchronous; exactly one of the two callbacks below runs later.
        youtubeFrag.initialize(
            youTubeAPIKey,
            new YouTubePlayer.OnInitializedListener() {

                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean successful) {
                    player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    // Storing the player first lets attemptToLoadQueuedInfoToPlayer pass its null
                    // check, so a request made before initialization is played now.
                    YTPlayer = player;
                    attemptToLoadQueuedInfoToPlayer();
                    // The lambda reads the field on each event, so later setOnFullscreenListener
                    // calls take effect without re-registering.
                    player.setOnFullscreenListener(fullscreen -> {
                        if(fullscreenListener != null) {
                            fullscreenListener.accept(fullscreen);
                        }
                    });
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

                    // Without a hosting activity no dialog can be shown, so the failure is
                    // dropped; errors that are not user-recoverable are dropped as well.
                    Activity act = getActivity();
                    if(act != null) {
                        if(errorReason.isUserRecoverableError()) {
                            int REQUEST_CODE = 1295;

                            Dialog errorDialog = errorReason.getErrorDialog(act, REQUEST_CODE);
                            // getErrorDialog may return null, so only a non-null dialog is shown.
                            if(errorDialog != null) {
                                errorDialog.show();
                            }
                        }
                    }
                }
            });

        FragmentTransaction tran = mgr.beginTransaction();
        // Added under the tag "youtube"; commit schedules the transaction rather than running it
        // immediately.
        tran.add(R.id.youtube_player_layout_content, youtubeFrag, "youtube");
        tran.commit();

    }

    public void setOnFullscreenListener(@Nullable Consumer<Boolean> fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    public void setFullscreen(boolean isFullscreen) {
        // Calls made before initialization succeeds are ignored, not queued.
        if(YTPlayer != null) {
            YTPlayer.setFullscreen(isFullscreen);
        }
    }

    /**
     * @return  the activity which parents this view if any, else null
     */
    @Nullable
    final Activity getActivity() {
        Context context = getContext();
        // Walks through wrapped contexts, such as a theme wrapper around an Activity, until an
        // Activity is found; reaching a context that is not a wrapper returns null.
        while(context instanceof ContextWrapper) {
            if(context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper)context).getBaseContext();
        }

        return null;
    }

    /**
     * Method to load video or playlist by id into the player
     * @param isVideo true if loading a video, else playlist
     * @param tag the id of video or playlist to load
     * @param playNow whether to play immediately or cue video/playlist
     */
    public void playInPlayer(boolean isVideo, String tag, boolean playNow) {
        // Overwrites any earlier pending request, so if two calls come before the player is ready
        // only the second is played.
        cueuedId = tag;
        cueuedVideoOrPlaylist = isVideo;
        cueuedPlayImmediately = playNow;

        attemptToLoadQueuedInfoToPlayer();
    }

    /**
     * Attempt to load the queued video or playlist into the Video player
     * only if the player instance was created
     */
    final void attemptToLoadQueuedInfoToPlayer() {
        // Returning here keeps the request pending for the success callback.
        if(YTPlayer == null || cueuedId == null) {
            return;
        }

        // For example, isVideo false with playNow true ends in loadPlaylist; the cue variants
        // prepare the item without starting playback.
        if(cueuedVideoOrPlaylist) {
            if (cueuedPlayImmediately) {
                YTPlayer.loadVideo(cueuedId);
            } else {
                YTPlayer.cueVideo(cueuedId);
            }
        } else {
            if (cueuedPlayImmediately) {
                YTPlayer.loadPlaylist(cueuedId);
            } else {
                YTPlayer.cuePlaylist(cueuedId);
            }
        }

        // clear queued values
        cueuedId = null;
    }

}
