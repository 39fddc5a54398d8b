/*
 * Null-tolerant DocumentFile queries that treat null as absent, not a file, and zero length.
 */
package ru.braremex.extensions

import androidx.documentfile.provider.DocumentFile

/**
 * An existing but empty file also gives false.
 */
fun DocumentFile?.isFileExist() =
        (this?.isFile ?: false) &&
        (this?.exists() ?: false) &&
        (this?.length() ?: 0) > 0L

fun DocumentFile?.getLength() = this?.length() ?: 0L
fun DocumentFile?.isExists() = this?.exists() ?: false
fun DocumentFile?.isFile() = this?.isFile ?: false
