/*
 * Wraps one Order as a Groupie list row. The holder finds the OrderView once. bind pushes the
 * order into that view and sends taps to the callback. unbind clears the view.
 */
package com.bralatro.account.orders.view

import android.view.View
import com.bralatro.android.R
import com.bralatro.trading.usecase.Order
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class OrderCellItem(private val order: Order, private val clickListener: () -> Unit) : Item<OrderCellItem.OrderViewHolder>() {

    override fun createViewHolder(itemView: View): OrderViewHolder {
        return OrderViewHolder(itemView)
    }

    override fun bind(viewHolder: OrderViewHolder, position: Int) {
        viewHolder.order_view.order = order
        viewHolder.order_view.setOnClickListener { clickListener.invoke() }
    }

    override fun unbind(holder: OrderViewHolder) {
        // Clears the view before the base unbind runs, so a recycled row does not keep showing the
        // previous order.
        holder.order_view.clear()
        super.unbind(holder)
    }

    override fun getLayout() = layoutResId
    companion object {
        const val layoutResId = R.layout.order_cell_item
    }
    class OrderViewHolder(itemView: View) : ViewHolder(itemView) {
        val order_view: OrderView = itemView.findViewById(R.id.order_view)
    }
}
