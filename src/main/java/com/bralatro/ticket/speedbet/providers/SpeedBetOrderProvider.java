/*
 * Marker interface for the speed-bet order provider; it adds nothing to OrderProvider.
 */
package com.bralatro.ticket.speedbet.providers;

import com.bralatro.common.providers.OrderProvider;

public interface SpeedBetOrderProvider extends OrderProvider {
}
