/*
 * Declares the photo fields: edit, full and preview lists, plus one photo.
 */
package ru.norlemex.android.models.interfaces

interface PhotoBasedI {

    var photosForEdit: ArrayList<String>?

    var photos: ArrayList<String>?

    var photosPreview: ArrayList<String>?

    var photo: String?
}
