/*
 * Marker interface with no members; implementing it only tags a type.
 */
package ru.norlemex.android.interfaces

interface ISaveYearBased
