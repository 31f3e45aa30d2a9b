// Stand-in for androidx core-ktx, which no registry serves here: SparseArray.keyIterator.
package androidx.core.util

import android.util.SparseArray

/**
 * The keys in ascending order.
 */
fun <T> SparseArray<T>.keyIterator(): IntIterator = object : IntIterator() {
    private var index = 0
    override fun hasNext() = index < size()
    override fun nextInt() = keyAt(index++)
}
