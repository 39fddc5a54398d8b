/*
 * Minimal ad contract: an identifier and a title, both nullable.
 */
package ru.norlemex.android.models.interfaces

interface AdI {
    val adId: String?
    val title: String?
}
