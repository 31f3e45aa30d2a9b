// Stand-in for the Adjust SDK, which no registry serves: how much the tracker logs.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
}
