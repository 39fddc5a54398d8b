/*
 * Returns the simple class name of the static type T as a tag.
 */
package ru.norlemex.android.extensions

inline val <reified T> T.TAG: String
	get() = T::class.java.simpleName
