/*
 * Builds the header row of the positions list: it inflates a layout, keeps its four column labels
 * and fills their text each time the view is attached to a window. The units column reads units on
 * CFD builds and stake on all other builds.
 */
package com.bralatro.account.positions.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.bralatro.android.R
import com.bralatro.android.buildfeatures.BuildConfigProvider
import com.bralatro.android.model.StringLiterals

class PositionsHeaderView : FrameLayout {

    private val position_header_bs: TextView
    private val position_header_price: TextView
    private val position_header_pnl: TextView
    private val position_header_units: TextView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever constructor was used, so every path inflates the layout and binds the
     * four labels before any attach.
     */
    init {
        inflate(context, R.layout.positions_header, this)
        position_header_bs = findViewById(R.id.position_header_bs)
        position_header_price = findViewById(R.id.position_header_price)
        position_header_pnl = findViewById(R.id.position_header_pnl)
        position_header_units = findViewById(R.id.position_header_units)
    }

    /**
     * The labels are set again on every attach, so a view that is detached and reattached picks up
     * the current strings.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        position_header_bs.text = StringLiterals.instance.ACCOUNT_HEADER_DIRECTION.toString()
        position_header_price.text = StringLiterals.instance.POSITIONS_HEADER_PRICE.toString()
        position_header_pnl.text = StringLiterals.instance.POSITIONS_HEADER_PRICE_PL.toString()
        if (BuildConfigProvider.instance.config.isTradingTypeCfd) {
            position_header_units.text = StringLiterals.instance.POSITIONS_HEADER_UNITS.toString()
        } else {
            position_header_units.text = StringLiterals.instance.POSITIONS_HEADER_STAKE.toString()
        }
    }
}
