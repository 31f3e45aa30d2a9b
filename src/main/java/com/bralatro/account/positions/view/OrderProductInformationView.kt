/*
 * Extends ProductInformationView so that the product name it shows carries a trade count suffix
 * when the count exceeds one. The last name passed to showProductName is stored, and any change to
 * that name or to tradeCount re-renders the label through the superclass.
 */
package com.bralatro.account.positions.view

import android.content.Context
import android.util.AttributeSet

import com.bralatro.products.info.view.ProductInformationView

import io.reactivex.subjects.BehaviorSubject

class OrderProductInformationView : ProductInformationView {

    override val flingObservable: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    /**
     * Can be set before or after showProductName; the label is redrawn only once a name is stored.
     */
    var tradeCount = 0
        set(value) {
            field = value
            updateProductName()
        }
    private var productName: String? = null

    /**
     * The name is reset before tradeCount, so the tradeCount setter finds no name and leaves the
     * label untouched.
     */
    public override fun clear() {
        super.clear()
        productName = null
        tradeCount = 0
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun showProductName(productName: String) {
        this.productName = productName
        updateProductName()
    }

    private fun updateProductName() {
        productName?.let {
            super.showProductName(StringBuilder().append(it).append(appendTradeCountIfGreaterThanOne()).toString())
        }
    }

    /**
     * For example, tradeCount 3 adds " [3]" to the name, while counts 0 and 1 add nothing.
     */
    private fun appendTradeCountIfGreaterThanOne(): String = if (tradeCount > 1) {
        " [$tradeCount]"
    } else {
        ""
    }
}
