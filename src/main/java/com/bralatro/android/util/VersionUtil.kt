/*
 * Shortens an app version to major.minor or major.minor.patch, leaving null, debug, hyphenated and
 * single-part versions unshortened.
 */
package com.bralatro.android.util

import com.bralatro.android.model.AppModel

fun sanitiseAppVersion(
    clientAppVersion: String? = AppModel.instance.clientAppVersion,
    isDebugBuild: Boolean = false
): String {
    if (clientAppVersion == null) {
        return ""
    }

    if (isDebugBuild || clientAppVersion.contains("-")) {
        return clientAppVersion
    }

    val parts = clientAppVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }

    if (parts.size < 2) {
        return clientAppVersion
    }

    return if (parts.size < 3 || parts[2] == "0") {
        String.format("%s.%s", parts[0], parts[1])
    } else {
        String.format("%s.%s.%s", parts[0], parts[1], parts[2])
    }
}
