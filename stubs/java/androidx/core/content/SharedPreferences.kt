// Stand-in for androidx core-ktx, which no registry serves here: SharedPreferences.edit.
package androidx.core.content

import android.content.SharedPreferences

/**
 * Runs the action on an editor and applies the changes together.
 */
inline fun SharedPreferences.edit(action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.action()
    editor.apply()
}
