/*
 * Decides on each resume of the host activity whether to open the fast authentication screen. All
 * three conditions must hold: the detector has flagged a return after the grace period, the
 * factory for this activity can display an authenticator, and the user has not explicitly logged
 * out.
 */
package com.bralatro.android.authentication.fast

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.bralatro.android.FastAuthenticationActivity
import com.bralatro.android.ioc.di.getApplicationComponent
import com.bralatro.android.view.model.LoginViewModel
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

class FastAuthenticationActivityBehavior(
        private val activity: AppCompatActivity
) : AbstractActivityBehavior() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getApplicationComponent().inject(this)
    }

    override fun onResume() {
        val authenticationFactory = FastAuthenticationFactory.create(activity)
        // The first access to the detector object runs its init block, so its app-state listeners
        // are registered at that moment if nothing referenced it earlier.
        if (FastAuthenticationDetector.shouldDisplay &&
                authenticationFactory.canDisplayAuthenticator() &&
                !didUserExplicitlyLoggedOut()) {
            activity.startActivity(
                    Intent(activity, FastAuthenticationActivity::class.java)
            )
        }
    }

    private fun didUserExplicitlyLoggedOut(): Boolean {
        // logout flagged on the launching intent
        val userIntentionallyLoggedOut = activity.intent.getBooleanExtra("userLoggedOut", false)
        // logout chosen by the user and remembered by the login view model
        val userSelectedLogoutOption = LoginViewModel.getUserSelectedLogout(activity)
        // Either source alone is enough to suppress the fast authentication screen.
        return userIntentionallyLoggedOut ||
                userSelectedLogoutOption
    }
}
