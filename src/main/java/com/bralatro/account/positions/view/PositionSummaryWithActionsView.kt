/*
 * Shows a position summary row with close and roll-over actions, turning taps into
 * ClosePositionType and RollOverPositionType values emitted on two subjects declared by
 * IPositionActionsView. Each constructor inflates the layout, finds the three child views, injects
 * the presenter, then wires the click listeners; the presenter is attached when the view joins a
 * window and detached when it leaves. The hasBuySell and canRollOver flags decide whether a single
 * cancel button or an actions button is shown, and which entries its menu lists. The navigate
 * methods wrap product details and orders in standard adapters and hand them to the event
 * dispatcher or the order ticket state machine.
 */
package com.bralatro.account.positions.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Build
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bralatro.account.orders.types.StandardOrderAdapter
import com.bralatro.account.orders.types.StandardProductAdapter
import com.bralatro.account.positions.presenter.PositionActionsPresenter
import com.bralatro.android.OrderTicketStateMachine
import com.bralatro.android.R
import com.bralatro.android.enums.CloseTicketGroupType
import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.orderticket.EnterClosePositionTicketEvent
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.ticket.standard.providers.StandardProductProvider
import com.bralatro.trading.usecase.Order
import com.bralatro.trading.usecase.Position
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class PositionSummaryWithActionsView : PositionSummaryView, IPositionActionsView {
    /**
     * Set by getAccountComponent().inject(this) in every constructor, so it is ready before
     * onAttachedToWindow uses it.
     */
    @Inject
    lateinit var presenter: PositionActionsPresenter

    private val position_expand_view: AppCompatImageView
    private val position_cancel_view: View
    private val position_actions_view: View

    /**
     * When true, close and roll entries split into separate buy and sell exposure items; when both
     * flags are false, only the cancel button is shown.
     */
    private var hasBuySell = false
    private var canRollOver = false

    /**
     * Holds the most recently shown menu so onDetachedFromWindow can dismiss it.
     */
    private var dialog: Dialog? = null

    /**
     * PublishSubject delivers only to observers subscribed at emission time, so clicks made before
     * anyone subscribes are dropped.
     */
    override val closePositionClicks = PublishSubject.create<ClosePositionType>()
    override val rollOverPositionClicks = PublishSubject.create<RollOverPositionType>()

    constructor(context: Context) : super(context) {
        // The layout is inflated into this view, which must happen before the findViewById calls
        // below can find the children.
        FrameLayout.inflate(context, R.layout.position_summary_with_actions_view, this)
        position_expand_view = findViewById(R.id.position_expand_view)
        position_cancel_view = findViewById(R.id.position_cancel_view)
        position_actions_view = findViewById(R.id.position_actions_view)

        getAccountComponent().inject(this)
        // The cancel button emits ALL, the same value as the single close entry in the menu.
        position_cancel_view.setOnClickListener { closePositionClicks.onNext(ClosePositionType.ALL) }
        position_actions_view.setOnClickListener { onActionsViewClicked() }
    }

    /**
     * Runs the same inflate, lookup, inject and listener steps as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        FrameLayout.inflate(context, R.layout.position_summary_with_actions_view, this)
        position_expand_view = findViewById(R.id.position_expand_view)
        position_cancel_view = findViewById(R.id.position_cancel_view)
        position_actions_view = findViewById(R.id.position_actions_view)

        getAccountComponent().inject(this)
        position_cancel_view.setOnClickListener { closePositionClicks.onNext(ClosePositionType.ALL) }
        position_actions_view.setOnClickListener { onActionsViewClicked() }
    }

    /**
     * Runs the same inflate, lookup, inject and listener steps as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(context, R.layout.position_summary_with_actions_view, this)
        position_expand_view = findViewById(R.id.position_expand_view)
        position_cancel_view = findViewById(R.id.position_cancel_view)
        position_actions_view = findViewById(R.id.position_actions_view)

        getAccountComponent().inject(this)
        position_cancel_view.setOnClickListener { closePositionClicks.onNext(ClosePositionType.ALL) }
        position_actions_view.setOnClickListener { onActionsViewClicked() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detach()

        // Dismiss and drop any open menu so it does not outlive the view's window or fire actions
        // after the presenter has detached.
        dialog?.dismiss()
        dialog = null

        super.onDetachedFromWindow()
    }

    /**
     * Resetting both flags to false makes updateActionsVisibility show the cancel button and hide
     * the actions button; both stay disabled until setIsActionEnabled(true).
     */
    override fun clear() {
        super.clear()
        hasBuySell = false
        canRollOver = false
        position_cancel_view.isEnabled = false
        position_actions_view.isEnabled = false
        updateActionsVisibility()
    }

    /**
     * Visibility is recomputed on each setter, so the two flags can be set in either order.
     */
    override fun setHasBuySell(hasBuySell: Boolean) {
        this.hasBuySell = hasBuySell
        updateActionsVisibility()
    }

    override fun setCanRollOver(canRollOver: Boolean) {
        this.canRollOver = canRollOver
        updateActionsVisibility()
    }

    /**
     * Enabled state is kept apart from visibility; updateActionsVisibility never changes it.
     */
    override fun setIsActionEnabled(enabled: Boolean) {
        position_cancel_view.isEnabled = enabled
        position_actions_view.isEnabled = enabled
    }

    override fun onPositionChanged(newPosition: Position) {
    }

    override fun navigateToClosePosition(productDetails: OrderProductDetails,
                                         orders: List<Order>) {
        val standardProduct = StandardProductAdapter(productDetails) as StandardProductProvider
        // Each order is wrapped with the financial config of the same product.
        val standardOrders = orders.map { StandardOrderAdapter(it, productDetails.financialConfig) }
        EventDispatcher.instance.dispatch(EnterClosePositionTicketEvent(standardProduct, standardOrders, CloseTicketGroupType.POSITION))
    }

    override fun navigateToRollOverPosition(productDetails: OrderProductDetails,
                                            rollProductDetails: OrderProductDetails,
                                            orders: List<Order>) {
        val productSide = StandardProductAdapter(productDetails) as StandardProductProvider
        val rollProductSide = StandardProductAdapter(rollProductDetails) as StandardProductProvider
        val standardSideOrders = orders.map { StandardOrderAdapter(it, productDetails.financialConfig) }
        // This second list is built from the displayed position's orders rather than the orders
        // argument; both lists use the financial config of productDetails.
        val nextStandardSideOrders = position.orders.map { StandardOrderAdapter(it, productDetails.financialConfig) }

        OrderTicketStateMachine.instance.enterBatchRollTicket(productSide, rollProductSide, standardSideOrders, nextStandardSideOrders)
    }

    internal fun onActionsViewClicked() {
        // Close items come first, then roll items, and a menu index i runs items[i].action. For
        // example, with both flags true the menu holds close buy, close sell, roll buy and roll
        // sell, so index 2 emits RollOverPositionType.BUY.
        val items = getReducePositionDialogItems() + getRollOverDialogItems()
        // Overwrites the stored reference without dismissing any earlier dialog.
        dialog = AlertDialog.Builder(context)
                .setItems(items.map { it.text as CharSequence }.toTypedArray(),
                        { _, i -> items[i].action() }).show()
    }

    private fun getReducePositionDialogItems() = when (hasBuySell) {
        true -> arrayOf(
                DialogItem(StringLiterals.instance.POSITION_ACTION_CLOSE_BUY_EXPOSURE.toString()) { onReduceBuyPositionClicked() },
                DialogItem(StringLiterals.instance.POSITION_ACTION_CLOSE_SELL_EXPOSURE.toString()) { onReduceSellPositionClicked() }
        )
        false -> arrayOf(
                DialogItem(StringLiterals.instance.POSITION_ACTION_CLOSE.toString()) { onReducePositionClicked() }
        )
    }

    /**
     * When roll-over is not allowed the empty array leaves only the close items in the menu.
     */
    private fun getRollOverDialogItems() = when (canRollOver) {
        true -> when (hasBuySell) {
            true -> arrayOf(
                    DialogItem(StringLiterals.instance.POSITION_ACTION_ROLL_BUY_EXPOSURE.toString()) { onRolloverBuyClicked() },
                    DialogItem(StringLiterals.instance.POSITION_ACTION_ROLL_SELL_EXPOSURE.toString()) { onRolloverSellClicked() }
            )
            false -> arrayOf(
                    DialogItem(StringLiterals.instance.POSITION_ACTION_ROLL.toString()) { onRolloverClicked() }
            )
        }
        false -> emptyArray<DialogItem>()
    }

    private fun onReduceBuyPositionClicked() {
        closePositionClicks.onNext(ClosePositionType.BUY)
    }

    private fun onReduceSellPositionClicked() {
        closePositionClicks.onNext(ClosePositionType.SELL)
    }

    private fun onReducePositionClicked() {
        closePositionClicks.onNext(ClosePositionType.ALL)
    }

    private fun onRolloverClicked() {
        rollOverPositionClicks.onNext(RollOverPositionType.ALL)
    }

    private fun onRolloverBuyClicked() {
        rollOverPositionClicks.onNext(RollOverPositionType.BUY)
    }

    private fun onRolloverSellClicked() {
        rollOverPositionClicks.onNext(RollOverPositionType.SELL)
    }

    /**
     * On API 21 and above, an animated drawable is loaded and started; the cast assumes the
     * resource implements Animatable. Older versions fall back to the static icon with no
     * animation.
     */
    fun animateExpanded(expanded: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Expanding plays collapse_animated and collapsing plays expand_animated, matching the
            // static icons chosen in setIsExpanded.
            val drawable = AppCompatResources.getDrawable(context, when (expanded) {
                true -> R.drawable.collapse_animated
                false -> R.drawable.expand_animated
            })
            position_expand_view.setImageDrawable(drawable)
            (drawable as Animatable).start()
        } else {
            setIsExpanded(expanded)
        }
    }

    /**
     * Sets the final icon directly: the expand-less icon when expanded, the expand-more icon
     * otherwise.
     */
    fun setIsExpanded(expanded: Boolean) {
        position_expand_view.setImageDrawable(AppCompatResources.getDrawable(context, when (expanded) {
            true -> R.drawable.ic_expand_less_white_24dp
            false -> R.drawable.ic_expand_more_white_24dp
        }))
    }

    private fun updateActionsVisibility() {
        // The cancel button is visible only when both flags are false. For example, hasBuySell
        // false and canRollOver true gives cancel GONE and actions VISIBLE, with a menu of "close"
        // and "roll".
        position_cancel_view.visibility = if (!hasBuySell && !canRollOver) View.VISIBLE else View.GONE
        // The actions button always takes the opposite visibility to the cancel button, so exactly
        // one of them is shown.
        position_actions_view.visibility =
                if (position_cancel_view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Pairs a menu label with the action run when that entry is chosen.
     */
    private data class DialogItem(val text: String, val action: () -> Unit)
}
