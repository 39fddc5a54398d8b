/*
 * Builds an upload result from a JSON object by reading its state string and turning each entry of
 * its files array into a FileUploadModel.
 */
package ru.norlemex.android.models.photo

import com.google.gson.JsonObject

class FilesUploadResponse(jsonObject: JsonObject?) {

    var state: String = "ok" // ok if success
    var list: MutableList<FileUploadModel>? = null

    init {
        if (jsonObject != null) {
            // A present object without a state key yields an empty state, not "ok", which survives
            // only when the whole object is null.
            state = jsonObject["state"]?.asString ?: ""
            val jsonElements = jsonObject["files"]?.asJsonArray
            if (jsonElements != null) {
                list = mutableListOf()
                for (jsonElement in jsonElements) {
                    val fileObject = jsonElement.asJsonObject
                    list?.add(FileUploadModel(fileObject))
                }
            }
        }
    }

}
