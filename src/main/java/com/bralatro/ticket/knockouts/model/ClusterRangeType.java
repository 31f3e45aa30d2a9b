/*
 * Units in which a cluster range is expressed: pips or basic points.
 */
package com.bralatro.ticket.knockouts.model;

public enum ClusterRangeType
{
    PIPS,
    BASIC_POINTS;
}
