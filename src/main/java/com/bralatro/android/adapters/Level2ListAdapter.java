/*
 * Shows an order ticket's price ladder as list rows. getCount and getView both read the ladder
 * from the ticket on each call, not from the list handed to the superclass, so the row count
 * follows the ladder as it is now. createRowView is the hook that subclasses override to build
 * other row types.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.orderticket.IOrderTicketLevel2RowControl;
import com.bralatro.android.controls.orderticket.OrderTicketLevel2RowFactory;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;

public class Level2ListAdapter
  extends ArrayAdapter<PriceLevelProvider>
{
  protected IOrderTicketModel ticket;
  
  public Level2ListAdapter(Context context, int resource, IOrderTicketModel ticket)
  {
    super(context, resource, ticket.getPrice().getPriceLadder());
    this.ticket = ticket;
  }
  
  @Override
  public int getCount()
  {
    // With a five-level ladder this returns 5, whatever the adapter's own array holds.
    return ticket.getPrice().getPriceLadder().size();
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = createRowView();
    }
    // A position at or past the ladder size still binds the row, passing null as its provider.
    if (ticket.getPrice().getPriceLadder().size() > position)
    {
      PriceLevelProvider provider = ticket.getPrice().getPriceLadder().get(position);
      ((IOrderTicketLevel2RowControl)convertView).update(provider, position);
    }
    else
    {
      ((IOrderTicketLevel2RowControl)convertView).update(null, position);
    }
    return convertView;
  }
  
  protected View createRowView()
  {
    // The row is built from the shared factory instance and the same ticket, so rows can read the
    // ticket.
    return OrderTicketLevel2RowFactory.instance.createRow(getContext(), ticket).getView();
  }
}
