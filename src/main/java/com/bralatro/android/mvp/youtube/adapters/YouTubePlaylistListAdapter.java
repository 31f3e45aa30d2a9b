package com.bralatro.android.mvp.youtube.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.youtube.YouTubePlaylistDownloader;
import com.bralatro.android.util.ViewHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used to show data from YouTube Playlists
 * Method getView will inflate the
 * needed layout view based on the screen type
 */
public class YouTubePlaylistListAdapter extends BaseAdapter {

    private final Context context;
    private final List<YouTubePlaylistDownloader.VideoInfo> videoInfoList;
    private final boolean loadThumbnails;
    int layoutId;
    private int thumbnailWidth = -1;

    /**
     * Constructor for playlist list adapter
     *
     * @param context         from where called
     * @param videoInfoList   to pass to the adapter
     * @param isTablet        flag to tell if the UI belongs to a tablet
     * @param loadThumbnails  flag to tell whether to load thumbnails
     */
    public YouTubePlaylistListAdapter(Context context, List<YouTubePlaylistDownloader.VideoInfo> videoInfoList, boolean isTablet, boolean loadThumbnails){
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 and the list shows no rows
        // instead of throwing.
        if(videoInfoList != null) {
            // The caller's list is kept by reference, not copied, so its later changes show up
            // after notifyDataSetChanged.
            this.videoInfoList = videoInfoList;
        } else {
            this.videoInfoList = new ArrayList<>();
        }
        this.loadThumbnails = loadThumbnails;

        resolveLayoutId(isTablet);
    }

    /**
     * Resolve the item layout to use when creating views for playlist items
     * depending on the screen type
     *
     * @param isTablet  flag to decide if the current UI belongs to a tablet or not
     */
    private void resolveLayoutId(boolean isTablet) {
        if(isTablet) {
            layoutId = R.layout.youtube_playlist_item_tablet_layout;
        } else {
            layoutId = R.layout.youtube_playlist_item_layout;
        }
    }

    /**
     * Returns the size of playlist list
     */
    @Override
    public int getCount() {
        return videoInfoList.size();
    }

    /**
     * Returns the playlist item object at given index
     */
    @Override
    public YouTubePlaylistDownloader.VideoInfo getItem(int position) {
        return videoInfoList.get(position);
    }

    /**
     * Return the id of a given item
     */
    @Override
    public long getItemId(int position) {
        // The row id comes from the hash of videoId, so items with equal videoIds share an id.
        return videoInfoList.get(position).videoId.hashCode();
    }

    /**
     * Create or recycle a view based on the provided position of an item in the list
     * and populate it with data from the item
     */
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // create or recycle item view
        if(v == null) {
            // attachToRoot is false because the ListView attaches the row itself; the parent is
            // passed only so the row's layout params are taken from it.
            v = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // The holder is stored in the tag so recycled rows reuse the looked-up child views.
            v.setTag(new PlaylistItemViewHolder(v));
        }

        PlaylistItemViewHolder viewHolder = (PlaylistItemViewHolder)v.getTag();
        YouTubePlaylistDownloader.VideoInfo videoInfo = getItem(position);

        // set video title
        ViewHelper.setTextValue(viewHolder.title, videoInfo.title);

        // set the image
        if(loadThumbnails && videoInfo.thumbUrl != null) {
            // The generic drawable shows while the thumbnail loads and stays if the load fails.
            Picasso.get().load(videoInfo.thumbUrl)
                    .placeholder(R.drawable.youtube_generic_video_drawable)
                    .error(R.drawable.youtube_generic_video_drawable)
                    .into(viewHolder.thumbnail);
        } else {
            // A recycled row would otherwise keep the previous item's image.
            Picasso.get().cancelRequest(viewHolder.thumbnail);
            viewHolder.thumbnail.setImageResource(R.drawable.youtube_generic_video_drawable);
        }

        // A negative width (the -1 default) leaves the layout's width untouched; 0 or more
        // overrides it.
        if(thumbnailWidth >= 0) {
            viewHolder.thumbnail.getLayoutParams().width = thumbnailWidth;
        }

        return v;
    }

    /**
     * @param thumbnailWidth  - explicit width to use for the thumbnail displayed next to the text
     */
    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
        // Rebinds the visible rows so the new width applies at once.
        notifyDataSetChanged();
    }

    /**
     * View holder caching references to the components
     * of the playlist list item
     */
    private static class PlaylistItemViewHolder {
        public final ImageView thumbnail;
        public final TextView title;

        public PlaylistItemViewHolder(View v) {
            thumbnail = (ImageView) v.findViewById(R.id.youtube_playlist_item_thumbnail_image);
            title = (TextView) v.findViewById(R.id.youtube_playlist_item_title_text);
        }
    }
}
