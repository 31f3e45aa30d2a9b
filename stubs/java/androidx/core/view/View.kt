// Stand-in for androidx core-ktx, which no registry serves here: View.isVisible.
package androidx.core.view

import android.view.View

/**
 * True when the view is VISIBLE; setting false makes it GONE.
 */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
