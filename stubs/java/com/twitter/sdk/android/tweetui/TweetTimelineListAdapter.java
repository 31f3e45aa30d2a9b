// Stand-in for Twitter Kit, which no registry serves: a list adapter that stays empty.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

/**
 * Shows no tweets; a refresh fails at once, as Twitter is not reachable.
 */
public class TweetTimelineListAdapter extends BaseAdapter {

    private final Context context;

    public TweetTimelineListAdapter(Context context, Timeline<Tweet> timeline) {
        this.context = context;
    }

    public void refresh(Callback<TimelineResult<Tweet>> callback) {
        if (callback != null) {
            callback.failure(new TwitterException("Twitter is not available"));
        }
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(context);
    }
}
