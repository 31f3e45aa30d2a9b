/*
 * Says whether a value is expressed in points or as a percentage.
 */
package com.bralatro.details.data;

public enum ValueType {
    POINTS, PERCENTAGE;
}
