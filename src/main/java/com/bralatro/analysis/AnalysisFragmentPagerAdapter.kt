/*
 * Supplies the analysis pager with one page for each tab, in list order. Each page's fragment is
 * built through the matching AnalysisFragmentFactory object.
 */
package com.bralatro.analysis

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class AnalysisFragmentPagerAdapter(fm: FragmentManager, analysisTabs: List<AnalysisTab>) :
        FragmentStatePagerAdapter(fm) {

    val tabs: List<AnalysisTab> = analysisTabs

    override fun getItem(position: Int): Fragment {
        // The when is exhaustive, so a new tab constant must be given a factory before this
        // compiles.
        val factory = when (tabs[position]) {
            AnalysisTab.INSIGHTS -> AnalysisFragmentFactory.Insights
            AnalysisTab.NEWS -> AnalysisFragmentFactory.News
            AnalysisTab.CALENDAR -> AnalysisFragmentFactory.Market
            AnalysisTab.TWITTER -> AnalysisFragmentFactory.Twitter
            AnalysisTab.CMC_TV -> AnalysisFragmentFactory.Videos
        }
        return factory.create()
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): String {
        return tabs[position].title.toString()
    }
}
