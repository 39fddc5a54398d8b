/*
 * Reads Parcelables through the typed overload on API 33+ and the older overload below it. Also
 * writes nullable enums as ordinals, using -1 for null.
 */
package ru.norlemex.android.extensions

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

fun <T : Parcelable?> Parcel.readParcelableSupport(clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) readParcelable(
        clazz.classLoader,
        clazz
    ) else readParcelable(clazz.classLoader)
}

fun <T : Enum<T>> Parcel.writeEnum(value: T?) {
    writeInt(value?.ordinal ?: -1)
}

inline fun <reified T : Enum<T>> Parcel.readEnum(): T? {
    val ordinal = readInt()
    // The ordinal maps back only if the enum order has not changed.
    return if (ordinal >= 0) enumValues<T>()[ordinal] else null
}
