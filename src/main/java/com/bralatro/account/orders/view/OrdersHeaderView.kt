/*
 * Builds the column header row for the orders list, with four labels for direction, units or
 * stake, price and type. Each constructor inflates the same layout and binds the labels. The text
 * is filled in onAttachedToWindow from shared string literals, so it is set again every time the
 * view is attached.
 */
package com.bralatro.account.orders.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.bralatro.android.R
import com.bralatro.android.buildfeatures.BuildConfigProvider
import com.bralatro.android.model.StringLiterals

class OrdersHeaderView : FrameLayout {
    /**
     * Bound to the position_header_bs id and filled with the direction label.
     */
    private val orders_header_bs : TextView
    private val orders_header_price_title : TextView
    private val orders_header_type_title : TextView
    private val orders_header_units_title: TextView

    /**
     * All three constructors repeat the inflate and the lookups because each one must assign every
     * val field.
     */
    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.orders_header, this)

        orders_header_bs = findViewById(R.id.position_header_bs)
        orders_header_units_title = findViewById(R.id.orders_header_units_title)
        orders_header_price_title = findViewById(R.id.orders_header_price_title)
        orders_header_type_title = findViewById(R.id.orders_header_type_title)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.orders_header, this)

        orders_header_bs = findViewById(R.id.position_header_bs)
        orders_header_units_title = findViewById(R.id.orders_header_units_title)
        orders_header_price_title = findViewById(R.id.orders_header_price_title)
        orders_header_type_title = findViewById(R.id.orders_header_type_title)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.orders_header, this)

        orders_header_bs = findViewById(R.id.position_header_bs)
        orders_header_units_title = findViewById(R.id.orders_header_units_title)
        orders_header_price_title = findViewById(R.id.orders_header_price_title)
        orders_header_type_title = findViewById(R.id.orders_header_type_title)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The texts are read from StringLiterals at attach time rather than in the constructor.
        orders_header_bs.text = StringLiterals.instance.ACCOUNT_HEADER_DIRECTION.toString()
        orders_header_price_title.text = StringLiterals.instance.ORDERS_HEADER_PRICE.toString()
        orders_header_type_title.text = StringLiterals.instance.ORDERS_HEADER_TYPE.toString()
        // CFD builds label this column as units, and every other trading type labels it as stake.
        orders_header_units_title.text = if (BuildConfigProvider.instance.config.isTradingTypeCfd) {
            StringLiterals.instance.POSITIONS_HEADER_UNITS.toString()
        } else {
            StringLiterals.instance.POSITIONS_HEADER_STAKE.toString()
        }
    }
}
