// Stand-in for androidx core-ktx, which no registry serves here: ViewGroup.children.
package androidx.core.view

import android.view.View
import android.view.ViewGroup

/**
 * The child views in order, read as the sequence is walked.
 */
val ViewGroup.children: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }
