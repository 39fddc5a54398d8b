/*
 * Maps one-letter condition strings to constants by exact, case-sensitive match, and anything else
 * becomes OLD.
 */
package ru.norlemex.android.models.ad

enum class UsedON(val value: String) {
    OLD("O"), NEW("N");

    companion object {
        fun instance(raw: String): UsedON {
            return UsedON.values().firstOrNull { it.value == raw } ?: UsedON.OLD
        }
    }
}
