// Stand-in for androidx core-ktx, which no registry serves here: CharSequence.trimmedLength.
package androidx.core.text

import android.text.TextUtils

/**
 * Length without the leading and trailing whitespace and control characters.
 */
fun CharSequence.trimmedLength(): Int = TextUtils.getTrimmedLength(this)
