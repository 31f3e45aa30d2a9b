/*
 * A Groupie row that shows one Position in a stop-loss group summary view. bind hands the position
 * to that view, and unbind clears it before the base unbind runs.
 */
package com.bralatro.account.positions.view

import android.view.View
import com.bralatro.android.R
import com.bralatro.trading.usecase.Position
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class PositionStopLossGroupCellItem(val position: Position) : Item<PositionStopLossGroupCellItem.PositionStopLossGroupCellViewHolder>() {

    override fun createViewHolder(itemView: View) = PositionStopLossGroupCellViewHolder(itemView)

    override fun bind(viewHolder: PositionStopLossGroupCellViewHolder, itemPosition: Int) {
        viewHolder.position_summary_view.position = position
    }

    override fun unbind(viewHolder: PositionStopLossGroupCellViewHolder) {
        // Clearing here stops a reused holder from showing the last position's values before its
        // next bind.
        viewHolder.position_summary_view.clear()
        super.unbind(viewHolder)
    }

    override fun getLayout() = R.layout.position_stoploss_group_item

    class PositionStopLossGroupCellViewHolder(view: View) : ViewHolder(view) {
        /**
         * The row layout must hold a view with this id and this type, or bind cannot reach it.
         */
        val position_summary_view = view.findViewById<com.bralatro.account.positions.view.PositionSummaryStopLossGroupView>(R.id.position_summary_view)
    }
}
