/*
 * Orders BaseOrders in three tiers: non-guaranteed stop losses before guaranteed ones, then BUY
 * before other directions, then by order time, newest first. The reverse flag flips only that last
 * tier.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.account.BaseOrder;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.Comparator;

public class BaseOrderComparator implements Comparator<BaseOrder>
{
    private boolean reverse = false;
    
    public BaseOrderComparator()
    {
        // default
    }

    public BaseOrderComparator( boolean reverse )
    {
        this.reverse = reverse;
    }

    @Override
    public int compare( BaseOrder order0, BaseOrder order1 )
    {
        if( order0.isGuaranteedStopLoss() == order1.isGuaranteedStopLoss() )
        {
            return compareLikeSLs( order0, order1 );
        }

        // non-guaranteed stop losses come first
        return order0.isGuaranteedStopLoss() ? 1 : -1;
    }

    private int compareLikeSLs( BaseOrder order0, BaseOrder order1 )
    {
        if( order0.getDirection().equals( order1.getDirection() ) )
        {
            return compareOrderTime( order0, order1 );
        }

        // Directions differ here, so a BUY order against any other direction gives -1 and the
        // swapped pair gives 1, putting BUY first.
        return order0.getDirection().equals( DirectionProto.BUY ) ? -1 : 1;
    }

    // newest first unless reversed
    private int compareOrderTime( BaseOrder order0, BaseOrder order1 )
    {
        // Arguments are swapped so the later time sorts first: order0 at 10:05 and order1 at 10:00
        // make this negative, so order0 comes first.
        int compare = order1.getOrderTime().compareTo( order0.getOrderTime() );

        return reverse ? -compare : compare;
    }

}
