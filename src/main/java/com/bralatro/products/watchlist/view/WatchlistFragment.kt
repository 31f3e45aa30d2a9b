/*
 * Fragment showing the products of one watchlist, picked by the index passed to newInstance.
 * onAttach observes the activity-scoped WatchlistViewModel. On each delivery it feeds the item at
 * that index to the child ProductListFragment and shows the empty view only when the item has no
 * product codes. Menu visibility is forwarded to the child list and held in pendingMenuVisibility
 * until the view exists. The edit menu item opens WatchlistCreateOrEditActivity for the last
 * delivered item.
 */
package com.bralatro.products.watchlist.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bralatro.INDEX_NOT_FOUND
import com.bralatro.android.behaviors.lifecycle.MenuWithTitleBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.common.view.IconTitleSubtitleView
import com.bralatro.android.R
import com.bralatro.products.listing.view.ProductListFragment
import com.bralatro.products.watchlist.vm.WatchlistViewModel
import com.fsbarata.behaviors.framework.BehaviorFragment
import org.jetbrains.anko.support.v4.withArguments

class WatchlistFragment : BehaviorFragment() {

    companion object {
        private const val KEY_WATCHLIST_INDEX_ARGUMENT = "watchlist_position"

        fun newInstance(watchlistIndex: Int): WatchlistFragment {
            return WatchlistFragment().withArguments(KEY_WATCHLIST_INDEX_ARGUMENT to watchlistIndex)
        }
    }

    private lateinit var watchlistItem: WatchlistItem
    private lateinit var product_list_fragment: ProductListFragment
    private lateinit var empty_view: IconTitleSubtitleView
    /**
     * Null means no visibility was set before the view was created; otherwise onViewCreated passes
     * the stored value on to the product list.
     */
    private var pendingMenuVisibility: Boolean? = null
    /**
     * True from onCreateView until onDestroyView, the span in which product_list_fragment may be
     * called.
     */
    private var isCreated: Boolean = false

    init {
        addBehavior(MenuWithTitleBehavior(
                { activity!! },
                R.menu.menu_watchlists_products,
                MenuWithTitleBehavior.ItemDetails(
                        R.id.action_edit_watchlist,
                        StringLiterals.instance.PRODUCTSv2_ACTIONS_WATCHLIST_EDIT.toString(),
                        { onEditSelected() }
                )
        ))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.watchlist_fragment, container, false).apply {
            product_list_fragment =
                    childFragmentManager.findFragmentById(R.id.product_list_view) as ProductListFragment
            empty_view = findViewById(R.id.empty_view)

            isCreated = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingMenuVisibility?.let { product_list_fragment.setMenuVisibility(it) }
        empty_view.title = StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_EMPTY_TITLE.toString()
        empty_view.subtitle = StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_EMPTY_BODY.toString()

        getAccountComponent().inject(this)
    }

    override fun onDestroyView() {
        // Cleared before the parent's teardown so later setMenuVisibility calls are stored rather
        // than sent to the child list.
        isCreated = false
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument bundle or key yields INDEX_NOT_FOUND; any index outside the delivered
        // list makes getOrNull return null, and the delivery is ignored.
        val watchlistIndex = arguments?.getInt(KEY_WATCHLIST_INDEX_ARGUMENT, INDEX_NOT_FOUND) ?: INDEX_NOT_FOUND

        // Scoped to the activity, so every fragment of that activity asking for WatchlistViewModel
        // gets the same instance. LiveData delivers to this observer only while the fragment is
        // started, which comes after onCreateView has set product_list_fragment and empty_view.
        ViewModelProviders.of(activity!!).get(WatchlistViewModel::class.java)
                .watchlistItems
                .observe(this@WatchlistFragment, Observer { watchlistItems ->
                    watchlistItems?.getOrNull(watchlistIndex)?.let { item ->
                        watchlistItem = item
                        product_list_fragment.apply {
                            setProducts(item.productCodes)
                            watchlistId = item.id
                        }

                        // An item with zero product codes shows the empty view; one with any codes
                        // hides it with GONE.
                        empty_view.visibility = if (item.productCodes.isEmpty()) View.VISIBLE else View.GONE
                    }
                })
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (isCreated) {
            product_list_fragment.setMenuVisibility(menuVisible)
        } else {
            // Applied to the product list once the view exists
            pendingMenuVisibility = menuVisible
        }
    }

    /**
     * watchlistItem is set only by the observer, so choosing edit before the first delivery does
     * nothing.
     */
    private fun onEditSelected() {
        if (!::watchlistItem.isInitialized) return
        WatchlistCreateOrEditActivity.startForEdit(activity!!, watchlistItem)
    }
}
