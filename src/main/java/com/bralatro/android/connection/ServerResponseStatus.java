/*
 * Outcomes a ResponseTask can deliver to its responder.
 */
package com.bralatro.android.connection;

public enum ServerResponseStatus {
    Timeout,
    Canceled,
    Response
}
