/*
 * Emits plan changes; ChartCache drops entries matching each change's access level.
 */
package com.bralatro.android.pricesubscriptions;

import io.reactivex.Observable;

public interface ISubscriptionPlanUpdates {
    Observable<SubscriptionPlanDetails> updates();
}
