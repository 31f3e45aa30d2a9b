/*
 * Eight settings state machine states, from uninited through pending saves to saved.
 */
package com.bralatro.android.enums;

public enum SettingsStateMachineStates {

    uninited,
    defaulted,
    query_pending,
    inited,
    modified,
    save_pending,
    save_pending_modified,
    saved
}
