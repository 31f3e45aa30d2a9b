/*
 * Lists the five value kinds a KeyedValueTO's valueType can name.
 */
package com.bralatro.settings.data

enum class KeyedValueType {
    STRING, INT, BOOL, DECIMAL, DATE_TIME
}
