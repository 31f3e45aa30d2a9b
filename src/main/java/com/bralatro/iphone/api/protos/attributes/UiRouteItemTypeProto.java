/*
 * Wire enum of the app's screen routes; getValue supplies the number that is encoded for each
 * route and matched when decoding.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum UiRouteItemTypeProto implements ProtoEnum {
    /**
     * Numbers run from 0 to 32 with no gaps, and UI_ROUTE_ROOT at 0 is the message default. The
     * explicit number, not the declaration order, is what gets encoded, so renumbering an entry
     * would misread data written with the old numbers.
     */
    UI_ROUTE_ROOT(0),
    UI_ROUTE_SETTINGS(1),
    UI_ROUTE_POSITIONS(2),
    UI_ROUTE_ORDERS(3),
    UI_ROUTE_EXECUTIONS(4),
    UI_ROUTE_HISTORY(5),
    UI_ROUTE_LIBRARY(6),
    UI_ROUTE_PRICE_ALERTS(7),
    UI_ROUTE_CALENDAR(8),
    UI_ROUTE_NEWS(9),
    UI_ROUTE_INSIGHTS(10),
    UI_ROUTE_COUNTDOWNS(11),
    UI_ROUTE_BINARIES(12),
    UI_ROUTE_DASHBOARD(13),
    UI_ROUTE_WATCHLIST(14),
    UI_ROUTE_NOTIFICATION_SETTINGS(15),
    UI_ROUTE_UN_LOCK_METHOD(16),
    UI_ROUTE_TWO_FACTOR_SET(17),
    UI_ROUTE_ACCOUNT_SELECTION(18),
    UI_ROUTE_ACCOUNT_VALUE(19),
    UI_ROUTE_CMC_MARKETS_BLOG(20),
    UI_ROUTE_CMC_TV(21),
    UI_ROUTE_CMC_TWITTER(22),
    UI_ROUTE_CONTACT_US(23),
    UI_ROUTE_CUSTOMER_HUB(24),
    UI_ROUTE_LEGAL_INFORMATION(25),
    UI_ROUTE_LIVE_TRADER_EVENTS(26),
    UI_ROUTE_LOSS_LIMITS(27),
    UI_ROUTE_PAYMENTS(28),
    UI_ROUTE_PLATFORM_TOURS(29),
    UI_ROUTE_TERMS_OF_USE(30),
    UI_ROUTE_TRADING_SMART_SERIES(31),
    UI_ROUTE_TRADING_STRATEGY(32);

    private final int value;

    private UiRouteItemTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
