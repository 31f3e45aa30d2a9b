// Stand-in for Twitter Kit, which no registry serves: the failure of a request.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
