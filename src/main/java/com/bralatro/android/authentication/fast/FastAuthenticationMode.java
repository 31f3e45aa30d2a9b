/*
 * Context in which a quick-unlock prompt is shown, or None.
 */
package com.bralatro.android.authentication.fast;

public enum FastAuthenticationMode {
    None,
    Login,
    OnWake,
    Setup;
}
