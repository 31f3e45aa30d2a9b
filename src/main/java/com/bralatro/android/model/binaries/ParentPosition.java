/*
 * Pairs a binary position with its key so both can be passed as one value; both fields are set
 * only by the constructor and have no setters.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.orders.binary.model.BinaryPosition;
import com.bralatro.orders.binary.model.BinaryPositionKey;

public class ParentPosition {
    private BinaryPositionKey positionKey;
    private BinaryPosition position;

    public ParentPosition(BinaryPositionKey positionKey, BinaryPosition position) {
        this.positionKey = positionKey;
        this.position = position;
    }

    public BinaryPositionKey getPositionKey() {
        return positionKey;
    }

    public BinaryPosition getPosition() {
        return position;
    }
}
