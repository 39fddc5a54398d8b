/*
 * Gives an EditText's trimmed text, or an empty string when it is null or blank.
 */
package ru.braremex.extensions

import android.widget.EditText

val EditText?.trimmedText: String
    get() = this?.text?.takeUnless { it.isBlank() }?.let { text.trim().toString() } ?: ""
