/*
 * Names the three ways to authenticate: text entry, swipe and fingerprint.
 */
package com.bralatro.android.newsettings.security;

public enum AuthenticationType {
    TEXT,
    SWIPE,
    FINGERPRINT,
}
