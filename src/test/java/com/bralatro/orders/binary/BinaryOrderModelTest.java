/*
 * Checks that a binary order model counts an open binary as a position, listed under its expiry,
 * and drops it once an update for the same id arrives settled. Orders are built around a proxy
 * product that returns only defaults, so the model's behaviour here does not depend on product
 * data. Both updates use the id B1, so the settled one takes the place of the open one.
 */
package com.bralatro.orders.binary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bralatro.common.model.Direction;
import com.bralatro.orders.binary.factories.BinaryOrderModelFactory;
import com.bralatro.orders.binary.model.BinaryOrder;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.model.BinaryType;
import com.bralatro.orders.binary.model.IBinaryOrderModel;
import com.bralatro.ticket.binary.providers.BinaryProductProvider;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

/**
 * Binary positions: a placed binary stands among the positions under its expiry, and its
 * settlement takes it out of them.
 */
public class BinaryOrderModelTest {

    /** A product that answers every question with nothing (null, 0 or false). */
    private static final BinaryProductProvider PRODUCT = (BinaryProductProvider) Proxy.newProxyInstance(
            BinaryProductProvider.class.getClassLoader(), new Class<?>[]{BinaryProductProvider.class},
            (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                // A proxy handler may not return null for a primitive return type, so boolean gets
                // false and int gets 0; every other return type gets null.
                return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
            });

    private static BinaryOrder binary(BinaryOrderState state, Date expiry) {
        // Every order built here has the id B1, so a later updateOrder acts on the same order
        // rather than adding a second one.
        BinaryOrder order = new BinaryOrder("B1", PRODUCT, null);
        order.setProductKey("UK100");
        order.setInstrument("UK100");
        order.setType(BinaryType.UPDOWN);
        order.setTenorName("5M");
        order.setQuantity(new BigDecimal("20"));
        order.setStrikePrice(new BigDecimal("7650.5"));
        order.setDirection(Direction.BUY);
        // The model groups positions by this time, as getAllExpiryTimes shows.
        order.setExpiryTime(expiry);
        order.setState(state);
        return order;
    }

    @Test
    public void aPlacedBinaryIsAPositionUntilItSettles() {
        IBinaryOrderModel model = BinaryOrderModelFactory.getInstance().createOrderModel(null);
        // 300000 ms puts the expiry five minutes ahead of now.
        Date expiry = new Date(System.currentTimeMillis() + 300000);

        model.updateOrder(binary(BinaryOrderState.STATE_OPEN, expiry));
        // A single open binary gives exactly one expiry time, the one it was built with.
        assertEquals(Collections.singletonList(expiry), model.getAllExpiryTimes());
        assertEquals(1, model.getTotalNumberOfPositions());

        model.updateOrder(binary(BinaryOrderState.STATE_SETTLED, expiry));
        assertEquals(0, model.getTotalNumberOfPositions());
        // Once settled, the order is gone from lookup by id as well as from the position count.
        assertNull(model.getOrder("B1"));
    }
}
