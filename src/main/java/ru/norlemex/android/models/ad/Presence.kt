/*
 * Maps server availability codes 1 to 3 to constants, and instance falls back to BY_ORDER for any
 * unknown code.
 */
package ru.norlemex.android.models.ad

enum class Presence(val value: Int) {
    AVAILABLE(1), BY_ORDER(2), COMING_SOON(3);

    companion object {
        @JvmStatic
        fun instance(raw: Int): Presence {
            return Presence.values().firstOrNull { it.value == raw } ?: BY_ORDER
        }
    }
}
