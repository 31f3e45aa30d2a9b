/*
 * Lists the time-selection modes a chart preset can carry, each tied to the number getValue
 * reports for serialization, with 0 the unknown default.
 */
package com.bralatro.common.charting;

import com.squareup.wire.ProtoEnum;

public enum ChartTimeSelectionMode implements ProtoEnum {

    TimeSelectionModeUnknown(0),
    TimeSelectionModeRange(1),
    TimeSelectionModeInterval(2),
    TimeSelectionModeFrom(3),
    TimeSelectionModeTo(4),
    TimeSelectionModeIntervalLock(5);

    private final int value;

    ChartTimeSelectionMode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
