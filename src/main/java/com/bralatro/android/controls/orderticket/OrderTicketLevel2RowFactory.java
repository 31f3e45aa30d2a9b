/*
 * Singleton factory for level 2 rows, built with the shared BuildConfigProvider instance. Each
 * createRow call returns a new OrderTicketLevel2RowControl bound to the given ticket model, with
 * no attribute set.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class OrderTicketLevel2RowFactory {
    public static final OrderTicketLevel2RowFactory instance = new OrderTicketLevel2RowFactory(BuildConfigProvider.instance);

    private final IBuildConfigProvider buildConfigProvider;

    private OrderTicketLevel2RowFactory(IBuildConfigProvider buildConfigProvider) {
        this.buildConfigProvider = buildConfigProvider;
    }

    public IOrderTicketLevel2RowControl createRow(Context context, IOrderTicketModel model) {
        return new OrderTicketLevel2RowControl(context, null, model);
    }
}
