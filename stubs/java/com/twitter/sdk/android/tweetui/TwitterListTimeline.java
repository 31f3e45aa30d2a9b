// Stand-in for Twitter Kit, which no registry serves: a list's tweets, which are never loaded.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

public class TwitterListTimeline implements Timeline<Tweet> {

    private TwitterListTimeline() {
    }

    public static class Builder {

        public Builder slugWithOwnerScreenName(String slug, String ownerScreenName) {
            return this;
        }

        public TwitterListTimeline build() {
            return new TwitterListTimeline();
        }
    }
}
