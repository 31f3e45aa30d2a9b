/*
 * Trade direction, with NONE for when neither buy nor sell applies.
 */
package com.bralatro.product.data

public enum class DirectionType { BUY, SELL, NONE }
