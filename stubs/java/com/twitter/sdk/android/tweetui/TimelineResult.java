// Stand-in for Twitter Kit, which no registry serves: a page of a timeline, never loaded.
package com.twitter.sdk.android.tweetui;

public class TimelineResult<T> {
}
