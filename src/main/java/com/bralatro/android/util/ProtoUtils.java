/*
 * Converts a possibly null Boolean to a primitive, treating null as false.
 */
package com.bralatro.android.util;

public class ProtoUtils {

    public static boolean booleanValue(Boolean b) {
        return (b == null) ? false : b;
    }
}
