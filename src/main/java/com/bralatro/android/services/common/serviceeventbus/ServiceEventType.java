/*
 * Identifiers for service bus events; LOGOUT is the only one.
 */
package com.bralatro.android.services.common.serviceeventbus;

public enum ServiceEventType {
    LOGOUT
}
