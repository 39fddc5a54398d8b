/*
 * Declares a suspend upload() whose empty body returns immediately.
 */
package ru.norlemex.android.repository

class FilesRepository {

    suspend fun upload() {
    }
}
