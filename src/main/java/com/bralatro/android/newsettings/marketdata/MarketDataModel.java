/*
 * Immutable row data for the market data list: the display title, the subtitle and the plan they
 * came from. The plan is kept so that a tapped row can hand it to the detail view.
 */
package com.bralatro.android.newsettings.marketdata;

import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;

public class MarketDataModel {

    private final String subscriptionTitle;
    private final String subTitle;
    private final SubscriptionPlanDetailsProto plan;

    public MarketDataModel(String aSubscriptionTitle, String aSubTitle, SubscriptionPlanDetailsProto aSubscriptionPlanProto) {
        subscriptionTitle = aSubscriptionTitle;
        subTitle = aSubTitle;
        plan = aSubscriptionPlanProto;
    }

    public String getSubscriptionTitle() {
        return subscriptionTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public SubscriptionPlanDetailsProto getPlan() {
        return plan;
    }
}
