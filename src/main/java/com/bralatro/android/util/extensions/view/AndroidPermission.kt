/*
 * Maps each supported permission to its Manifest permission string.
 */
package com.bralatro.android.util.extensions.view

import android.Manifest

enum class AndroidPermission(val value: String) {
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
