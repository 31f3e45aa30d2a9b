/*
 * Holds an RxJava extension that keeps a price stream from failing on one specific fault.
 */
package com.bralatro.account.order.utils

import com.bralatro.fault.FaultError
import com.bralatro.fault.FaultType
import com.bralatro.product.prices.usecase.Price

import io.reactivex.Observable

fun Observable<Price>.dontErrorWhenProductNoLongerTradable(): Observable<Price> {
  // Only a FaultError whose type is NO_LONGER_TRADEABLE is absorbed: the stream switches to a
  // single NotYetTradable price and then completes, while every other error is passed on
  // unchanged.
  return this.onErrorResumeNext { error: Throwable ->
    if (error is FaultError && error.type === FaultType.NO_LONGER_TRADEABLE) {
      // The cast widens the subtype so that both branches return Observable<Price>.
      Observable.just(Price.Unavailable.NotYetTradable as Price)
    } else {
      Observable.error(error)
    }
  }
}
