/*
 * Warning levels an account can be in; clear() resets to None.
 */
package com.bralatro.android.model.account;

/**
 * Warning states
 */
public enum AccountWarningState {
    None,
    EndWarning,
    Warning,
    Close
}
