/*
 * Event that carries a list of product codes. create stores the given list as it is, null
 * included, and does not copy it.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.ProductCode;

import java.util.List;

public class InsightsShowResultEvent extends AnEvent
{
    public List<ProductCode> products;

    public static InsightsShowResultEvent create(List<ProductCode> products)
    {
        InsightsShowResultEvent e = new InsightsShowResultEvent();
        e.products = products;
        return e;
    }
}
