// Stand-in for Twitter Kit, which no registry serves: a source of tweets.
package com.twitter.sdk.android.tweetui;

public interface Timeline<T> {
}
