/*
 * Creates the fragment shown for each analysis tab, with one singleton object for each kind. Every
 * create call builds a new fragment.
 */
package com.bralatro.analysis

import android.support.v4.app.Fragment
import com.bralatro.account.PriceAlertsAndCalendarDisclaimerFragment
import com.bralatro.analysis.insights.view.InsightsFragment
import com.bralatro.analysis.news.view.NewsFragment
import com.bralatro.android.model.AppConfigurationUtil
import com.bralatro.android.mvp.calendar.fragments.parentfragment.CalendarParentFragment
import com.bralatro.android.mvp.cmctwitter.fragments.CmcTwitterPhoneFragment
import com.bralatro.android.mvp.supportmenuitems.VideoPlayerFragmentFactory
import com.bralatro.android.util.helpers.PriceAlertsAndCalendarHelper
import com.bralatro.main.view.NavigationParameters

sealed class AnalysisFragmentFactory {
    object Insights : AnalysisFragmentFactory() {
        override fun create(): InsightsFragment = InsightsFragment()
    }

    object News : AnalysisFragmentFactory() {
        override fun create(): NewsFragment = NewsFragment()
    }

    object Twitter : AnalysisFragmentFactory() {
        override fun create(): CmcTwitterPhoneFragment = CmcTwitterPhoneFragment()
    }

    object Videos : AnalysisFragmentFactory() {
        /**
         * VideoPlayerFragmentFactory chooses the video fragment from the configured string.
         */
        override fun create() = VideoPlayerFragmentFactory.getFragment(AppConfigurationUtil.instance.cmcTvString)
    }

    object Market : AnalysisFragmentFactory() {
        override fun create(): Fragment {
            // While the disclaimer is required, a disclaimer fragment is shown first. It carries
            // navigation parameters that name the CALENDAR analysis tab. Otherwise the calendar
            // opens directly.
            return if (PriceAlertsAndCalendarHelper.isDisclaimerRequired()) {
                PriceAlertsAndCalendarDisclaimerFragment.newInstance(NavigationParameters.Analysis(AnalysisTab.CALENDAR))
            } else {
                CalendarParentFragment()
            }
        }
    }

    /**
     * Returns Fragment so that subtypes may declare a narrower return type.
     */
    abstract fun create(): Fragment
}
