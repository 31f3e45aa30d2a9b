package com.bralatro.trading.data

/**
 * data type for [BinaryResultProto]
 */
enum class BinaryResultType {
    /**
     * Converters match constants by name, so their order here does not affect conversion.
     */
    BINARY_RESULT_NONE,
    BINARY_RESULT_LOSE,
    BINARY_RESULT_WIN
}
