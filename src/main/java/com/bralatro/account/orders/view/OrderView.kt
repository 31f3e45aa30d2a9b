/*
 * Shows one trading order as a row of text and arrow icons inside a FrameLayout, and acts as the
 * IOrderView for an injected OrderPresenter. The presenter is attached when the view joins a
 * window and detached when it leaves; in between, it pushes formatted values through the set and
 * display methods. Assigning order stores it, publishes it on orderObservable and redraws the
 * direction and auto-roll indicator itself. Cancel taps are exposed as cancelClicks, and
 * navigateToCancelOrder turns the current order into a close or cancel ticket event depending on
 * its subtype.
 */
package com.bralatro.account.orders.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bralatro.account.order.presenters.OrderPresenter
import com.bralatro.account.order.view.IOrderView
import com.bralatro.account.order.view.OrderType
import com.bralatro.account.order.view.StopLossPriceToDisplay
import com.bralatro.account.order.view.StopLossType
import com.bralatro.account.order.view.TriggeringSideArrowType
import com.bralatro.account.orders.types.StandardOrderAdapter
import com.bralatro.android.R
import com.bralatro.android.buildfeatures.BuildConfigProvider
import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.orderticket.EnterCancelOrderTicketEvent
import com.bralatro.android.events.orderticket.EnterCloseOrderTicketEvent
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.OrderUtils
import com.bralatro.android.model.StringLiterals
import com.bralatro.details.data.ProductFinancialConfigurationTO
import com.bralatro.iphone.utils.NumberUtils
import com.bralatro.product.prices.usecase.PriceToDisplay
import com.bralatro.trading.data.ExpiryType
import com.bralatro.trading.usecase.MarketOrder
import com.bralatro.trading.usecase.Order
import com.bralatro.trading.usecase.OrderDirection
import com.bralatro.trading.usecase.PendingOrder
import com.bralatro.trading.usecase.GTC_INSTANT
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import javax.inject.Inject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

/**
 * Kotlin runs init blocks and property initializers in declaration order after the FrameLayout
 * constructor, so the order of the members below matters.
 */
class OrderView : FrameLayout, IOrderView {

    // The layout has to be inflated before the child views below are looked up.
    init {
        FrameLayout.inflate(context, R.layout.order_view, this)
    }

    /**
     * These lookups depend on the inflate above having run; moving them above that block would
     * make findViewById return null and fail the non-null types.
     */
    private val order_id_view: TextView = findViewById(R.id.order_id_view)
    private val order_expiry_view: TextView = findViewById(R.id.order_expiry_view)
    private val order_direction_view: TextView = findViewById(R.id.order_direction_view)
    private val order_profit_loss_type_view: TextView = findViewById(R.id.order_profit_loss_type_view)
    private val order_units_view: TextView = findViewById(R.id.order_units_view)
    private val order_price_view: TextView = findViewById(R.id.order_price_view)
    private val order_boundary_indicator: TextView = findViewById(R.id.order_boundary_indicator)
    private val order_info_stop_entry_trigger_arrow_view: AppCompatImageView = findViewById(R.id.order_info_stop_entry_trigger_arrow_view)
    private val order_stoploss_view: TextView = findViewById(R.id.order_stoploss_view)
    private val order_takeprofit_view: TextView = findViewById(R.id.order_takeprofit_view)
    private val order_autoroll_indicator: View = findViewById(R.id.order_autoroll_indicator)
    private val order_info_stop_loss_trigger_arrow_view: AppCompatImageView = findViewById(R.id.order_info_stop_loss_trigger_arrow_view)
    private val order_cancel_view: View = findViewById(R.id.order_cancel_view)

    /**
     * Filled by the account component in the init block below, so it is set before
     * onAttachedToWindow can use it.
     */
    @Inject
    lateinit var presenter: OrderPresenter

    init {
        getAccountComponent().inject(this)
    }

    /**
     * A BehaviorSubject replays the latest order to each new subscriber, so a subscriber that
     * arrives after the order was assigned still receives it.
     */
    override val orderObservable: BehaviorSubject<Order> = BehaviorSubject.create()

    /**
     * Looks up the cancel view a second time rather than reusing order_cancel_view; both refer to
     * the same child.
     */
    override val cancelClicks: Observable<Any> = RxView.clicks(findViewById(R.id.order_cancel_view))

    /**
     * Reading before the first assignment throws UninitializedPropertyAccessException; the setter
     * stores the value first so that onOrderUpdated and anything it triggers can read it.
     */
    override var order: Order
        get() = optionalOrder ?: throw UninitializedPropertyAccessException()
        set(value) {
            optionalOrder = value
            onOrderUpdated(value)
        }

    private var optionalOrder: Order? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Resets the row to a blank, disabled state and hides the optional indicators; the stored
     * order and the boundary indicator text are left as they are.
     */
    public fun clear() {
        isEnabled = false
        order_id_view.text = ""
        order_expiry_view.text = ""
        order_direction_view.text = ""
        order_profit_loss_type_view.text = "-"
        order_units_view.text = ""
        order_price_view.text = ""
        order_stoploss_view.text = ""
        order_takeprofit_view.text = ""
        order_autoroll_indicator.visibility = View.GONE
        order_info_stop_loss_trigger_arrow_view.visibility = View.GONE
        order_info_stop_entry_trigger_arrow_view.visibility = View.GONE
        order_cancel_view.visibility = View.GONE
    }

    /**
     * The presenter is attached after the superclass call and detached before it, so it only
     * drives the view while the view is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detach()
        super.onDetachedFromWindow()
    }

    override fun setUnits(units: BigDecimal, decimalPlaces: Int) {
        val unitsStr = NumberUtils.instance.stringFromNumber(units, decimalPlaces, true)
        order_units_view.text = unitsStr
    }

    /**
     * A null amount shows "-"; getProfitLossColor also receives the null, so the colour still
     * matches the displayed state.
     */
    override fun displayProfitLoss(profitLoss: BigDecimal?) {
        val profitLossStr: String = profitLoss
                ?.let { NumberUtils.instance.cashFromNumber(it) }
                ?: "-"
        order_profit_loss_type_view.text = profitLossStr
        val context = order_profit_loss_type_view.context
        order_profit_loss_type_view.setTextColor(getProfitLossColor(context, profitLoss))
    }

    /**
     * Writes the same TextView as displayProfitLoss, so whichever of the two methods runs last
     * decides what the slot shows.
     */
    override fun setOrderType(orderType: OrderType) {
        val typeStr: CharSequence = when (orderType) {
            OrderType.MARKET -> StringLiterals.instance.ORDER_TYPE_MARKET.toString()
            OrderType.LIMIT -> StringLiterals.instance.ORDER_TYPE_LIMIT.toString()
            OrderType.STOP_ENTRY -> StringLiterals.instance.ORDER_TYPE_STOP_ENTRY.toString()
        }
        order_profit_loss_type_view.text = typeStr
    }

    override fun setOpenPrice(priceToDisplay: PriceToDisplay) {
        order_price_view.text = NumberUtils.instance.priceFromNumber(priceToDisplay.price, priceToDisplay.decimalPlaces)
    }

    override fun setBoundaryIndicatorVisibility(isVisible: Boolean) {
        val text: CharSequence = if (isVisible) StringLiterals.instance.ORDER_BOUNDARY_PREFIX.toString() else ""
        order_boundary_indicator.text = text
    }

    /**
     * Builds "label price suffix". For example, a null argument gives the label followed by " -".
     * The suffix is empty for REGULAR, so a regular stop loss ends with a trailing space.
     */
    override fun setOrderStopLoss(stopLossPriceToDisplay: StopLossPriceToDisplay?) {
        val slLabel = StringLiterals.instance.CELL_STOP_LOSS_ABREV.toString()
        val slStr = if (stopLossPriceToDisplay == null) "-" else {
            val (price, type) = stopLossPriceToDisplay
            val priceStr = NumberUtils.instance.priceFromNumber(price.price, price.decimalPlaces)
            "$priceStr ${stopLossTypeToSuffix(type)}"
        }
        val stopLossStr = "$slLabel $slStr"
        order_stoploss_view.text = stopLossStr
    }

    /**
     * Same layout as the stop-loss text, but with no type suffix; a null price shows "-".
     */
    override fun setOrderTakeProfit(priceToDisplay: PriceToDisplay?) {
        val tpLabel = StringLiterals.instance.CELL_TAKE_PROFIT_ABREV.toString()
        val tpStr = priceToDisplay?.let { NumberUtils.instance.priceFromNumber(it.price, it.decimalPlaces) } ?: "-"
        val takeProfitStr = "$tpLabel $tpStr"
        order_takeprofit_view.text = takeProfitStr
    }

    /**
     * Enables or disables the whole row rather than a single child.
     */
    override fun setIsModifyEnabled(isEnabled: Boolean) {
        setEnabled(isEnabled)
    }

    /**
     * Once called, the cancel control stays visible; only its enabled state follows the argument.
     * clear() is what hides it again.
     */
    override fun setAreOrderActionsEnabled(isEnabled: Boolean) {
        order_cancel_view.visibility = View.VISIBLE
        order_cancel_view.isEnabled = isEnabled
    }

    /**
     * Reads order, so it throws if no order has been assigned yet. Orders that are neither
     * MarketOrder nor PendingOrder dispatch nothing.
     */
    override fun navigateToCancelOrder(financialConfiguration: ProductFinancialConfigurationTO) {
        val order: Order = order
        if (order is MarketOrder) {
            navigateToCloseMarketOrder(financialConfiguration)
        } else if (order is PendingOrder) {
            navigateToCancelPendingOrder(financialConfiguration)
        }
    }

    /**
     * Both navigation helpers wrap the current order and the configuration in a
     * StandardOrderAdapter and pass the tablet flag, so the ticket can pick its layout.
     */
    private fun navigateToCloseMarketOrder(financialConfiguration: ProductFinancialConfigurationTO) {
        EventDispatcher.instance.dispatch(EnterCloseOrderTicketEvent.create(
                StandardOrderAdapter(order, financialConfiguration),
                BuildConfigProvider.instance.isTablet))
    }

    private fun navigateToCancelPendingOrder(financialConfiguration: ProductFinancialConfigurationTO) {
        EventDispatcher.instance.dispatch(EnterCancelOrderTicketEvent.create(
                StandardOrderAdapter(order, financialConfiguration),
                BuildConfigProvider.instance.isTablet))
    }

    /**
     * The order is emitted before the direction and auto-roll indicator are redrawn, so
     * subscribers are notified before those two views change.
     */
    private fun onOrderUpdated(order: Order) {
        orderObservable.onNext(order)

        displayDirection(order)

        // For enum constants, identity comparison is equivalent to equals.
        val isAutoRoll = order.orderDescriptor.expiryType === ExpiryType.AUTO_ROLL
        setIsAutoRoll(isAutoRoll)
    }

    /**
     * Expiry and id share one position: each display method hides the other view, so only the most
     * recent call is visible.
     */
    override fun displayValidTill(validTill: Instant) {
        order_id_view.visibility = View.GONE

        // GTC_INSTANT marks an order with no end date and is shown as the open-ended label instead
        // of a date.
        val expiryDateStr = if (validTill == GTC_INSTANT) {
            StringLiterals.instance.OPEN_ENDED.toString()
        } else {
            // The instant is converted to a date in the device's default time zone, so an instant
            // near midnight can show a different day on devices in different zones.
            val expiryDate = LocalDateTime.ofInstant(validTill, ZoneId.systemDefault()).toLocalDate()
            VALID_UNTIL_DATE_FORMAT.format(expiryDate)
        }

        order_expiry_view.text = expiryDateStr
        order_expiry_view.visibility = View.VISIBLE
    }

    override fun displayId(orderId: String) {
        order_expiry_view.visibility = View.GONE

        order_id_view.text = OrderUtils.getDisplayOrderId(orderId)
        order_id_view.visibility = View.VISIBLE
    }

    /**
     * Both the letter and the colour come from the direction, so a BUY row always gets the buy
     * colour and a SELL row the sell colour.
     */
    private fun displayDirection(order: Order) {
        val orderDirection = order.orderDescriptor.direction
        val valueStr: CharSequence = when (orderDirection) {
            OrderDirection.BUY -> StringLiterals.instance.BUY_B.toString()
            OrderDirection.SELL -> StringLiterals.instance.SELL_S.toString()
        }
        order_direction_view.text = valueStr

        val colorRes = when (orderDirection) {
            OrderDirection.BUY -> R.color.buy
            OrderDirection.SELL -> R.color.sell
        }
        order_direction_view.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    private fun setIsAutoRoll(autoroll: Boolean) {
        order_autoroll_indicator.visibility = if (autoroll) View.VISIBLE else View.GONE
    }

    /**
     * REGULAR adds no marker; TRAILING and GSLO each append their own symbol after the price.
     */
    private fun stopLossTypeToSuffix(stopLossType: StopLossType): String {
        return when (stopLossType) {
            StopLossType.REGULAR -> ""
            StopLossType.TRAILING -> StringLiterals.instance.ORDER_TRAILING_STOP_LOSS_PREFIX.toString()
            StopLossType.GSLO -> StringLiterals.instance.GSLO_SYMBOL.toString()
        }
    }

    override fun hideStopLossTrigger() {
        order_info_stop_loss_trigger_arrow_view.visibility = View.GONE
    }

    /**
     * The stop-loss and stop-entry arrows each have a show method that sets visibility and image
     * together and a hide method that only hides; the previous drawable stays until it is
     * replaced.
     */
    override fun setOrderStopLossTriggerArrow(triggeringSideArrowType: TriggeringSideArrowType) {
        order_info_stop_loss_trigger_arrow_view.visibility = View.VISIBLE
        order_info_stop_loss_trigger_arrow_view.setImageDrawable(triggeringSideArrowType.toDrawable())
    }

    override fun hideStopEntryTrigger() {
        order_info_stop_entry_trigger_arrow_view.visibility = View.GONE
    }

    override fun setOrderStopEntryTriggerArrow(triggeringSideArrowType: TriggeringSideArrowType) {
        order_info_stop_entry_trigger_arrow_view.visibility = View.VISIBLE
        order_info_stop_entry_trigger_arrow_view.setImageDrawable(triggeringSideArrowType.toDrawable())
    }

    /**
     * Maps each trigger side to its arrow resource and loads it through AppCompatResources, which
     * can load vector drawables on older API levels. The result is nullable and is passed straight
     * to setImageDrawable.
     */
    private fun TriggeringSideArrowType.toDrawable(): Drawable? {
        val resId = when (this) {
            TriggeringSideArrowType.BUY -> R.drawable.trigger_side_buy_arrow
            TriggeringSideArrowType.SELL -> R.drawable.trigger_side_sell_arrow
            TriggeringSideArrowType.MID -> R.drawable.trigger_side_mid_arrow
        }
        return AppCompatResources.getDrawable(context, resId)
    }

    companion object {
        /**
         * Renders a date as day/month/year, with day and month zero-padded to two digits and a
         * two-digit year; day 5 of month 3 becomes "05/03/" followed by the year's last two
         * digits. A single shared formatter is enough because threetenbp formatters are immutable.
         */
        private val VALID_UNTIL_DATE_FORMAT = DateTimeFormatterBuilder()
                .appendValue(ChronoField.DAY_OF_MONTH, 2)
                .appendLiteral('/')
                .appendValue(ChronoField.MONTH_OF_YEAR, 2)
                .appendLiteral('/')
                .appendPattern("yy")
                .toFormatter()
    }
}
