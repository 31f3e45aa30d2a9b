// Stand-in for anko, which no registry serves: Fragment.withArguments.
package org.jetbrains.anko.support.v4

import android.support.v4.app.Fragment
import androidx.core.os.bundleOf

/**
 * Sets the fragment's arguments to the pairs and returns the fragment.
 */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}
