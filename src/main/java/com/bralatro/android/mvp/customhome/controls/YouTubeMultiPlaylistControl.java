/*
 * Shows one of several YouTube playlist views at a time in a frame, chosen from a spinner of
 * titles. setPlaylistsToLoad builds a view for each id, shows the first and fills the spinner;
 * picking another title swaps the frame's only child. The item click listener is handed to each
 * view as it is built, so setOnItemClickListener has to be called before setPlaylistsToLoad to
 * take effect.
 */
package com.bralatro.android.mvp.customhome.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.bralatro.android.R;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.youtube.YouTubePlaylistDownloader;
import com.bralatro.android.mvp.youtube.controls.YouTubePlaylistView;

import java.util.ArrayList;
import java.util.List;

public class YouTubeMultiPlaylistControl extends LinearLayout
{
    Spinner dropdown;
    FrameLayout content;

    private List<YouTubePlaylistView> playlists = new ArrayList<>();
    /**
     * -1 until a playlist is shown; guards against re-adding the view already in the frame.
     */
    private int currentlySelectedIndex = -1;
    private Action1<YouTubePlaylistDownloader.VideoInfo> listener;

    public YouTubeMultiPlaylistControl(Context context)
    {
        super(context);
        init(context);
    }

    public YouTubeMultiPlaylistControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public YouTubeMultiPlaylistControl(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOnItemClickListener(Action1<YouTubePlaylistDownloader.VideoInfo> listener)
    {
        this.listener = listener;
    }

    private void init(Context context)
    {
        inflate(context, R.layout.youtube_multi_playlist_control, this);
        dropdown = (Spinner) findViewById(R.id.youtube_multi_playlist_dropdown);
        content = (FrameLayout) findViewById(R.id.youtube_multi_playlist_content);

        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
            {
                // load new content here
                if (currentlySelectedIndex != position && position < playlists.size())
                {
                    content.removeAllViews();
                    content.addView(playlists.get(position));
                    currentlySelectedIndex = position;
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent)
            {

            }
        });
    }

    /**
     * Titles and ids are matched by position: title n selects the view built from id n.
     */
    public void setPlaylistsToLoad(List<String> playlistTitles, List<String> playlistIds)
    {
        content.removeAllViews();
        playlists.clear();
        for (String playlistId : playlistIds)
        {
            YouTubePlaylistView playlistView = new YouTubePlaylistView(getContext());
            playlistView.initPlaylistView(playlistId, true);
            playlistView.setOnItemClickListener(listener);
            playlists.add(playlistView);
        }

        // The first view is shown at once and its index recorded, so a later spinner report of
        // position 0 does not add it again.
        if (playlists.size() > 0)
        {
            content.addView(playlists.get(0));
            currentlySelectedIndex = 0;
        }

        dropdown.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.youtube_simple_spinner_dropdown_item,
            playlistTitles.toArray(new String[playlistTitles.size()])));
    }
}
