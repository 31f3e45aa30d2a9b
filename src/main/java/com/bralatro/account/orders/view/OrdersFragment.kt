/*
 * Shows the account's pending orders in a list, with an empty message and a column header that
 * switch depending on whether any orders exist. Dependencies are injected in onAttach, the views
 * and the adapter are wired in onViewCreated, and the presenter, attached through
 * PresenterBehavior, pushes data into displayOrders. Row actions go to a listener that combines
 * factsheet navigation with the add-to-watchlist behavior.
 */
package com.bralatro.account.orders.view

import android.content.Context
import android.os.Bundle
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bralatro.account.order.presenters.OrdersPresenter
import com.bralatro.account.order.view.IOrdersView
import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.common.view.IconTitleSubtitleView
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.products.info.actions.AddToWatchlistActionBehavior
import com.bralatro.products.info.navigation.FactsheetNavigation
import com.bralatro.products.info.view.ProductInformationListener
import com.bralatro.trading.usecase.PendingOrder
import com.fsbarata.behaviors.framework.BehaviorFragment

import javax.inject.Inject

class OrdersFragment : BehaviorFragment(), IOrdersView {
    companion object {
        private const val TAG_SELECT_WATCHLIST_DIALOG = "tag_select_watchlist_dialog"
        private const val SELECT_WATCHLIST_DIALOG_REQUEST_ID = 3
    }

    @Inject lateinit var presenter: OrdersPresenter
    @Inject lateinit var factsheetNavigation : FactsheetNavigation
    private lateinit var adapter : OrdersAdapter
    private lateinit var empty_view : IconTitleSubtitleView
    private lateinit var orders_list_view : RecyclerView
    private lateinit var orders_header : View
    private lateinit var loader : ContentLoadingProgressBar
    /**
     * This is created at construction so init can register it as a behavior. The list view is
     * passed as a lambda because orders_list_view is only assigned later, in onViewCreated.
     */
    private val addToWatchlistActionBehavior = AddToWatchlistActionBehavior(
        this,
        { orders_list_view },
        SELECT_WATCHLIST_DIALOG_REQUEST_ID,
        TAG_SELECT_WATCHLIST_DIALOG
    )

    init {
        // The presenter is supplied lazily because it is injected only in onAttach, after init has
        // already run.
        addBehavior(PresenterBehavior(this) { presenter })
        addBehavior(addToWatchlistActionBehavior)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before anything reads presenter or factsheetNavigation, since both are
        // lateinit and unset until here.
        getAccountComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.orders_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = OrdersAdapter(
            ProductInformationListener(
                factsheetNavigation,
                addToWatchlistActionBehavior,
                null
            )
        )

        empty_view = view.findViewById(R.id.empty_view)
        orders_list_view = view.findViewById(R.id.orders_list_view)
        (orders_list_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        orders_header = view.findViewById(R.id.orders_header_view)
        loader = view.findViewById(R.id.loader)
        orders_list_view.adapter = adapter
        empty_view.title = StringLiterals.instance.ACCOUNT_EMPTY_MESSAGE_ORDERS.toString()
        orders_list_view.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // context is non-null here because the fragment is attached while its view is
                // being created.
                setDrawable(AppCompatResources.getDrawable(context!!, R.drawable.bevel_down_horizontal_2dp)!!)
            }
        )
    }

    override fun displayOrders(orders: List<PendingOrder>) {
        loader.hide()
        // An empty list shows the empty message and hides the header, while one or more orders do
        // the reverse.
        empty_view.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
        orders_header.visibility = if (orders.isEmpty()) View.GONE else View.VISIBLE
        adapter.submitList(orders)
    }
}
