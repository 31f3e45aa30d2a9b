package com.bralatro.ticket.common.model.enums;

/**
 * Unit used for the cluster range.
 */
public enum ClusterRangeUnit {
    PIPS,
    /**
     * One basis point is 0.01 percent, so 25 basis points equal 0.25 percent.
     */
    BASIS_POINTS
}
