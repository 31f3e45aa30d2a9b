// Stand-in for androidx core-ktx, which no registry serves here: SparseBooleanArray.keyIterator.
package androidx.core.util

import android.util.SparseBooleanArray

/**
 * The keys in ascending order.
 */
fun SparseBooleanArray.keyIterator(): IntIterator = object : IntIterator() {
    private var index = 0
    override fun hasNext() = index < size()
    override fun nextInt() = keyAt(index++)
}
