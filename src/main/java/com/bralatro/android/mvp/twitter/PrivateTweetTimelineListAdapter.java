/*
 * Wraps the tweet timeline list adapter so that each row view it hands to the list is disabled,
 * along with every view nested inside it, and has its click listener cleared. Rows still show
 * tweets but do not react to taps.
 */
package com.bralatro.android.mvp.twitter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.Timeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

/**
 * Prevents clicking on tweets inside a Timeline.
 */
class PrivateTweetTimelineListAdapter extends TweetTimelineListAdapter {
    public PrivateTweetTimelineListAdapter(Context context, Timeline<Tweet> timeline) {
        super(context, timeline);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = super.getView(i, view, viewGroup);
        if (v instanceof ViewGroup) {
            disableViewAndSubViews((ViewGroup) v);
        }
        v.setEnabled(false); // No clicking on tweets inside a timeline.
        v.setOnClickListener(null);

        return v;
    }

    /**
     * Walks the view tree depth first. Each nested ViewGroup is disabled and recursed into, while
     * each leaf view is also made non-clickable and non-long-clickable.
     */
    private void disableViewAndSubViews(ViewGroup v) {
        v.setEnabled(false);
        for (int i = 0; i < v.getChildCount(); i++) {
            View subView = v.getChildAt(i);
            if (subView instanceof ViewGroup) {
                disableViewAndSubViews((ViewGroup) subView);
            } else {
                subView.setEnabled(false);
                subView.setClickable(false);
                subView.setLongClickable(false);
            }
        }
    }
}
