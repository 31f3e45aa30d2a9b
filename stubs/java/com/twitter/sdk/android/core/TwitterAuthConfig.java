// Stand-in for Twitter Kit, which no registry serves: the app's keys, which are not used.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
