/*
 * Shows the account area as a pager with one tab per AccountTab, in enum order. onViewCreated
 * installs AccountPagerAdapter and opens the tab that was passed to create. Each page change
 * becomes an Activities value, which AppModel records as both the current activity and the last
 * visited home screen. The IAccountView setters relabel the Positions and Orders tabs, optionally
 * adding a count.
 */
package com.bralatro.account.main.view

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.bralatro.account.account.presenter.AccountPresenter
import com.bralatro.account.account.view.IAccountView
import com.bralatro.android.behaviors.activity.MenuItemSearchBehavior
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.StringLiterals
import com.bralatro.main.view.FabProperties
import com.bralatro.main.view.IMainActivityFragment
import com.bralatro.main.view.MainTabbedFragment

import javax.inject.Inject

class AccountFragment : MainTabbedFragment(), IMainActivityFragment, IAccountView {

    companion object {
        private const val TAB_ARGUMENT_KEY = "tab"

        /**
         * Build fragments here: onViewCreated casts this argument to a non-null AccountTab and
         * throws if it is absent.
         */
        fun create(tab: AccountTab) = AccountFragment().also { fragment ->
            val args = Bundle().apply {
                putSerializable(TAB_ARGUMENT_KEY, tab)
            }
            fragment.arguments = args
        }
    }

    @Inject
    lateinit var presenter: AccountPresenter

    override val fabProperties: FabProperties? = null

    override val scrollToolbar: Boolean = false

    init {
        // Both behaviors take lambdas so that activity and presenter are read later, since
        // presenter stays unset until onAttach injects it.
        addBehavior(MenuItemSearchBehavior({ activity }, StringLiterals.instance.MENU_ACCOUNT.toString()))
        addBehavior(PresenterBehavior(this, { presenter }))
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the lateinit presenter exists before later
        // callbacks read it.
        getAccountComponent().inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = StringLiterals.instance.MENU_ACCOUNT.toString()
        setHasOptionsMenu(true)
        initViewPager()

        // The ordinal equals the page index because the adapter lists AccountTab.values() in
        // order, and the adapter must be set before this line.
        pager.currentItem = (arguments?.getSerializable(TAB_ARGUMENT_KEY) as AccountTab).ordinal
    }

    override fun onPageChanged(pageIndex: Int) {
        // The when is exhaustive, so each new AccountTab needs an Activities mapping here.
        val currentActivity = when (AccountTab.values()[pageIndex]) {
            AccountTab.POSITIONS -> Activities.ACCOUNT_POSITIONS
            AccountTab.ORDERS -> Activities.ACCOUNT_ORDERS
            AccountTab.PRICEALERTS -> Activities.PRICE_ALERT
            AccountTab.EXECUTIONS -> Activities.ACCOUNT_EXECUTIONS
            AccountTab.HISTORY -> Activities.ACCOUNT_HISTORY
        }

        AppModel.instance.setCurrentActivity(currentActivity)
        AppModel.instance.setLastVisitedHomescreen(context, currentActivity)
    }

    override fun setPositionTitle() = setTitle(AccountTab.POSITIONS)
    override fun setOrdersTitle() = setTitle(AccountTab.ORDERS)

    override fun setPositionTitleWithCount(count: Int) = setTitle(AccountTab.POSITIONS, " ($count)")
    override fun setOrdersTitleWithCount(count: Int) = setTitle(AccountTab.ORDERS, " ($count)")

    /**
     * For example, a count of 3 sets the Positions label to its title plus " (3)". If getTabAt
     * returns null, the label is left unchanged.
     */
    private fun setTitle(accountTab: AccountTab, count: String = "") {
        getTabAt(AccountTab.values().indexOf(accountTab))?.text = accountTab.title.toString() + count
    }

    private fun initViewPager() {
        pager.adapter = AccountPagerAdapter(childFragmentManager)
    }
}
