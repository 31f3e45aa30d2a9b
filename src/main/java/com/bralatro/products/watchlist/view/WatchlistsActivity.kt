/*
 * Shows the user's watchlists as swipeable tabs and lets the user add products to the selected one
 * through a product selection screen. onCreate injects dependencies and builds the pager,
 * restoring the selected watchlist from saved state or from the launch intent. Each call to
 * setWatchlists fills the tabs and re-selects the previous watchlist by id. A tap on the floating
 * button opens product selection. The result is held in itemsPendingSave and emitted on
 * saveItemsToWatchlistObservable at the next onResume. Every change to selectedWatchlist is
 * written through to AppModel.
 */
package com.bralatro.products.watchlist.view

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Toast

import com.bralatro.android.R
import com.bralatro.android.authentication.fast.FastAuthenticationActivityBehavior
import com.bralatro.android.behaviors.activity.AnalyticsActivityBehavior
import com.bralatro.android.behaviors.activity.BindServiceActivityBehavior
import com.bralatro.android.behaviors.activity.DialogDisplayerBehaviour
import com.bralatro.android.behaviors.activity.LegacySupportActivityBehaviour
import com.bralatro.android.behaviors.activity.LogoutMenuItemActivityBehavior
import com.bralatro.android.behaviors.activity.LowMemoryActivityBehavior
import com.bralatro.android.behaviors.activity.MenuItemSearchBehavior
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.drawer.CustomNavigationDrawerActivityBehavior
import com.bralatro.android.drawer.NoIndicatorActionDrawerActivityBehavior
import com.bralatro.android.ioc.di.accountComponent
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.extensions.view.enableToolbarScrolling
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.collections.indexOfOrNull
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.search.view.ProductSearchSelectionActivity
import com.bralatro.products.watchlist.createWatchlistProductLimitParameters
import com.bralatro.products.watchlist.presenter.WatchlistsPresenter
import com.bralatro.products.watchlist.vm.WatchlistViewModel
import com.fsbarata.behaviors.ToolbarBackActivityBehavior
import com.fsbarata.behaviors.framework.BehaviorActivity
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlin.properties.Delegates

import org.jetbrains.anko.find
import org.jetbrains.anko.internals.AnkoInternals

class WatchlistsActivity : BehaviorActivity(), IWatchlistsView {

    private val fab by lazy { findViewById<FloatingActionButton>(R.id.fab) }

    @Inject
    lateinit var presenter: WatchlistsPresenter

    @Inject
    lateinit var appModel: AppModel

    private val watchlists_pager by lazy { find<ViewPager>(R.id.watchlists_pager) }
    private lateinit var pagerAdapter: WatchlistsPagerAdapter
    private val watchlists_tabs by lazy { find<TabLayout>(R.id.watchlists_tabs) }
    private val loader by lazy { find<ContentLoadingProgressBar>(R.id.loader) }

    private var watchlistItems: List<WatchlistItem> = emptyList()
    /**
     * Emits only from onResume, so subscribers receive a save request only once the activity is
     * active again.
     */
    override val saveItemsToWatchlistObservable = PublishSubject.create<WatchlistInformation>()
    /**
     * Holds at most one pending save. A second result that arrives before resume replaces the
     * first.
     */
    private val itemsPendingSave = AtomicReference<WatchlistInformation?>(null)
    private lateinit var viewModel: WatchlistViewModel

    /**
     * Reassigned on every onResume and disposed in onPause, so button clicks are handled only
     * while the activity is resumed.
     */
    private lateinit var fabButtonDisposable: Disposable

    /**
     * Every assignment, including null, stores the new id through appModel. Assignments come from
     * initPager, setWatchlists and page changes, so appModel must be injected before the first of
     * them.
     */
    private var selectedWatchlist: WatchlistItem? by Delegates.observable(null) { _, _, newValue ->
        appModel.setLastWatchlistSelectedId(newValue?.id)
    }

    override val deleteAction: Observable<List<WatchlistItem>> = Observable.empty() // Not implemented.
    override val reorderAction: Observable<List<WatchlistItem>> = Observable.empty() // Not implemented.

    init {
        addBehavior(LegacySupportActivityBehaviour(this))
        addBehavior(AnalyticsActivityBehavior())
        addBehavior(LowMemoryActivityBehavior())
        addBehavior(BindServiceActivityBehavior(this))
        addBehavior(FastAuthenticationActivityBehavior(this))
        addBehavior(LogoutMenuItemActivityBehavior(this))
        addBehavior(DialogDisplayerBehaviour(this))
        addBehavior(NoIndicatorActionDrawerActivityBehavior(this, R.id.drawer_layout))
        // The presenter is passed as a lambda because the field is injected only in onCreate,
        // after this init block has run.
        addBehavior(PresenterBehavior(this) { presenter })
        addBehavior(ToolbarBackActivityBehavior(this, R.id.action_bar))
        addBehavior(CustomNavigationDrawerActivityBehavior(this, R.id.navigation_view, R.id.drawer_layout))
        addBehavior(MenuItemSearchBehavior({ this }, StringLiterals.instance.SEARCH_PRODUCTS.toString()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initPager, because that method assigns selectedWatchlist and the
        // observer on that property uses appModel.
        accountComponent.inject(this)
        setContentView(R.layout.watchlist_activity)
        title = StringLiterals.instance.MENU_WATCHLIST.toString()
        viewModel = ViewModelProviders.of(this).get(WatchlistViewModel::class.java)

        enableToolbarScrolling()
        initPager(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // When returning from product selection, onActivityResult runs before onResume.
        // getAndSet(null) emits the stored result here and clears it, so it is emitted once.
        itemsPendingSave.getAndSet(null)?.let { saveItemsToWatchlistObservable.onNext(it) }
        appModel.setCurrentActivity(Activities.WATCHLIST_ITEMS)
        appModel.setLastVisitedHomescreen(this, Activities.WATCHLIST_FOR_ITEMS)

        // Passes the selected watchlist's current product codes, or an empty list if nothing is
        // selected.
        fabButtonDisposable = fab.clicks()
            .subscribe { _ ->
                ProductSearchSelectionActivity.start(
                    this,
                    PRODUCT_SELECTION_REQUEST_ID,
                    selectedWatchlist?.productCodes ?: emptyList(),
                    createWatchlistProductLimitParameters()
                )
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another request code or a non-OK result code are ignored. A null code list
        // is ignored too, and so is the case where no watchlist is selected.
        if (requestCode == PRODUCT_SELECTION_REQUEST_ID && resultCode == Activity.RESULT_OK) {
            val selectedProductCodes = ProductSearchSelectionActivity.extrasToSelectedProductCodes(data?.extras)
            if (selectedProductCodes != null) selectedWatchlist?.updateWatchlist(selectedProductCodes)
        }
    }

    /**
     * Keeps the watchlist's id and name, replaces its products with the selection, and only stores
     * the result for emission at the next onResume.
     */
    private fun WatchlistItem.updateWatchlist(productItem: List<ProductCodeTO>) {
        val watchlistInformation = WatchlistInformation(id, name, productItem)
        itemsPendingSave.set(watchlistInformation)
    }

    override fun onPause() {
        super.onPause()

        fabButtonDisposable.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the whole selected item, not only its id, and saves nothing when no watchlist is
        // selected. initPager reads it back.
        selectedWatchlist?.let { outState.putSerializable(SELECTED_WATCHLIST_ID_STATE_KEY, it) }
    }

    /**
     * Replaces the tab names, then re-selects by id so that the selection carries the fresh
     * product codes. For example, if the selected id is found at index 2, the pager moves to page
     * 2 and selectedWatchlist becomes watchlists[2]. If the id is not found, or nothing is
     * selected, the pager's current page is kept.
     */
    override fun setWatchlists(watchlists: List<WatchlistItem>) {
        watchlistItems = watchlists
        pagerAdapter.watchlistNames = watchlists.map { it.name }

        val currentItem = selectedWatchlist?.let {
            watchlists.indexOfOrNull { item -> item.id == it.id }?.apply {
                watchlists_pager.currentItem = this
            } ?: watchlists_pager.currentItem
        } ?: watchlists_pager.currentItem

        // getOrNull gives null when the index is out of range, for example when the list is empty.
        selectedWatchlist = watchlists.getOrNull(currentItem)

        // postValue delivers the list to view model observers asynchronously.
        viewModel.watchlistItems.postValue(watchlists)
    }

    override fun displayLoadingState() {
        loader.show()
        // INVISIBLE keeps the views' layout space, so the screen does not shift when loading ends.
        watchlists_tabs.visibility = View.INVISIBLE
        watchlists_pager.visibility = View.INVISIBLE
    }

    override fun hideLoadingState() {
        loader.hide()
        watchlists_tabs.visibility = View.VISIBLE
        watchlists_pager.visibility = View.VISIBLE
    }

    override fun dismissWithFailure() {
        Toast.makeText(this, StringLiterals.instance.PRODUCTSv2_WATCHLIST_ERR_SAVE_FAILURE.toString(), Toast.LENGTH_SHORT).show()
    }

    private fun initPager(savedInstanceState: Bundle?) {
        pagerAdapter = WatchlistsPagerAdapter(supportFragmentManager)
        watchlists_pager.adapter = pagerAdapter
        watchlists_tabs.setupWithViewPager(watchlists_pager)
        // Keeps selectedWatchlist in step with swipes and tab taps. getOrNull returns null if a
        // page event arrives before setWatchlists has supplied the items.
        watchlists_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedWatchlist = watchlistItems.getOrNull(position)
            }
        })

        // Saved state takes priority over the launch extra. If neither is present, the cast yields
        // null and nothing is selected.
        selectedWatchlist = (savedInstanceState?.getSerializable(SELECTED_WATCHLIST_ID_STATE_KEY)
            ?: intent?.extras?.getSerializable(SELECTED_WATCHLIST_EXTRA)) as WatchlistItem?
    }

    companion object {

        private const val SELECTED_WATCHLIST_EXTRA = "selected_watchlist"
        private const val SELECTED_WATCHLIST_ID_STATE_KEY = "selected_watchlist_id"
        /**
         * The same code identifies the product selection result in onActivityResult.
         */
        private var PRODUCT_SELECTION_REQUEST_ID = 134

        fun start(context: Context, watchlist: WatchlistItem) = context.startActivity(createIntent(context, watchlist))

        /**
         * The watchlist is put into the intent as the extra that initPager reads back when the
         * activity is first created.
         */
        fun createIntent(context: Context, watchlist: WatchlistItem): Intent =
            AnkoInternals.createIntent(context, WatchlistsActivity::class.java, arrayOf(SELECTED_WATCHLIST_EXTRA to watchlist))
    }
}
