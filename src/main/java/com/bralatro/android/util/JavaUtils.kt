/*
 * Maps a list, giving null as a whole if any element maps to null.
 */
package com.bralatro.android.util

fun <T, U> List<T>.mapIfNoNullsExist(function: (T) -> U?): List<U>? =
    ArrayList<U>().run {
        for (item in this@mapIfNoNullsExist) {
            val transformedItem = function(item)
            if (transformedItem != null) add(transformedItem) else return null
        }

        return this
    }
