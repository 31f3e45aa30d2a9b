/*
 * Binds open orders to OrderCellControl rows and subscribes each order's product for the rows the
 * delegate reports as visible. Subscriptions go into the list view model of
 * AppModel.instance.ordersViewModel. Each add is checked first, so a product is not added twice.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.OrderCellControl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.OpenOrder;
import com.bralatro.android.view.model.OrdersViewModel;

public class OrderListAdaptor
  extends ArrayAdapter<OpenOrder>
{
  /**
   * Until setDelegate is called this is null, and no row subscribes.
   */
  private ListAdapterDelegate delegate;
  
  public OrderListAdaptor(Context context, int resource)
  {
    super(context, resource);
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      // A new cell is created only when no recycled view is given.
      convertView = new OrderCellControl(getContext(), null);
    }
    OpenOrder order = getItem(position);
    if (order != null)
    {
      // Taken before update so the product can be subscribed after the row is filled.
      ProductModel product = order.getProduct();
      ((OrderCellControl)convertView).update(order, position);
      OrdersViewModel ordersViewModel = AppModel.instance.ordersViewModel;
      // The row just past the visible ones is subscribed as well
      boolean isNextRow = delegate != null && delegate.getVisibleRowIndexes().contains(position - 1);
      // Needs a delegate, an orders view model, and a visible position or the next one. With
      // visible rows 0–2, row 3 subscribes too.
      if ((delegate != null) && ((delegate.getVisibleRowIndexes().contains(position)) || isNextRow) && (ordersViewModel != null)) {
        // A NullPointerException anywhere in the lookup or the add is caught and ignored, so the
        // row is still returned without a subscription.
        try
        {
          // Rows are bound again on scroll, so this check stops the same product being added on
          // every bind.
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
