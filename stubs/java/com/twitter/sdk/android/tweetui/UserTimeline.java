// Stand-in for Twitter Kit, which no registry serves: a user's tweets, which are never loaded.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.models.Tweet;

public class UserTimeline implements Timeline<Tweet> {

    private UserTimeline() {
    }

    public static class Builder {

        public Builder screenName(String screenName) {
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline();
        }
    }
}
