/*
 * Shows one order row and turns taps on its order into a stream of Order values for an injected
 * presenter. Each constructor injects dependencies, inflates order_item, finds the child views and
 * then creates the subject. The presenter is attached while the view is in a window and detached
 * when it leaves. The presenter may call navigateToModifyOrder, which opens the modify-order
 * ticket through the shared state machine.
 */
package com.bralatro.account.orders.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.bralatro.account.order.presenters.OrderItemPresenter
import com.bralatro.account.order.view.IOrderListItemView
import com.bralatro.account.orders.types.StandardOrderAdapter
import com.bralatro.account.orders.types.StandardProductAdapter
import com.bralatro.account.positions.view.OrderProductDetails
import com.bralatro.account.positions.view.OrderProductInformationView
import com.bralatro.android.OrderTicketStateMachine
import com.bralatro.android.R
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.trading.usecase.Order
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class OrderListItemView : LinearLayout, IOrderListItemView {

    @Inject
    lateinit var presenter: OrderItemPresenter

    private val product_info_view: OrderProductInformationView
    private val order_view: OrderView

    /**
     * Emits whatever order order_view holds at the moment of each tap. A PublishSubject delivers
     * only to observers subscribed at that time, so taps made before the presenter subscribes are
     * lost.
     */
    override val modifyOrderClicks: PublishSubject<Order>

    constructor(context: Context) : super(context) {
        getAccountComponent().inject(this)

        inflate(context, R.layout.order_item, this)
        product_info_view = findViewById(R.id.product_info_view)
        order_view = findViewById(R.id.order_view)

        // The listener reads modifyOrderClicks only when a tap happens, so assigning the subject a
        // few lines later still works.
        order_view.setOnClickListener {
            modifyOrderClicks.onNext(order_view.order)
        }

        modifyOrderClicks = PublishSubject.create()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        getAccountComponent().inject(this)

        inflate(context, R.layout.order_item, this)
        product_info_view = findViewById(R.id.product_info_view)
        order_view = findViewById(R.id.order_view)

        order_view.setOnClickListener {
            modifyOrderClicks.onNext(order_view.order)
        }

        modifyOrderClicks = PublishSubject.create()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        getAccountComponent().inject(this)

        inflate(context, R.layout.order_item, this)
        product_info_view = findViewById(R.id.product_info_view)
        order_view = findViewById(R.id.order_view)

        order_view.setOnClickListener {
            modifyOrderClicks.onNext(order_view.order)
        }

        modifyOrderClicks = PublishSubject.create()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        // Detaching before the base call mirrors onAttachedToWindow, which attaches after it.
        presenter.detach()

        super.onDetachedFromWindow()
    }

    override fun navigateToModifyOrder(productDetails: OrderProductDetails, order: Order) {
        // The same order is wrapped twice: once as the order being modified and once as the only
        // entry of the list. Both wrappers use the product's financial config.
        OrderTicketStateMachine.instance.enterModifyOrderTicket(
                StandardProductAdapter(productDetails),
                StandardOrderAdapter(order, productDetails.financialConfig),
                listOf(StandardOrderAdapter(order, productDetails.financialConfig)))
    }
}
