/*
 * Declares nullable text fields for an item's body and engine.
 */
package ru.norlemex.android.models.item

interface ItemBodyEngineI {

    var body: String?

    var engine: String?
}
