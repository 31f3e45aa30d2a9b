/*
 * Helpers that write a string to a file as UTF-8 and ensure a directory exists.
 */
package com.bralatro.files

import java.io.File

fun writeFile(file: File, content: String) {
    // Replaces any existing content, and use closes the writer even if write throws.
    file.bufferedWriter(Charsets.UTF_8).use { it.write(content) }
}

fun createFolder(dirPath: String): File {
    val dir = File(dirPath)
    // The result of mkdirs is ignored, so the returned File may still not exist.
    if (!dir.exists()) {
        dir.mkdirs()
    }

    return dir
}
