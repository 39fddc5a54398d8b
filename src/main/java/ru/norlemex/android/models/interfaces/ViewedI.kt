/*
 * Declares a mutable flag for whether an item has been viewed.
 */
package ru.norlemex.android.models.interfaces

interface ViewedI {

    var isViewed: Boolean
}
