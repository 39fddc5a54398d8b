/*
 * Reads body and engine from two EditTexts supplied by the implementer and returns the trimmed
 * text, or null when a field is empty. Whitespace-only input becomes an empty string, not null.
 */
package ru.norlemex.android.interfaces

import android.text.TextUtils
import android.widget.EditText

interface IETBodyEngineBased {
    fun getETBody(): EditText
    fun getETEngine(): EditText

    fun getEngine(): String? {
        return if (!TextUtils.isEmpty(getETEngine().text))
            getETEngine().text.toString().trim()
        else
            null
    }

    fun getBody(): String? {
        return if (!TextUtils.isEmpty(getETBody().text)) getETBody().text.toString().trim() else null
    }

}
