/*
 * A terms screen for price alerts and the economic calendar. On accept, it saves the user's
 * acknowledgement and a forced local settings save, then opens the main activity with navigation
 * parameters passed in when it was created.
 */
package com.bralatro.account

import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.settings.SettingsSaveQueryEvent
import com.bralatro.android.fragments.registerandconnect.TermsAndConditionsFrag
import com.bralatro.android.model.AppConfigurationUtil
import com.bralatro.main.view.MainActivity
import com.bralatro.main.view.NavigationParameters

import org.jetbrains.anko.support.v4.withArguments

class PriceAlertsAndCalendarDisclaimerFragment : TermsAndConditionsFrag() {

    companion object {
        private const val KEY_ACCEPT_NAV_ARG = "acceptNav"

        /**
         * The parameters are stored in the fragment's arguments under KEY_ACCEPT_NAV_ARG and read
         * back with getSerializable on accept.
         */
        fun newInstance(acceptNavigationParameters: NavigationParameters): PriceAlertsAndCalendarDisclaimerFragment {
            return PriceAlertsAndCalendarDisclaimerFragment().withArguments(
                KEY_ACCEPT_NAV_ARG to acceptNavigationParameters
            )
        }
    }

    override fun acceptClicked() {
        AppConfigurationUtil.instance.setAcknowledgedPriceAlertAndEconomicCalendar()
        EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave())

        // Throws if the fragment is no longer attached when accept is clicked.
        val context = context!!
        // If the fragment was not built through newInstance, arguments or the key is missing.
        // Casting that null to a non-null type then throws.
        val acceptNavigationParameters = arguments?.getSerializable(KEY_ACCEPT_NAV_ARG) as NavigationParameters
        startActivity(MainActivity.createIntent(context, acceptNavigationParameters))
    }
}
