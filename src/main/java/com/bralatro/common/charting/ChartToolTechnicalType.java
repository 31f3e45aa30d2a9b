/*
 * Kinds of chart technical, each tied to the number getValue returns; _ChartPresetTechnical uses
 * the 0 entry as its default type.
 */
package com.bralatro.common.charting;

import com.squareup.wire.ProtoEnum;

public enum ChartToolTechnicalType implements ProtoEnum {

    CHART_TOOL_TECHNICAL_UNKNOWN(0),
    CHART_TOOL_TECHNICAL_OVERLAY(1),
    CHART_TOOL_TECHNICAL_STUDY(2);

    private final int value;

    ChartToolTechnicalType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
