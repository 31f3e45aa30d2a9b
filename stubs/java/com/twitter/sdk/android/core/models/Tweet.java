// Stand-in for Twitter Kit, which no registry serves: a tweet, never loaded.
package com.twitter.sdk.android.core.models;

public class Tweet {
}
