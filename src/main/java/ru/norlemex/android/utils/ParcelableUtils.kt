package ru.norlemex.android.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Создаёт Parcelable.Creator<T> из функции-фабрики.
 * Пример использования:
 *
 * companion object {
 *      @JvmField
 *      val CREATOR: Parcelable.Creator<MyClass> = createParcel(::MyClass)
 * }
 */
class ParcelableUtils {
    companion object {
        inline fun <reified T : Parcelable> createParcel(
            noinline createFromParcel: (Parcel) -> T
        ): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
            // The factory must read fields in the same order that writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): T? = createFromParcel(source)
            // Returns an array of the requested size with every element null.
            override fun newArray(size: Int): Array<out T?> = arrayOfNulls(size)
        }
    }
}
