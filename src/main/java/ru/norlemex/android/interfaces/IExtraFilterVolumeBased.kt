/*
 * Parses the two volume range fields into integers and passes them to the implementer's setters.
 * Each field is trimmed and parsed on its own. Text that is empty or not a valid Int prints a
 * stack trace and becomes null. When both fields are filled and both parse, a reversed range is
 * swapped: from 3000 and to 1500 set from to 1500 and to to 3000.
 */
package ru.norlemex.android.interfaces

import android.text.TextUtils
import android.widget.EditText

interface IExtraFilterVolumeBased {

    fun getETVolumeFrom(): EditText
    fun getETVolumeTo(): EditText

    fun setVolumeFrom(volume: Int?)

    fun setVolumeTo(volume: Int?)

    fun checkAndSetVolumeValues() {
        val from = getETVolumeFrom().text.toString().trim()
        val to = getETVolumeTo().text.toString().trim()
        if(!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
            var volumeFrom: Int? = null; var volumeTo: Int? = null;
            try {
                volumeFrom = from.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                volumeTo = to.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if(volumeFrom != null && volumeTo != null && volumeFrom > volumeTo) {
                setVolumeFrom(volumeTo)
                setVolumeTo(volumeFrom)
            } else {
                setVolumeFrom(volumeFrom)
                setVolumeTo(volumeTo)
            }
        } else {
            // With a field empty, no swap is done, and that field's failed parse passes null to
            // its setter.
            var volumeFrom: Int? = null; var volumeTo: Int? = null
            try {
                volumeFrom = from.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                volumeTo = to.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setVolumeFrom(volumeFrom)
            setVolumeTo(volumeTo)
        }
    }
}
