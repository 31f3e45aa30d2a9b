/*
 * Custom frame layout that shows a tweet timeline in a scroll-aware list inside a swipe-to-refresh
 * container. loadTwitter builds a user or list timeline and installs a new adapter, which both
 * pull-to-refresh and the automatic refresh use. A java.util.Timer ticks every 20 seconds while
 * the view is attached. Its task refreshes only while the shared volatile flag timerEnabled is
 * set; the list's scroll callback sets the flag at the top and clears it elsewhere. Detaching
 * cancels the timer, and attaching again creates and schedules a new one.
 */
package com.bralatro.android.mvp.twitter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bralatro.android.R;
import com.bralatro.android.mvp.common.ScrollAwareListView;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.Timeline;
import com.twitter.sdk.android.tweetui.TimelineResult;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.TwitterListTimeline;
import com.twitter.sdk.android.tweetui.UserTimeline;

import java.util.Timer;
import java.util.TimerTask;

public class TwitterView extends FrameLayout {
    public enum TwitterType {
        User,
        List
    }

    SwipeRefreshLayout swipeRefreshLayout;
    ScrollAwareListView twitterViewLayoutListview;
    private volatile TweetTimelineListAdapter tweetAdapter;
    /**
     * Used as both the initial delay and the period, so the first automatic tick comes 20 s after
     * scheduling and later ticks follow every 20 s at a fixed rate.
     */
    private final long twitterAutorefreshDelayInMs = 20000;
    /**
     * Starts false, so no automatic refresh happens until the list first reports being at the top.
     */
    private volatile boolean timerEnabled = false;
    private Timer autoRefreshTimer;

    public TwitterView(Context context) {
        super(context);
        init(context);
    }

    public TwitterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TwitterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(getContext(), R.layout.twitter_view_layout, this);

        twitterViewLayoutListview = (ScrollAwareListView) findViewById(R.id.twitter_view_layout_listview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.twitter_view_swipe_refresh_layout);

        twitterViewLayoutListview.setScrollListener(new ScrollAwareListView.ScrollAwareListener() {
            @Override
            public void onScroll(boolean atListTop) {
                onViewScrolled(atListTop);
            }
        });
        ViewCompat.setNestedScrollingEnabled(twitterViewLayoutListview, true);
        swipeRefreshLayout.setOnRefreshListener(onManualRefreshListener);
        // Scheduled here, and again when the view is re-attached after a detach. Scrolling only
        // toggles timerEnabled and never cancels or reschedules the task.
        createAutoRefreshTimer();
        scheduleTimer();
    }

    /**
     * Load and show twitter on this view
     * @param twitterType Whether to show a user timeline or a list timeline
     * @param listOrUserScreenName Screen name of the user, or of the list owner
     * @param listLoginScreenName List slug. If the Twitter type is user this value is ignored
     */
    public void loadTwitter(TwitterType twitterType, String listOrUserScreenName, String listLoginScreenName) {
        Timeline timeLine = twitterType == TwitterType.User ?
                new UserTimeline.Builder().screenName(listOrUserScreenName).build() :
                new TwitterListTimeline.Builder().slugWithOwnerScreenName(listLoginScreenName, listOrUserScreenName).build();

        // Replaces any earlier adapter. The timer task reads the field on each tick, so it
        // refreshes whichever adapter is current.
        tweetAdapter = new TweetTimelineListAdapter(getContext(), timeLine);
        twitterViewLayoutListview.setAdapter(tweetAdapter);
    }

    private SwipeRefreshLayout.OnRefreshListener onManualRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Calls the adapter without a null check, so loadTwitter must have run before
                    // the first pull-to-refresh. The spinner is cleared on either outcome.
                    tweetAdapter.refresh(new Callback<TimelineResult<Tweet>>() {
                        @Override
                        public void success(Result<TimelineResult<Tweet>> result) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void failure(TwitterException e) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            };

    private void onViewScrolled(boolean atTopOfViewPort) {
        if (atTopOfViewPort) {
            enableAutoRefreshTimer();
        } else {
            disableAutoRefreshTimer();
        }
    }

    private void enableAutoRefreshTimer()   {
       if (timerEnabled == false) {
           timerEnabled = true;
       }
    }

    private void scheduleTimer() {
        // A TimerTask can be scheduled only once, so each new timer gets a fresh wrapper that
        // delegates to the same autoRefreshTask.
        autoRefreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                autoRefreshTask.run();
            }
        }, twitterAutorefreshDelayInMs, twitterAutorefreshDelayInMs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Null only after a detach cancelled the timer. The check stops the first attach from
        // adding a second timer to the one made in init.
        if (autoRefreshTimer == null) {
            createAutoRefreshTimer();
            scheduleTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (autoRefreshTimer != null) {
            // A cancelled Timer accepts no new tasks, so the field is cleared for the next attach
            // to build a new one.
            autoRefreshTimer.cancel();
            autoRefreshTimer = null;
        }
        super.onDetachedFromWindow();
    }

    private void createAutoRefreshTimer() {
        autoRefreshTimer = new java.util.Timer();
    }

    private void disableAutoRefreshTimer() {
        if (timerEnabled == true) {
            timerEnabled = false;
        }
    }

    // Refreshes the timeline periodically while auto-refresh is enabled
    private TimerTask autoRefreshTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the timer's thread. The null check covers ticks before loadTwitter has run,
            // and the null callback ignores the refresh result.
            if (timerEnabled == true) {
                if (tweetAdapter != null) {
                    tweetAdapter.refresh(null);
                }
            }
        }
    };
}
