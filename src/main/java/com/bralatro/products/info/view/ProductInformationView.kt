/*
 * A ConstraintLayout card that shows one product's name, buy and sell prices, high and low values,
 * spread and performance, driven by an injected presenter through the IProductInformationView
 * calls. Every constructor inflates the layout, injects dependencies, wires the popup icon and
 * card clicks to the listener, and builds the buy and sell click streams. Attaching to a window
 * registers the presenter behavior on the hosting activity, and detaching removes it. Setting
 * productCode stores it and emits it on productCodeObservable. Loading, price and error states are
 * switched by toggling the loading image, the price group and the error text.
 */
package com.bralatro.products.info.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.AppConfigurationUtil
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.utils.getThemeColor
import com.bralatro.android.util.extensions.getBehaviorActivity
import com.bralatro.fault.FaultType
import com.bralatro.iphone.utils.LocaleUtils
import com.bralatro.iphone.utils.NumberUtils
import com.bralatro.product.translateToProto
import com.bralatro.product.data.DirectionType
import com.bralatro.product.data.PriceStateType
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.prices.usecase.PointsToDisplay
import com.bralatro.product.prices.usecase.PriceData
import com.bralatro.product.prices.usecase.PriceToDisplay
import com.bralatro.products.info.navigation.OrderScreenNavigation
import com.bralatro.products.info.presenter.ProductInformationPresenter
import com.bralatro.products.prices.PriceFormatter
import com.bralatro.ui.FlingVelocityListener
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import javax.inject.Inject

open class ProductInformationView : ConstraintLayout, IProductInformationView {
    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var presenter: ProductInformationPresenter
    /**
     * The presenter is passed as a lambda because field initializers run before the constructor
     * body that injects it; reading the lateinit presenter here would throw
     * UninitializedPropertyAccessException.
     */
    private val presenterBehavior = PresenterBehavior<IProductInformationView>(this, { presenter })
    @Inject
    lateinit var orderScreenNavigation: OrderScreenNavigation
    @Inject
    lateinit var appConfigurationUtil: AppConfigurationUtil
    /**
     * Nullable, so card clicks and popup actions are dropped while no listener is set.
     */
    var listener: IProductInformationListener? = null

    /**
     * Backing store for productCode; stays null until the first assignment.
     */
    private var optionalProductCode: ProductCodeTO? = null

    /**
     * Reading before any assignment throws, so card clicks, the popup and navigateToOrderScreen
     * all fail until productCode has been set once.
     */
    override var productCode: ProductCodeTO
        get() = optionalProductCode ?: throw UninitializedPropertyAccessException()
        set(value) {
            optionalProductCode = value
            productCodeObservable.onNext(value)
        }

    /**
     * A BehaviorSubject replays the latest code, so a subscriber that arrives after the code was
     * set still receives it at once, then every later change.
     */
    override val productCodeObservable: BehaviorSubject<ProductCodeTO> = BehaviorSubject.create()

    /**
     * Final and assigned in each constructor because they need the inflated buttons, which exist
     * only after inflate has run.
     */
    final override val sellClicksObservable: Observable<Unit>
    final override val buyClicksObservable: Observable<Unit>
    /**
     * Lazy so the parent walk happens on first access, normally once the view sits in a hierarchy.
     * The result is cached, so whatever the first access finds, including the error stream when no
     * FlingVelocityListener ancestor exists, is kept for the view's lifetime.
     */
    override val flingObservable: Observable<Int> by lazy {
        // Nearest ancestor that reports fling velocities
        var viewParent: ViewParent? = parent
        // Climbs one parent at a time and stops at the first FlingVelocityListener or at the root,
        // where parent is null.
        while (viewParent != null && viewParent !is FlingVelocityListener) {
            viewParent = viewParent.parent
        }
        (viewParent as FlingVelocityListener?)?.flingObservable
                ?: Observable.error<Int>(Exception("Flinging not supported"))
    }

    /**
     * Child views are looked up on first use and cached, so they must not be touched before the
     * layout is inflated in the constructor.
     */
    private val product_name_view by lazy { findViewById<TextView>(R.id.product_name_view) }
    private val sell_button by lazy { findViewById<PriceButtonBorderless>(R.id.sell_button) }
    private val buy_button by lazy { findViewById<PriceButtonBorderless>(R.id.buy_button) }
    private val error_message_view by lazy { findViewById<TextView>(R.id.error_message_view) }
    private val loading_price_view by lazy { findViewById<AppCompatImageView>(R.id.loading_price_view) }
    private val popup_menu_icon by lazy { findViewById<AppCompatImageView>(R.id.popup_menu_icon) }
    private val high_value_view by lazy { findViewById<AppCompatTextView>(R.id.high_value_view) }
    private val low_value_view by lazy { findViewById<AppCompatTextView>(R.id.low_value_view) }
    private val spread_view by lazy { findViewById<AppCompatTextView>(R.id.spread_view) }
    private val price_information_group by lazy { findViewById<Group>(R.id.price_information_group) }
    private val performance_group by lazy { findViewById<Group>(R.id.performance_group) }
    private val performance_direction_view by lazy { findViewById<AppCompatImageView>(R.id.performance_direction_view) }
    private val performance_points_view by lazy { findViewById<TextView>(R.id.performance_points_view) }
    private val performance_percentage_view by lazy { findViewById<TextView>(R.id.performance_percentage_view) }

    /**
     * Inflation must come first so the lazy child lookups below find their views, and injection
     * must precede any use of the presenter or formatter.
     */
    constructor(context: Context) : super(context) {
        ConstraintLayout.inflate(context, R.layout.product_information, this)
        getAccountComponent().inject(this)

        popup_menu_icon.setOnClickListener { showPopup() }
        // Hands the current code to the listener; throws if productCode has not been set yet.
        setOnClickListener { listener?.onClicked(productCode) }

        // Each emission is one tap on the sell button, reduced to Unit.
        sellClicksObservable = RxView.clicks(sell_button).map(AnyToUnit)
        buyClicksObservable = RxView.clicks(buy_button).map(AnyToUnit)
    }

    /**
     * Same setup sequence as the single-argument constructor, for inflation from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ConstraintLayout.inflate(context, R.layout.product_information, this)
        getAccountComponent().inject(this)

        popup_menu_icon.setOnClickListener { showPopup() }
        setOnClickListener { listener?.onClicked(productCode) }

        sellClicksObservable = RxView.clicks(sell_button).map(AnyToUnit)
        buyClicksObservable = RxView.clicks(buy_button).map(AnyToUnit)
    }

    /**
     * Same setup sequence again, with an explicit default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        ConstraintLayout.inflate(context, R.layout.product_information, this)
        getAccountComponent().inject(this)

        popup_menu_icon.setOnClickListener { showPopup() }
        setOnClickListener { listener?.onClicked(productCode) }

        sellClicksObservable = RxView.clicks(sell_button).map(AnyToUnit)
        buyClicksObservable = RxView.clicks(buy_button).map(AnyToUnit)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with onDetachedFromWindow so the presenter is bound only while the view is on
        // screen.
        getBehaviorActivity().addBehavior(presenterBehavior)
    }

    override fun onDetachedFromWindow() {
        // Removed before super so the behavior is unhooked while the view is still attached.
        getBehaviorActivity().removeBehavior(presenterBehavior)
        super.onDetachedFromWindow()
    }

    /**
     * Resets the card for reuse: the price group becomes INVISIBLE and keeps its space, while
     * performance and error views become GONE and collapse. The loading image is left as it is.
     */
    open fun clear() {
        product_name_view.text = ""
        buy_button.clear()
        sell_button.clear()
        high_value_view.text = ""
        low_value_view.text = ""
        spread_view.text = ""
        performance_direction_view.setImageDrawable(null)
        performance_points_view.text = ""
        performance_percentage_view.text = ""
        price_information_group.visibility = View.INVISIBLE
        performance_group.visibility = View.GONE
        error_message_view.visibility = View.GONE
    }

    fun showPopup() {
        // A new popup is built on each click, anchored to the menu icon and given the current code
        // and listener.
        ProductActionsPopupMenu(popup_menu_icon, appConfigurationUtil, productCode, listener)
                .show()
    }

    override fun showProductName(productName: String) {
        product_name_view.text = productName
    }

    /**
     * Each of these three state methods leaves exactly one of loading image, price group or error
     * text visible.
     */
    override fun showLoadingView() {
        loading_price_view.visibility = View.VISIBLE
        price_information_group.visibility = View.INVISIBLE
        error_message_view.visibility = View.GONE
    }

    override fun showPriceButtons() {
        loading_price_view.visibility = View.GONE
        price_information_group.visibility = View.VISIBLE
        error_message_view.visibility = View.GONE
    }

    override fun showUnavailableState(type: PriceStateType) {
        loading_price_view.visibility = View.GONE
        price_information_group.visibility = View.INVISIBLE
        error_message_view.visibility = View.VISIBLE
        // For AVAILABLE the mapped text is empty, so the error view is shown blank.
        error_message_view.text = getStateString(type)
    }

    override fun showError(type: FaultType?) {
        loading_price_view.visibility = View.GONE
        price_information_group.visibility = View.INVISIBLE
        error_message_view.visibility = View.VISIBLE
        // A null fault type falls through to the generic unknown-error text.
        error_message_view.text = getErrorStringForFaultType(type)
    }

    override fun setBuyPrice(buyPrice: PriceToDisplay, pointMultiplier: BigDecimal, isStale: Boolean) {
        // The price is formatted with the point multiplier, and the staleness flag goes to the
        // button for its own display.
        buy_button.setPrice(priceFormatter.formatToSpannableString(buyPrice, pointMultiplier), isStale)
    }

    override fun showBuyDown() {
        buy_button.animateDownState()
    }

    override fun showBuyUp() {
        buy_button.animateUpState()
    }

    override fun setSellPrice(sellPrice: PriceToDisplay, pointMultiplier: BigDecimal, isStale: Boolean) {
        sell_button.setPrice(priceFormatter.formatToSpannableString(sellPrice, pointMultiplier), isStale)
    }

    /**
     * A dash stands in for a missing price on the sell side; setNoBuyPrice does the same for buy.
     */
    override fun setNoSellPrice() {
        sell_button.setPrice("-")
    }

    override fun setNoBuyPrice() {
        buy_button.setPrice("-")
    }

    override fun showSellDown() {
        sell_button.animateDownState()
    }

    override fun showSellUp() {
        sell_button.animateUpState()
    }

    override fun setHighValue(highValue: PriceToDisplay, pointMultiplier: BigDecimal) {
        // Joins the prefix and the formatted price with a space, for example prefix "P" and price
        // "1.2345" give "P 1.2345". Formatting with %s keeps only the text of the spannable, not
        // its styling.
        high_value_view.text = String.format(
                LocaleUtils.instance.applicationLocale,
                PREFIX_VALUE_FORMAT,
                StringLiterals.instance.QUOTE_HIGH_PREFIX.toString(),
                priceFormatter.formatToSpannableString(highValue, pointMultiplier)
        )
    }

    override fun setNoHighValue() {
        high_value_view.text = "-"
    }

    override fun setLowValue(lowValue: PriceToDisplay, pointMultiplier: BigDecimal) {
        low_value_view.text = String.format(
                LocaleUtils.instance.applicationLocale,
                PREFIX_VALUE_FORMAT,
                StringLiterals.instance.QUOTE_LOW_PREFIX.toString(),
                priceFormatter.formatToSpannableString(lowValue, pointMultiplier)
        )
    }

    override fun setNoLowValue() {
        low_value_view.text = "-"
    }

    override fun setSpread(spread: PointsToDisplay) {
        // The spread is rendered with the decimal places carried in the PointsToDisplay value.
        spread_view.text = NumberUtils.instance.stringFromNumber(spread.points, spread.decimalPlaces);
    }

    override fun setNoSpread() {
        spread_view.text = "-"
    }

    override fun setPerformancePointsAndPercentage(performancePoints: BigDecimal, percentage: BigDecimal, showPts: Boolean) {
        // Only the magnitude is shown, for example -12.5 displays as its absolute value; the sign
        // is conveyed by the icon and colour that setPerformanceDirection sets.
        performance_points_view.text = "${NumberUtils.instance.priceFromNumber(performancePoints.abs(), 2, false, true)} ${if (showPts) StringLiterals.instance.PERFORMANCE_PTS else ""}"
        performance_percentage_view.text = NumberUtils.instance.percentageFromScaledNumber(percentage, 2, true)
    }

    override fun setPerformanceDirection(isDirectionUp: Boolean) {
        // Up uses the green up triangle and down the red down triangle; the text colours follow
        // from theme attributes, so they change with the theme.
        performance_direction_view.setImageResource(
                if (isDirectionUp) R.drawable.triangle_green_up else R.drawable.triangle_red_down)
        performance_points_view.setTextColor(getPerformanceDirectionColor(isDirectionUp))
        performance_percentage_view.setTextColor(getPerformanceDirectionColor(isDirectionUp))
    }

    private fun getPerformanceDirectionColor(isDirectionUp: Boolean): Int =
            context.getThemeColor(if (isDirectionUp) R.attr.priceIncreasedColor else R.attr.priceDecreasedColor)

    override fun setPerformanceVisibility(canShow: Boolean) {
        // Hidden here means INVISIBLE, which keeps the layout space, unlike clear, which uses
        // GONE.
        performance_group.visibility = if (canShow) View.VISIBLE else View.INVISIBLE
    }

    override fun navigateToOrderScreen(directionType: DirectionType, price: PriceData) {
        // The stored product code is converted to its proto form before navigation; throws if
        // productCode was never set.
        orderScreenNavigation.navigate(translateToProto(productCode), directionType, price)
    }

    /**
     * The when covers every PriceStateType, so adding a state will not compile until it is mapped
     * here.
     */
    private fun getStateString(type: PriceStateType): String = when (type) {
        PriceStateType.AVAILABLE -> ""
        PriceStateType.NOT_YET_TRADABLE -> StringLiterals.instance.PRICE_NOT_YET_TRADEABLE.toString()
        PriceStateType.SUSPENDED -> StringLiterals.instance.PRICE_TRADING_SUSPENDED.toString()
        PriceStateType.REQUIRES_SUBSCRIPTION_PLAN -> StringLiterals.instance.PRICE_FOR_SUBSCRIBED_ONLY.toString()
    }

    /**
     * Only two fault types have their own message; null and all other types map to the generic
     * unknown-error text.
     */
    private fun getErrorStringForFaultType(type: FaultType?): String = when (type) {
        FaultType.NO_LONGER_TRADEABLE -> StringLiterals.instance.PRICE_NO_LONGER_TRADEABLE.toString()
        FaultType.IN_LIVE_ACCOUNT_ONLY -> StringLiterals.instance.PRICE_IN_LIVE_ACCOUNT_ONLY.toString()
        else -> StringLiterals.instance.PRODUCTSv2_PRODUCTCELL_ERR_UNKNOWN.toString()
    }

    companion object {
        /**
         * Prefix and value, joined by one space.
         */
        private const val PREFIX_VALUE_FORMAT = "%s %s"
    }
}
