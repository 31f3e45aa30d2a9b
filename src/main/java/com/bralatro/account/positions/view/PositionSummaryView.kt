/*
 * A FrameLayout base that shows one trading position's direction, profit/loss, units and open
 * price in four text views. The view attaches itself to an injected presenter when it joins the
 * window and detaches it when it leaves. Setting position stores the value, pushes it to
 * positionObservable and then calls the subclass hook onPositionChanged, in that order. Reading
 * position before any set throws. The presenter must be injected before the view is attached,
 * because reading an unset lateinit throws.
 */
package com.bralatro.account.positions.view

import android.content.Context
import android.support.annotation.CallSuper
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.bralatro.account.orders.view.getProfitLossColor
import com.bralatro.account.positions.presenter.PositionSummaryPresenter
import com.bralatro.android.R
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.utils.getThemeColor
import com.bralatro.iphone.utils.NumberUtils
import com.bralatro.product.prices.usecase.PriceToDisplay
import com.bralatro.trading.usecase.OrderDirection
import com.bralatro.trading.usecase.Position

import io.reactivex.subjects.BehaviorSubject

import java.math.BigDecimal

import javax.inject.Inject

abstract class PositionSummaryView : FrameLayout, IPositionSummaryView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Backing store for position; it stays null until the first set, so the getter throws until
     * then.
     */
    private var optionalPosition: Position? = null

    @Inject
    lateinit var positionSummaryPresenter: PositionSummaryPresenter

    /**
     * Each lazy lookup runs findViewById only on first access, so these ids must already be in the
     * view's hierarchy before clear or any display method is called.
     */
    private val position_direction_view by lazy { findViewById<TextView>(R.id.position_direction_view) }
    private val position_profit_loss_view by lazy { findViewById<TextView>(R.id.position_profit_loss_view) }
    private val position_units_view by lazy { findViewById<TextView>(R.id.position_units_view) }
    private val position_price_view by lazy { findViewById<TextView>(R.id.position_price_view) }

    /**
     * A BehaviorSubject replays the latest position to new subscribers, so a presenter that
     * subscribes after position was set still receives it.
     */
    override val positionObservable: BehaviorSubject<Position> = BehaviorSubject.create()

    @CallSuper
    open fun clear() {
        position_direction_view.text = ""
        position_profit_loss_view.text = ""
        position_units_view.text = ""
        position_price_view.text = ""
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        positionSummaryPresenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is released before super's teardown, the reverse of attach, which runs
        // after super.
        positionSummaryPresenter.detach()
        super.onDetachedFromWindow()
    }

    var position: Position
        get() = optionalPosition ?: throw UninitializedPropertyAccessException()
        set(value) {
            optionalPosition = value
            positionObservable.onNext(value)
            onPositionChanged(value)
        }

    /**
     * This method will be invoked synchronously after [position] is set. It is invoked after the
     * [positionObservable] has notified its listeners.
     */
    abstract fun onPositionChanged(newPosition: Position)

    override fun setUnits(units: BigDecimal, decimalPoints: Int) {
        position_units_view.text = NumberUtils.instance.stringFromNumber(units, decimalPoints, true)
    }

    override fun displayProfitLoss(profitLoss: BigDecimal?) {
        // A null profit/loss is shown as "-", and getProfitLossColor is still called with the null
        // value to pick the text colour.
        val amountString = profitLoss?.let { NumberUtils.instance.cashFromNumber(it) } ?: "-"

        position_profit_loss_view.text = amountString

        position_profit_loss_view.setTextColor(
            getProfitLossColor(position_profit_loss_view.context, profitLoss)
        )
    }

    override fun setNoOpenPrice() {
        // This blanks the price, unlike direction and profit/loss, which show "-" when they have
        // no value.
        position_price_view.text = ""
    }

    override fun setOpenPrice(priceToDisplay: PriceToDisplay) {
        position_price_view.text = NumberUtils.instance.priceFromNumber(priceToDisplay.price, priceToDisplay.decimalPlaces)
    }

    override fun displayDirection(direction: OrderDirection?) {
        position_direction_view.text = when (direction) {
            null -> "-"
            OrderDirection.BUY -> StringLiterals.instance.BUY_B.toString()
            OrderDirection.SELL -> StringLiterals.instance.SELL_S.toString()
        }

        // For example, null shows "-" in the theme's primary text colour, which also resets any
        // earlier buy or sell colour.
        val colorId = when (direction) {
            null -> position_direction_view.context.getThemeColor(android.R.attr.textColorPrimary)
            OrderDirection.BUY -> ContextCompat.getColor(position_direction_view.context, R.color.buy)
            OrderDirection.SELL -> ContextCompat.getColor(position_direction_view.context, R.color.sell)
        }

        position_direction_view.setTextColor(colorId)
    }
}
