/*
 * Extends the vehicle-parts item with mutable producercode, namePartSeller, producer and modelN
 * strings.
 */
package ru.norlemex.android.models.interfaces

interface ItemPartsCarI : ItemPartsVehicleI{
    var producercode: String?
    var namePartSeller: String?
    var producer: String?
    var modelN: String?
}
