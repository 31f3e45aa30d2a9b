/*
 * Tablet counterpart of the order list adapter. It uses the same binding and subscription logic,
 * but its rows are OrderTabletCellControl views. Products of visible rows, and of the row just
 * after them, are added once to the subscriptions in AppModel.instance.ordersViewModel.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.view.model.OrdersViewModel;

public class OrderListTabletAdaptor
  extends ArrayAdapter<OpenOrder>
{
  /**
   * Null until setDelegate is called; while it is null, getView binds rows but adds no
   * subscriptions.
   */
  private ListAdapterDelegate delegate;
  
  public OrderListTabletAdaptor(Context context, int resource)
  {
    super(context, resource);
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      // The cast in the next steps needs every row view to be an OrderTabletCellControl.
      convertView = new OrderTabletCellControl(getContext(), null);
    }
    OpenOrder order = getItem(position);
    if (order != null)
    {
      // Read before the cell is updated; it is the value that is subscribed below.
      ProductModel product = order.getProduct();
      ((OrderTabletCellControl)convertView).update(order, position);
      OrdersViewModel ordersViewModel = AppModel.instance.ordersViewModel;
      // The row just past the visible ones is subscribed as well
      boolean isNextRow = delegate != null && delegate.getVisibleRowIndexes().contains(position - 1);
      // Needs a delegate, an orders view model, and a visible position or the one just after
      // them. Visible rows 0–3 also subscribe row 4.
      if ((delegate != null) && ((delegate.getVisibleRowIndexes().contains(position)) || isNextRow) && (ordersViewModel != null)) {
        // A NullPointerException in the view model chain or the add is swallowed, and the row is
        // still returned.
        try
        {
          // The contains check stops a product being subscribed again when its row is rebound on
          // scroll.
          if (!ordersViewModel.getListViewModel().subscriptions.getSubscriptions().contains(product))
          {
            Log.i("", "adding subscription");
            ordersViewModel.getListViewModel().subscriptions.addSubscription(product);
          }
        }
        catch (NullPointerException e) {}
      }
    }
    return convertView;
  }
  
  public ListAdapterDelegate getDelegate()
  {
    return delegate;
  }
  
  public void setDelegate(ListAdapterDelegate delegate)
  {
    this.delegate = delegate;
  }
}
