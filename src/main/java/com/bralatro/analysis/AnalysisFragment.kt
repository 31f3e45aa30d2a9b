/*
 * Hosts the analysis tabs in a pager and records the visible tab in the app model. Tabs come from
 * an injected provider as observable data. Each changed list rebuilds the pager adapter and keeps
 * the current tab, or a tab requested through create, if it is still in the list.
 */
package com.bralatro.analysis

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.bralatro.INDEX_NOT_FOUND
import com.bralatro.android.behaviors.activity.MenuItemSearchBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.StringLiterals
import com.bralatro.main.view.FabProperties
import com.bralatro.main.view.IMainActivityFragment
import com.bralatro.main.view.MainTabbedFragment
import javax.inject.Inject

class AnalysisFragment : MainTabbedFragment(), IMainActivityFragment {
    @Inject
    lateinit var analysisTabProvider: AnalysisTabProvider

    override val fabProperties: FabProperties? = null

    override val scrollToolbar: Boolean = false

    init {
        // The activity is read through a lambda because it is not available while the fragment is
        // being constructed.
        addBehavior(MenuItemSearchBehavior({ activity }, StringLiterals.instance.SEARCH_PRODUCTS.toString()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getAccountComponent().inject(this)

        (activity as? AppCompatActivity)?.supportActionBar?.title = StringLiterals.instance.MENU_MARKET_PULSE.toString()
        // Only a fresh fragment reads its requested tab, so a recreated fragment does not jump
        // back to it.
        if (savedInstanceState == null) {
            initTabNavigation()
        }

        setHasOptionsMenu(true)

        setupAnalysisTabs()
    }

    private var tabs: List<AnalysisTab> = emptyList()

    private var pendingNavigationTab: AnalysisTab? = null

    private fun setupAnalysisTabs() {
        analysisTabProvider
                .analysisTabs
                .observe(viewLifecycleOwner, Observer<List<AnalysisTab>> { newTabs ->
                    if (tabs != newTabs || pager.adapter == null) {
                        // The adapter is rebuilt only when the list has changed or the pager has
                        // no adapter yet, as after a recreated view. A null list gives an empty
                        // pager.
                        setupViewPagerAdapter(newTabs ?: emptyList())
                    }
                })
    }

    private fun initTabNavigation() {
        pendingNavigationTab = arguments?.getSerializable(TAB_ARGUMENT_KEY) as AnalysisTab?
    }

    private fun setupViewPagerAdapter(analysisTabs: List<AnalysisTab>) {
        // The tab to keep is found in the old list before tabs is replaced, and a pending request
        // applies once. For example, with old tabs INSIGHTS, NEWS, CALENDAR on page 1 and new tabs
        // NEWS, CALENDAR, NEWS is kept and lands on page 0. A tab that is missing from the new
        // list falls back to page 0.
        val restoredPage = pendingNavigationTab ?: tabs.getOrNull(pager.currentItem)
        pendingNavigationTab = null
        tabs = analysisTabs
        pager.adapter = AnalysisFragmentPagerAdapter(childFragmentManager, analysisTabs)
        pager.currentItem = analysisTabs.indexOf(restoredPage).takeIf { it != INDEX_NOT_FOUND } ?: 0
        onPageChanged(pager.currentItem)
    }

    override fun onPageChanged(pageIndex: Int) {
        // An index outside the list is ignored. Otherwise the tab's activity is set as current and
        // saved as the last visited home screen.
        tabs.getOrNull(pageIndex)?.let {
            val activity = when (it) {
                AnalysisTab.INSIGHTS -> Activities.INSIGHTS
                AnalysisTab.NEWS -> Activities.NEWS
                AnalysisTab.CALENDAR -> Activities.ECONOMIC_CALENDAR
                AnalysisTab.TWITTER -> Activities.CMC_TWITTER
                AnalysisTab.CMC_TV -> Activities.CMC_TV
            }
            AppModel.instance.currentActivity = activity
            AppModel.instance.setLastVisitedHomescreen(context, activity)
        }
    }

    companion object {
        private const val TAB_ARGUMENT_KEY = "tab"
        /**
         * Stores the tab in the arguments that initTabNavigation reads when the fragment is first
         * created.
         */
        fun create(tab: AnalysisTab): AnalysisFragment {
            val fragment = AnalysisFragment()
            val arguments = Bundle()
            arguments.putSerializable(TAB_ARGUMENT_KEY, tab)
            fragment.arguments = arguments
            return fragment
        }
    }
}
