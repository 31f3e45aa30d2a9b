/*
 * Checks which filters see a speed bet as it moves from open to settled, and that a refused bet
 * appears in neither list. Every bet has the id SB1 and a proxy product that returns only
 * defaults, so a second update replaces the first. The model is queried through
 * OpenOrderModelFilter, with and without a lookback of 60, and through
 * ClosedOrderModelFilter(true).
 */
package com.bralatro.orders.speedbet;

import static org.junit.Assert.assertEquals;

import com.bralatro.orders.speedbet.factories.SpeedBetOrderModelFactory;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.orders.speedbet.model.SpeedBetOrder;
import com.bralatro.orders.speedbet.model.SpeedBetOrderState;
import com.bralatro.orders.speedbet.model.filters.ClosedOrderModelFilter;
import com.bralatro.orders.speedbet.model.filters.OpenOrderModelFilter;
import com.bralatro.ticket.speedbet.providers.SpeedBetProductProvider;

import java.lang.reflect.Proxy;
import java.util.Date;

import org.junit.Test;

/**
 * Speed bets' open and settled lists: streamed updates of one bet move it from the open bets to the
 * settled ones, and the open list keeps a just-settled bet only within its lookback.
 */
public class SpeedBetOrderModelTest {

    /** A product that answers every question with nothing (null, 0 or false). */
    private static final SpeedBetProductProvider PRODUCT = (SpeedBetProductProvider) Proxy.newProxyInstance(
            SpeedBetProductProvider.class.getClassLoader(), new Class<?>[]{SpeedBetProductProvider.class},
            (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                // A proxy handler may not return null for a primitive return type, so boolean gets
                // false and int gets 0; everything else gets null.
                return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
            });

    private static SpeedBetOrder bet(SpeedBetOrderState state, Date settleTime) {
        // The shared id SB1 makes each updateOrder in a test act on one bet.
        SpeedBetOrder bet = new SpeedBetOrder("SB1", PRODUCT, null);
        bet.setState(state);
        // The open filter's lookback is judged against this settle time once the bet is settled.
        bet.setSettleTime(settleTime);
        return bet;
    }

    @Test
    public void aBetIsOpenUntilItsSettlementArrives() {
        ISpeedBetOrderModel model = SpeedBetOrderModelFactory.getInstance().createOrderModel(null);

        // The bet is open and its settle time is 30000 ms ahead, so only the open filter counts
        // it.
        model.updateOrder(bet(SpeedBetOrderState.STATE_OPEN, new Date(System.currentTimeMillis() + 30000)));
        assertEquals(1, model.getOrders(new OpenOrderModelFilter()).size());
        assertEquals(0, model.getOrders(new ClosedOrderModelFilter(true)).size());

        // The bet is settled just now. The plain open filter drops it, the open filter with 60
        // still counts it because it settled within that lookback, and the closed filter counts
        // it.
        model.updateOrder(bet(SpeedBetOrderState.STATE_SETTLED, new Date()));
        assertEquals(0, model.getOrders(new OpenOrderModelFilter()).size());
        assertEquals(1, model.getOrders(new OpenOrderModelFilter(60)).size());
        assertEquals(1, model.getOrders(new ClosedOrderModelFilter(true)).size());
    }

    @Test
    public void aRefusedBetIsNeverOpenNorSettled() {
        ISpeedBetOrderModel model = SpeedBetOrderModelFactory.getInstance().createOrderModel(null);

        // The bet is refused with a settle time of now. Even the lookback of 60 that kept the
        // settled bet does not count it, and the closed filter skips it too.
        model.updateOrder(bet(SpeedBetOrderState.STATE_REFUSED, new Date()));
        assertEquals(0, model.getOrders(new OpenOrderModelFilter(60)).size());
        assertEquals(0, model.getOrders(new ClosedOrderModelFilter(true)).size());
    }
}
