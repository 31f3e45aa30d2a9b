// Stand-in for Twitter Kit, which no registry serves: the result of a request, never produced.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
