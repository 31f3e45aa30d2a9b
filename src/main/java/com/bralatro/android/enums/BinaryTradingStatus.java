/*
 * Converts trading statuses from the ticket model and from the API proto into one app-side enum,
 * and converts the app value back to the ticket model. Both map methods return null for null input
 * and send any value without a case to UNTRADABLE.
 */
package com.bralatro.android.enums;

import com.bralatro.iphone.api.protos.attributes.BinaryTradingStatusProto;

public enum BinaryTradingStatus {
    OK,
    UNTRADABLE,
    REDUCE_ONLY,
    SETTLED,
    PRE_SETTLEMENT,
    PENDING_SETTLEMENT;

    /**
     * UNTRADABLE and any other ticket value without a case reach the default branch and give
     * UNTRADABLE.
     */
    public static BinaryTradingStatus map(com.bralatro.ticket.binary.model.enums.BinaryTradingStatus tradingStatus) {
        if (tradingStatus == null) {
            return null;
        }
        switch (tradingStatus) {
            case OK:
                return BinaryTradingStatus.OK;
            case REDUCE_ONLY:
                return BinaryTradingStatus.REDUCE_ONLY;
            case SETTLED:
                return BinaryTradingStatus.SETTLED;
            case PRE_SETTLEMENT:
                return BinaryTradingStatus.PRE_SETTLEMENT;
            case PENDING_SETTLEMENT:
                return BinaryTradingStatus.PENDING_SETTLEMENT;
            default:
                return BinaryTradingStatus.UNTRADABLE;
        }
    }

    /**
     * The proto switch has cases for four values only, so any other proto value, including one for
     * pending settlement if present, gives UNTRADABLE.
     */
    public static BinaryTradingStatus map(BinaryTradingStatusProto tradingStatus) {
        if (tradingStatus == null) {
            return null;
        }

        switch (tradingStatus) {
            case BINARY_TRADING_STATUS_OK:
                return BinaryTradingStatus.OK;
            case BINARY_TRADING_STATUS_REDUCE_ONLY:
                return BinaryTradingStatus.REDUCE_ONLY;
            case BINARY_TRADING_STATUS_SETTLED:
                return BinaryTradingStatus.SETTLED;
            case BINARY_TRADING_STATUS_PRE_SETTLEMENT:
                return BinaryTradingStatus.PRE_SETTLEMENT;
            default:
                return BinaryTradingStatus.UNTRADABLE;
        }
    }

    /**
     * PENDING_SETTLEMENT maps to its ticket counterpart, so it round-trips
     * through map().
     */
    public com.bralatro.ticket.binary.model.enums.BinaryTradingStatus toTicketBinaryTradingStatus() {
        switch (this) {
            case OK:
                return com.bralatro.ticket.binary.model.enums.BinaryTradingStatus.OK;
            case REDUCE_ONLY:
                return com.bralatro.ticket.binary.model.enums.BinaryTradingStatus.REDUCE_ONLY;
            case PRE_SETTLEMENT:
                return com.bralatro.ticket.binary.model.enums.BinaryTradingStatus.PRE_SETTLEMENT;
            case SETTLED:
                return com.bralatro.ticket.binary.model.enums.BinaryTradingStatus.SETTLED;
            case PENDING_SETTLEMENT:
                return com.bralatro.ticket.binary.model.enums.BinaryTradingStatus.PENDING_SETTLEMENT;
            // UNTRADABLE shares the default branch, so every app value has a ticket counterpart.
            case UNTRADABLE:
            default:
                return com.bralatro.ticket.binary.model.enums.BinaryTradingStatus.UNTRADABLE;
        }
    }
}
