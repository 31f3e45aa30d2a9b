/*
 * Event with no fields. create returns a new instance on each call, so the event serves only as a
 * signal.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class ProductCacheClearedEvent extends AnEvent implements IEvent
{
    public static ProductCacheClearedEvent create()
    {
        ProductCacheClearedEvent e = new ProductCacheClearedEvent();
        return e;
    }
}
