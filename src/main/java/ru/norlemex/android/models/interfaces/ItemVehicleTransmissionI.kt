/*
 * Declares a mutable transmission value, held as a PairModel.
 */
package ru.norlemex.android.models.interfaces

import ru.norlemex.android.models.PairModel

interface ItemVehicleTransmissionI {

    var transmission: PairModel?
}
