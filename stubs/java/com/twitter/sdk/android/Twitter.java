// Stand-in for Twitter Kit, which no registry serves: the kit, which connects to nothing.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Kit;

public class Twitter extends Kit {

    public Twitter(TwitterAuthConfig authConfig) {
    }
}
