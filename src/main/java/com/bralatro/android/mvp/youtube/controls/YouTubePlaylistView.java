/*
 * Shows a playlist's videos as a list and reports clicks and loading to optional listeners.
 * initPlaylistView runs a YouTubePlaylistDownloader for a playlist id, and its reply is posted
 * through this view's handler to onPlaylistReply, which caches the videos, builds an adapter and
 * notifies the loaded listener. A click maps its position back to the cached list and passes that
 * video on. Thumbnail width and the loaded listener can be set before or after data arrives: the
 * width is applied to each new adapter, and a listener registered after loading is called at once.
 */
package com.bralatro.android.mvp.youtube.controls;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.youtube.YouTubePlaylistDownloader;
import com.bralatro.android.mvp.youtube.adapters.YouTubePlaylistListAdapter;

import java.util.List;

public class YouTubePlaylistView extends FrameLayout {

    /**
     * Created in init with the constructing thread's looper; replies posted through it run on that
     * thread.
     */
    private Handler handler;
    /**
     * Null until a non-empty reply arrives; clicks and listener registration check it first.
     */
    private List<YouTubePlaylistDownloader.VideoInfo> videoInfos = null;
    private Action1<YouTubePlaylistDownloader.VideoInfo> onItemClickListener = null;
    ListView listView;
    private boolean loadThumbnails = false;
    private YouTubePlaylistListAdapter adapter = null;
    /**
     * -1 means unset; setThumbnailWidth only ever stores 0 or more.
     */
    private int thumbnailWidth = -1;
    private Action1<List<YouTubePlaylistDownloader.VideoInfo>> playlistLoadedListener = null;

    public YouTubePlaylistView(Context context) {
        super(context);
        init(context);
    }

    public YouTubePlaylistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YouTubePlaylistView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        handler = new Handler();
        View.inflate(context, R.layout.youtube_playlist_layout, this);
        listView = (ListView) findViewById(R.id.youtube_playlist_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks before data arrives, or at a position past the cached list, are ignored.
                if(videoInfos != null) {
                    if (onItemClickListener != null && position < videoInfos.size()) {
                        onItemClickListener.call(videoInfos.get(position));
                    }
                }
            }
        });

        ViewCompat.setNestedScrollingEnabled(listView, true);
    }

    @Override
    public void onDetachedFromWindow() {
        // A null token removes every pending post, so a late reply does not reach onPlaylistReply
        // after detach.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(Action1<YouTubePlaylistDownloader.VideoInfo> listener) {
        onItemClickListener = listener;
    }

    public void setOnPlaylistLoadedListener(Action1<List<YouTubePlaylistDownloader.VideoInfo>> playlistLoadedListener) {
        this.playlistLoadedListener = playlistLoadedListener;
        // Registering after the playlist has loaded fires the listener immediately with the cached
        // list.
        if(this.playlistLoadedListener != null && videoInfos != null) {
            this.playlistLoadedListener.call(videoInfos);
        }
    }

    /**
     * Method to initialize the YouTube playlist list view
     * @param platListId the playlist id to load
     */
    public void initPlaylistView(String platListId, boolean loadThumbnails) {
        // Stored before the download because onPlaylistReply reads it when it builds the adapter.
        this.loadThumbnails = loadThumbnails;

        // The reply callback posts to the handler rather than calling onPlaylistReply directly, so
        // the list is updated on the handler's thread.
        new YouTubePlaylistDownloader(videoInfos -> handler.post(() -> onPlaylistReply(videoInfos)), platListId).run();
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        // For example, -5 becomes 0; once set, the adapter always applies a width because 0 passes
        // its check.
        this.thumbnailWidth = Math.max(0, thumbnailWidth);
        if(adapter != null) {
            adapter.setThumbnailWidth(this.thumbnailWidth);
        }
    }

    /**
     * Method to call when the playlist loader replies with the
     * videos from the playlist
     * @param videos - videos in the playlist
     */
    private void onPlaylistReply(List<YouTubePlaylistDownloader.VideoInfo> videos) {
        // A null or empty reply keeps any earlier list and adapter unchanged.
        if(videos == null || videos.size() == 0) {
            return;
        }

        // cache videos
        videoInfos = videos;

        // setup adapter
        boolean isTablet = BuildConfigProvider.instance.isTablet();
        if(isTablet) {
            // Tablet layouts drop the dividers between items.
            listView.setDividerHeight(0);
        }

        // A new adapter per reply; its width is set before it is attached, and -1 leaves the item
        // layout width as inflated.
        adapter = new YouTubePlaylistListAdapter(getContext(), videoInfos, isTablet, loadThumbnails);
        adapter.setThumbnailWidth(thumbnailWidth);
        listView.setAdapter(adapter);

        if(playlistLoadedListener != null && videoInfos != null) {
            playlistLoadedListener.call(videoInfos);
        }
    }


}
