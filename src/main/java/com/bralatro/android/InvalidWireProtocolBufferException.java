/*
 * Checked exception holding a message, with an optional underlying cause.
 */
package com.bralatro.android;

public class InvalidWireProtocolBufferException extends Exception {
    public InvalidWireProtocolBufferException(String message) {
        super(message);
    }

    public InvalidWireProtocolBufferException(String message, Throwable cause) {
        super(message, cause);
    }
}
