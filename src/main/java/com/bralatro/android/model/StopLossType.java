package com.bralatro.android.model;

/**
 * Stop-loss mode. OFF is the default, and REGULAR and TRAILING pick the kind of stop.
 */
public enum StopLossType
{
    OFF, //Just for default
    REGULAR,
    TRAILING
}
