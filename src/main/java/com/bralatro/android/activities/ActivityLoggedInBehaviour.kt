/*
 * Sends the user to the login screen when the app model reports no login, clearing activities
 * above an existing login screen and starting it as a new task; otherwise it does nothing.
 */
package com.bralatro.android.activities

import android.content.Intent
import android.support.v7.app.AppCompatActivity
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity
import com.bralatro.android.model.AppModel

class ActivityLoggedInBehaviour(
        private val appModel: AppModel
) {
    fun navigateToLoginIfNotLoggedIn(activity: AppCompatActivity) {
        if (!appModel.isLoggedIn()) {
            val intent = Intent(activity, LoginFragmentActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}
