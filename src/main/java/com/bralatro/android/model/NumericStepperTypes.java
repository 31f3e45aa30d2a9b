/*
 * Three value kinds: FLOAT, INTEGER and STRING.
 */
package com.bralatro.android.model;

public enum NumericStepperTypes {
    FLOAT,
    INTEGER,
    STRING
}
