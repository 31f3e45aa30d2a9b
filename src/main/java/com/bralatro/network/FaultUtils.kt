/*
 * Translates a server response's fault into a FaultError, mapping known fault ids to FaultType
 * values.
 */
package com.bralatro.network

import com.bralatro.android.connection.IServerResponse
import com.bralatro.android.events.server.Fault
import com.bralatro.fault.FaultError
import com.bralatro.fault.FaultType

/**
 * Returns null when the response has no fault; an unrecognised faultId still yields a FaultError
 * with a null type, keeping the localised text and the response message.
 */
fun IServerResponse.toFaultError(): FaultError? {
    return fault?.let {
        FaultError(when (it.faultId) {
            Fault.FaultId.ProductPriceDisabledForDemo.id -> FaultType.IN_LIVE_ACCOUNT_ONLY
            Fault.FaultId.ForwardsNoLongerTradable.id -> FaultType.NO_LONGER_TRADEABLE
            Fault.FaultId.ForwardsNotYetTradable.id -> FaultType.NOT_YET_TRADEABLE
            Fault.FaultId.TradingSuspended.id -> FaultType.TRADING_SUSPENDED
            Fault.FaultId.PriceRequiresSubscriptionPlan.id -> FaultType.REQUIRES_SUBSCRIPTION_PLAN
            Fault.FaultId.KidServiceFailure.id -> FaultType.KID_SERVICE_FAILURE
            else -> null
        }, it.localisedErrorText, message)
    }
}
