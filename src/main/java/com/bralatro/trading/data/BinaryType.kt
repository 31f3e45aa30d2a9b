package com.bralatro.trading.data

/**
 * data type for [BinaryTypeProto]
 */
enum class BinaryType {
    /**
     * Converters match constants by name, so their order does not affect conversion.
     */
    LADDER,
    UPDOWN,
    ONETOUCH,
    RANGE
}
