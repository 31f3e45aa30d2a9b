/*
 * Callback through which the presenter hands the allowed date period back to the fragment so the
 * fragment can show its date picker.
 */
package com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments;

import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions.SuspendedAlertPeriod;

interface SuspendedAlertView {

    void showDatePicker(SuspendedAlertPeriod period);

}
