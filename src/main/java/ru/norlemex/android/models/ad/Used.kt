/*
 * Maps condition codes 0 to 2 to constants, and unknown codes become OLD.
 */
package ru.norlemex.android.models.ad

enum class Used(val value: Int) {
    NEW(0), OLD(1), BROKEN(2);

    companion object {
        fun instance(raw: Int): Used {
            return values().firstOrNull { it.value == raw } ?: OLD
        }

    }
}
