/*
 * Shows the account's positions in a RecyclerView, with a loader, an empty-state view, a header,
 * and a toolbar arrow that expands or collapses every cell at once. The presenter drives the
 * screen through displayPositions and navigateToModifyOrder, and order taps inside cells go back
 * out through modifyOrderClicks. Whether cells start expanded is saved in AppModel each time the
 * expansion changes. That saved value sets the adapter's initial state and the arrow's first icon.
 * Injection in onAttach must come before onViewCreated, because the adapter is built with the
 * injected factsheetNavigation.
 */
package com.bralatro.account.positions.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.bralatro.account.orders.types.StandardOrderAdapter
import com.bralatro.account.orders.types.StandardProductAdapter
import com.bralatro.account.positions.presenter.PositionsPresenter
import com.bralatro.android.OrderTicketStateMachine
import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.MenuWithTitleBehavior
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.common.view.IconTitleSubtitleView
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.products.info.actions.AddToWatchlistActionBehavior
import com.bralatro.products.info.navigation.FactsheetNavigation
import com.bralatro.products.info.view.ProductInformationListener
import com.bralatro.trading.usecase.MarketOrder
import com.bralatro.trading.usecase.Order
import com.bralatro.trading.usecase.Position
import com.fsbarata.behaviors.framework.BehaviorFragment

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class PositionsFragment : BehaviorFragment(), IPositionsView {

    private lateinit var positions_list_view: RecyclerView
    private lateinit var loader: ContentLoadingProgressBar
    private lateinit var empty_view: IconTitleSubtitleView
    private lateinit var positions_header: View

    private lateinit var adapter: PositionsAdapter

    private lateinit var arrowExpandCollapseMenuItem: MenuItem

    @Inject
    lateinit var factsheetNavigation: FactsheetNavigation
    @Inject
    lateinit var presenter: PositionsPresenter
    /**
     * The list view is passed as a lambda because the lateinit field is only assigned in
     * onViewCreated, well after this initializer runs.
     */
    private val addToWatchlistActionBehavior = AddToWatchlistActionBehavior(
            this,
            { positions_list_view },
            SELECT_WATCHLIST_DIALOG_REQUEST_ID,
            TAG_SELECT_WATCHLIST_DIALOG
    )
    /**
     * Each order tap reported by the adapter is pushed here as a (position, order) pair. Being a
     * PublishSubject, it delivers only taps made after a subscriber attaches.
     */
    override val modifyOrderClicks = PublishSubject.create<Pair<Position, MarketOrder>>()

    init {
        // The presenter is supplied lazily because it is injected only in onAttach, after this
        // init block has run at construction.
        addBehavior(PresenterBehavior(this, { presenter }))
        addBehavior(addToWatchlistActionBehavior)

        addBehavior(
            MenuWithTitleBehavior(
                { activity!! },
                R.menu.menu_expand_collapse,
                MenuWithTitleBehavior.ItemDetails(
                    R.id.action_expand,
                    ""
                ) {
                    // Any expanded cell counts as expanded, so a mixed state collapses: with 2 of
                    // 5 cells open, a tap calls collapseAll, and the next tap calls expandAll.
                    if (adapter.expandedItemsCount() > 0) adapter.collapseAll() else adapter.expandAll()
                    setExpansionOption() //need to refresh arrow when position collapsed/expanded
                }
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields; it must run before onViewCreated reads factsheetNavigation.
        getAccountComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.positions_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        positions_list_view = view.findViewById(R.id.positions_list_view)
        (positions_list_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The view-type key here is the layout id, so up to 20 order cells can be kept for reuse
        // instead of being inflated again.
        positions_list_view.recycledViewPool.setMaxRecycledViews(R.layout.order_cell_item, MAX_ORDER_CELL_ITEM_RECYCLED_VIEWS)

        // Cells start from the saved preference. expandCollapseItemNotifier runs when the adapter
        // reports an expand/collapse change, refreshing the arrow and saving the state.
        adapter = PositionsAdapter(
            allCellsExpandedInitially = AppModel.instance.getPositionsExpandedByDefault(activity),
            productInformationListener = ProductInformationListener(factsheetNavigation, addToWatchlistActionBehavior, null),
            orderClickListener = { position: Position, modifiedOrder: MarketOrder -> modifyOrderClicks.onNext(position to modifiedOrder) },
            expandCollapseItemNotifier = { setExpansionOption() }
        )
        positions_list_view.adapter = adapter
        loader = view.findViewById(R.id.loader)
        empty_view = view.findViewById(R.id.empty_view)
        positions_header = view.findViewById(R.id.positions_header_view)

        empty_view.title = StringLiterals.instance.ACCOUNT_EMPTY_MESSAGE_POSITIONS.toString()
    }

    private fun setArrowMenuItemIconAndTitle() {
        val (iconRes, title) = getArrowMenuItemParams()
        val iconDrawable = AppCompatResources.getDrawable(context!!, iconRes)

        // The title is used to detect a state flip. The icon is swapped and its animation started
        // only when "!!Collapse"/"!!Expand" changes, so repeated calls in the same state do not
        // replay the animation.
        if (title != arrowExpandCollapseMenuItem.title) {
            arrowExpandCollapseMenuItem.title = title
            arrowExpandCollapseMenuItem.icon = iconDrawable
            (iconDrawable as? Animatable)?.start()
        }
    }

    /**
     * Saves "expanded" whenever at least one cell is open; this is the value read at the next
     * start.
     */
    private fun setExpansionOption() {
        setArrowMenuItemIconAndTitle()
        AppModel.instance.setPositionsExpandedByDefault(activity, adapter.expandedItemsCount() > 0)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Keeps a reference to the arrow item, which later calls update from the adapter's state.
        arrowExpandCollapseMenuItem = menu.findItem(R.id.action_expand)
        setInitialArrowMenuItemIconAndTitle()
    }

    private fun setInitialArrowMenuItemIconAndTitle() {
        // Reads the saved preference rather than the adapter and uses static icons, so the first
        // arrow needs no adapter and plays no animation.
        val (iconRes, title) = if (AppModel.instance.getPositionsExpandedByDefault(activity)) {
            R.drawable.ic_expand_less_white_24dp to "!!Collapse"
        } else {
            R.drawable.ic_expand_more_white_24dp to "!!Expand"
        }

        arrowExpandCollapseMenuItem.icon = AppCompatResources.getDrawable(context!!, iconRes)
        arrowExpandCollapseMenuItem.title = title
    }

    private fun getArrowMenuItemParams(): Pair<Int, String> {
        // From Lollipop on, the animated drawables are used. Below it the static icons come back,
        // the Animatable cast above yields null, and start is skipped.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (adapter.expandedItemsCount() > 0) {
                R.drawable.collapse_animated to "!!Collapse"
            } else {
                R.drawable.expand_animated to "!!Expand"
            }
        } else {
            if (adapter.expandedItemsCount() > 0) {
                R.drawable.ic_expand_less_white_24dp to "!!Collapse"
            } else {
                R.drawable.ic_expand_more_white_24dp to "!!Expand"
            }
        }
    }

    /**
     * Hides the loader on every update. An empty list shows the empty view and hides the header,
     * and a non-empty list does the reverse.
     */
    override fun displayPositions(positions: List<Position>) {
        loader.hide()
        adapter.items = positions
        empty_view.visibility = if (positions.isEmpty()) View.VISIBLE else View.GONE
        positions_header.visibility = if (positions.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun navigateToModifyOrder(
            productDetails: OrderProductDetails,
            position: Position,
            order: Order
    ) {
        // Opens the modify ticket for the tapped order. It also passes every order of the
        // position, each wrapped with the same financialConfig as the product.
        OrderTicketStateMachine.instance.enterModifyOrderTicket(
                StandardProductAdapter(productDetails),
                StandardOrderAdapter(order, productDetails.financialConfig),
                position.orders.map { StandardOrderAdapter(it, productDetails.financialConfig) }
        )
    }

    companion object {
        /**
         * Upper limit on pooled order-cell views in the list's recycled view pool.
         */
        private const val MAX_ORDER_CELL_ITEM_RECYCLED_VIEWS = 20
        private const val SELECT_WATCHLIST_DIALOG_REQUEST_ID = 3
        private const val TAG_SELECT_WATCHLIST_DIALOG = "tag_select_watchlist_dialog"
    }
}
