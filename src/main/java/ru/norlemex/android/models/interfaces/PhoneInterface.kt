/*
 * Reads a raw phone number and a display phone number from JSON. When no display form is sent, it
 * formats the raw number instead.
 */
package ru.norlemex.android.models.interfaces

import com.google.gson.JsonObject

import ru.braremex.utils.Utilities

interface PhoneInterface {

    var phoneNumber: String?

    var phoneNumberFormatted: String?

    fun init(jsonObject: JsonObject?) {
        if (jsonObject != null) {
            // Unlike the other init methods, this one resets phoneNumber to null when the key is
            // absent or null.
            phoneNumber = if (jsonObject.has("phone_number") && !jsonObject.get("phone_number").isJsonNull) {
                jsonObject.getAsJsonPrimitive("phone_number").asString
            } else {
                null
            }
            phoneNumberFormatted = if (jsonObject.has("phone_number_format")
                && !jsonObject.get("phone_number_format").isJsonNull
            ) {
                jsonObject.getAsJsonPrimitive("phone_number_format").asString
            } else {
                Utilities.formatPhoneNumber(phoneNumber)
            }
        }
    }
}
