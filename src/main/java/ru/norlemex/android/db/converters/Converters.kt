/*
 * Lets Room store Date values as Long milliseconds since the epoch and read them back, passing
 * null through both ways.
 */
package ru.norlemex.android.db.converters

import androidx.room.TypeConverter
import java.util.Date

class Converters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value != null) Date(value) else null
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

}
