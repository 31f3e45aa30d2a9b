/*
 * When Firebase issues a new token, the cached "fcm_token" preference is removed rather than
 * updated with the new value.
 */
package com.bralatro.android.broadcastreceivers

import android.preference.PreferenceManager

import com.google.firebase.messaging.FirebaseMessagingService

class FCMMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String?) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .edit()
                .remove("fcm_token")
                .apply()
    }
}
