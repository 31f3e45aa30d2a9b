/*
 * Two list styles, NEWS and INSIGHT, as named constants.
 */
package com.bralatro.android.enums;

public enum ListStyle {
    NEWS,
    INSIGHT,
}
