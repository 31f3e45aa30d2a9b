/*
 * The stop-loss group form of the position summary view. Each constructor inflates its own layout
 * into itself, looks up the stop-loss type label and injects from accountComponent. When the base
 * class reports a new position, the label shows one of two headers.
 */
package com.bralatro.account.positions.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.bralatro.android.R
import com.bralatro.android.ioc.di.accountComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.trading.usecase.Position
import com.bralatro.trading.usecase.StopLossDescriptor

class PositionSummaryStopLossGroupView : PositionSummaryView {

    private val position_stoploss_type: TextView

    constructor(context: Context) : super(context) {
        inflate(context,
            R.layout.position_summary_stoploss_group_view,
            this)

        position_stoploss_type = findViewById(R.id.position_stoploss_type)
        accountComponent.inject(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context,
            R.layout.position_summary_stoploss_group_view,
            this)

        position_stoploss_type = findViewById(R.id.position_stoploss_type)
        accountComponent.inject(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context,
            R.layout.position_summary_stoploss_group_view,
            this)

        position_stoploss_type = findViewById(R.id.position_stoploss_type)
        accountComponent.inject(this)
    }

    override fun onPositionChanged(newPosition: Position) {
        // Only the first order picks the header: a Guaranteed stop loss gives the GSLO header, and
        // any other gives the standard one. first() throws if orders is empty.
        position_stoploss_type.text =
            if (newPosition.orders.first().stopLoss is StopLossDescriptor.Guaranteed) {
                StringLiterals.instance.ACCOUNT_POSITIONS_GSLO_HEADER.toString()
            } else {
                StringLiterals.instance.ACCOUNT_POSITIONS_STANDARD_HEADER.toString()
            }
    }

    override fun clear() {
        super.clear()
        // Blank text keeps a reused view from showing a stale header until the next position
        // arrives.
        position_stoploss_type.text = ""
    }

}
