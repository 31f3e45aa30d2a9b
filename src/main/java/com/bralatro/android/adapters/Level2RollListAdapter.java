/*
 * A variant of the level 2 ladder adapter whose rows are roll rows. It keeps all of
 * Level2ListAdapter's counting and binding and replaces only how rows are created.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;

import com.bralatro.android.controls.orderticket.AbstractOrderTicketRollTradeStakeControl;
import com.bralatro.android.controls.orderticket.OrderTicketLevel2RollRowControl;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class Level2RollListAdapter
  extends Level2ListAdapter
{
  /**
   * Fixed at construction and handed to every row this adapter creates.
   */
  private final AbstractOrderTicketRollTradeStakeControl.RollDataViewType rollType;
  
  public Level2RollListAdapter(Context context, int resource, AbstractOrderTicketRollTradeStakeControl.RollDataViewType rollType, IOrderTicketModel model)
  {
    super(context, resource, model);
    this.rollType = rollType;
  }
  
  @Override
  protected View createRowView()
  {
    // The base getView casts this view, so the row control must implement
    // IOrderTicketLevel2RowControl.
    return new OrderTicketLevel2RollRowControl(getContext(), null, rollType, ticket);
  }
}
