/*
 * Maps raw ad state strings to values, falling back to ACTUAL.
 */
package ru.norlemex.android.models.ad

enum class AdState(val value: String) {
    ACTUAL("actual"),
    ARCHIVE("archive");

    companion object {
        fun instance(raw: String) = values().find { it.value == raw } ?: ACTUAL
    }
}
