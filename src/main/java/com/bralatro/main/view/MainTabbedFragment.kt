/*
 * Base fragment that inflates a layout holding a view pager and binds it to a tab layout that
 * lives in the hosting activity, not in this fragment's own view. Once the view exists, the tabs
 * are linked to the pager and each page selection is forwarded to the subclass through
 * onPageChanged. onResume re-sends the current page, so subclasses hear about the visible page
 * again whenever the fragment returns. Both fields are assigned only in onViewCreated, so
 * setTabSwitchingEnabled and getTabAt must not be called before then.
 */
package com.bralatro.main.view

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bralatro.android.R
import com.bralatro.android.behaviors.activity.TabLayoutBehaviour
import com.bralatro.android.util.viewpager.BlockableTabLayout
import com.bralatro.android.util.viewpager.BlockableViewPager
import com.fsbarata.behaviors.framework.BehaviorFragment

/**
 * Provides a Fragment with nested tabs.
 */
abstract class MainTabbedFragment : BehaviorFragment(), IMainActivityFragment {

    private lateinit var blockable_viewpager: BlockableViewPager
    private lateinit var tablayout: BlockableTabLayout
    protected val pager get() = blockable_viewpager

    /**
     * Add [TabLayoutBehaviour] in constructor
     */
    init {
        addBehavior(TabLayoutBehaviour({ activity!! }, R.id.tablayout))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.uppertabbed_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tabs are looked up on the activity rather than on the inflated view, so the fragment
        // must already be attached when this runs.
        tablayout = activity!!.findViewById(R.id.tablayout)
        blockable_viewpager = view.findViewById(R.id.viewpager) as BlockableViewPager
        tablayout.setupWithViewPager(blockable_viewpager)
        // Only selections made after this point are reported here; the page already showing is
        // reported by onResume.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = onPageChanged(position)
        })

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first, even when the user has not selected a
        // new page.
        onPageChanged(blockable_viewpager.currentItem)
    }

    abstract fun onPageChanged(pageIndex: Int)

    /**
     * Sets whether or not the tabs are clickable (and the ViewPager scrollable).
     */
    fun setTabSwitchingEnabled(enabled: Boolean) {
        // Pager and tabs are toggled together; blocking only one would still let the user change
        // page by swiping or by tapping a tab.
        blockable_viewpager.isPagerEnabled = enabled
        tablayout.tabsEnabled = enabled
    }

    /**
     * Gets the TabLayout's tab at the provided `index`.
     *
     * @param index Index to get.
     * @return Tab at given index.
     */
    fun getTabAt(index: Int): TabLayout.Tab? {
        // Returns null when no tab exists at index.
        return tablayout.getTabAt(index)
    }


}
