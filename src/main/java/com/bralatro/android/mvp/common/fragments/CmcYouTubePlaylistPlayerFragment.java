/*
 * Shows a YouTube player together with the playlist named by a URL passed in the arguments, using
 * a tablet layout (side by side) or a phone layout (stacked). onCreateView reads the URL and
 * device type, inflates the matching layout, and initViews wires the playlist to the player: a
 * tapped item plays in the player, and the first item plays once the list loads. Every change in
 * the root view's size re-splits the LinearLayout weights, which sum to 10. The player gets the
 * share that keeps it at about 16:9, and the playlist is never shrunk below its minimum dimension.
 * While the player is fullscreen, the back button leaves fullscreen instead of leaving the screen.
 */
package com.bralatro.android.mvp.common.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.behaviors.fragment.BackButtonFragmentBehavior;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.mvp.youtube.YouTubeUrlParser;
import com.bralatro.android.mvp.youtube.controls.YouTubePlayerView;
import com.bralatro.android.mvp.youtube.controls.YouTubePlaylistView;
import com.fsbarata.behaviors.framework.BehaviorFragment;

/**
 * YouTube Player for android playlists. The video takes most of the available space.
 *
 * The playlist appears at the side of the video in tablet or at the bottom in phones.
 */
public class CmcYouTubePlaylistPlayerFragment extends BehaviorFragment {

	YouTubePlayerView playerView;
	YouTubePlaylistView playlistView;

	public static final String WEB_URL_KEY = "WEB_URL_KEY";
	/**
	 * Approximately 16 / 9, the video width-to-height ratio used for both layouts.
	 */
	private final float videosAspectRatio = 1.77777f;
	private String youtubeRawUrl;

	private boolean isTablet = false;
	/**
	 * Starts at -1 so the first layout pass is always treated as a change.
	 */
	private int currentWidth = -1;
	private int currentHeight = -1;
	int playlistMinWidthInPixels;
	int playlistMinHeightInPixels;

	private boolean isFullscreen = false;

	public CmcYouTubePlaylistPlayerFragment() {
		// Returning true consumes the back press after leaving fullscreen; false lets normal back
		// handling go on. isFullscreen is kept current by the player's fullscreen listener set in
		// initViews.
		addBehavior(new BackButtonFragmentBehavior(this, () -> {
			if (isFullscreen) {
				playerView.setFullscreen(false);
				return true;
			} else
				return false;
		}));
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The arguments must carry the raw YouTube URL under WEB_URL_KEY; initViews parses the
		// playlist id from it.
		youtubeRawUrl = getArguments().getString(WEB_URL_KEY);
		isTablet = BuildConfigProvider.instance.isTablet();
		View result = inflater.inflate(getLayout(), container, false);
		// Only the new bounds are forwarded, and onViewResized ignores layouts that keep the same
		// size.
		result.addOnLayoutChangeListener((v, l, t, r, b, ll, tt, rr, bb) -> onViewResized(l, t, r, b));

		isTablet = BuildConfigProvider.instance.isTablet();
		playlistView = (YouTubePlaylistView) result.findViewById(R.id.cmc_youtube_playlist);
		playerView = (YouTubePlayerView) result.findViewById(R.id.cmc_youtube_player);

		playlistMinWidthInPixels =
				getResources().getDimensionPixelSize(R.dimen.cmc_youtube_playlist_min_width);
		playlistMinHeightInPixels =
				getResources().getDimensionPixelSize(R.dimen.cmc_youtube_playlist_min_height);

		initViews();

		return result;
	}

	@Override
	public void onDestroyView() {
		// The playlist listeners capture playerView, so they are cleared before the view is
		// destroyed.
		playlistView.setOnItemClickListener(null);
		playlistView.setOnPlaylistLoadedListener(null);
		super.onDestroyView();
	}

	private int getLayout() {
		if (isTablet) {
			return R.layout.cmc_tv_youtube_tablet_layout;
		} else {
			return R.layout.cmc_tv_youtube_phone_layout;
		}
	}

	private void onViewResized(int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		if (width == currentWidth && height == currentHeight)
			return;
		currentWidth = width;
		currentHeight = height;
		if (isTablet)
			handleTabletViewResized();
		else
			handlePhoneViewResized();
	}

	private void handleTabletViewResized() {
		// Example: width 2000, height 900 gives a player weight of 900 * 1.77777 / 2000 * 10 = 8.0
		// and a playlist weight of 2.0; with a 500 px minimum width the playlist minimum is 2.5,
		// so the split becomes 7.5 and 2.5.
		float playerWeight = (currentHeight * videosAspectRatio) / ((float) currentWidth) * (10);
		float playlistWeight = 10 - playerWeight;
		float minPlaylistWeight = (playlistMinWidthInPixels / (float) currentWidth) * 10;

		if (playlistWeight < minPlaylistWeight) {
			playlistWeight = minPlaylistWeight;
			playerWeight = 10 - playlistWeight;
		}

		// playlistLayout holds the player's params and videosLayout holds the playlist's params.
		final LinearLayout.LayoutParams playlistLayout = (LinearLayout.LayoutParams) playerView.getLayoutParams();
		playlistLayout.weight = playerWeight;
		final LinearLayout.LayoutParams videosLayout = (LinearLayout.LayoutParams) playlistView.getLayoutParams();
		videosLayout.weight = playlistWeight;
		// The new params are applied in a posted runnable, outside the layout pass that fired the
		// layout-change callback.
		playerView.post(() -> {
			playerView.setLayoutParams(playlistLayout);
			playlistView.setLayoutParams(videosLayout);
		});
	}

	private void handlePhoneViewResized() {
		// The phone layout stacks the views, so the player's share is its 16:9 height over the
		// total height; e.g. 1080 x 1920 gives 607.5 / 1920 * 10 ≈ 3.16, leaving ≈ 6.84 for the
		// playlist.
		float playerWeight = (currentWidth / videosAspectRatio) / (currentHeight) * (10);
		float playlistWeight = 10 - playerWeight;
		float minPlaylistWeight = (playlistMinHeightInPixels / (float) currentHeight) * 10;

		if (playlistWeight < minPlaylistWeight) {
			playlistWeight = minPlaylistWeight;
			playerWeight = 10 - playlistWeight;
		}

		final LinearLayout.LayoutParams playlistLayout = (LinearLayout.LayoutParams) playerView.getLayoutParams();
		playlistLayout.weight = playerWeight;
		final LinearLayout.LayoutParams videosLayout = (LinearLayout.LayoutParams) playlistView.getLayoutParams();
		videosLayout.weight = playlistWeight;
		playerView.post(() -> {
			playerView.setLayoutParams(playlistLayout);
			playlistView.setLayoutParams(videosLayout);
		});
	}

	private void initViews() {
		String playlistId = YouTubeUrlParser.parsePlaylistId(youtubeRawUrl);

		playerView.initPlayer(getFragmentManager());
		playerView.setOnFullscreenListener(isFullscreen -> this.isFullscreen = isFullscreen);

		playlistView.initPlaylistView(playlistId, true);
		playlistView.setOnItemClickListener(itemInfo -> {
			// A tapped item plays with its last argument true, while the auto-play on load below
			// passes false.
			playerView.playInPlayer(true, itemInfo.videoId, true);
		});
		playlistView.setOnPlaylistLoadedListener(p -> {
			// A null or empty playlist starts nothing.
			if (p != null && p.size() > 0) {
				playerView.playInPlayer(true, p.get(0).videoId, false);
			}
		});
	}

}
