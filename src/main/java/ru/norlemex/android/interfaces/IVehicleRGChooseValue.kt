/*
 * Restores four vehicle filter radio groups from a JrApiParams. The id passed to setupChooseValue
 * picks which single group to update, and the matching params field picks the button, with null
 * meaning the "any" button. Implementers supply the groups through the four getters, and
 * setupChooseValue calls only the getter for the group named by id.
 */
package ru.norlemex.android.interfaces

import android.widget.RadioGroup

import ru.norlemex.android.R
import ru.norlemex.android.constants.Constants
import ru.norlemex.android.models.JrApiParams

interface IVehicleRGChooseValue {

    fun setupChooseValue(apiParams: JrApiParams, id: Int) {
        // An id that matches none of the four group ids changes nothing.
        when (id) {
            R.id.rgDrivingGear -> {
                // For example, drivingGear equal to DRIVING_GEAR_REAR checks rbDrivingGearRear. A
                // non-null value that matches no constant leaves the current check in place.
                when (apiParams.drivingGear) {
                    Constants.DRIVING_GEAR_FRONT -> getRGDrivingGear().check(R.id.rbDrivingGearFront)
                    Constants.DRIVING_GEAR_REAR -> getRGDrivingGear().check(R.id.rbDrivingGearRear)
                    Constants.DRIVING_GEAR_4WD -> getRGDrivingGear().check(R.id.rbDrivingGear4WD)
                    null -> getRGDrivingGear().check(R.id.rbDrivingGearAny)
                }
            }
            R.id.rgTransmission -> {
                when (apiParams.transmission) {
                    Constants.TRANSMISSION_AUTO -> getRGTransmission().check(R.id.rbTransmissionAuto)
                    Constants.TRANSMISSION_MANUAL -> getRGTransmission().check(R.id.rbTransmissionManual)
                    Constants.TRANSMISSION_CVT -> getRGTransmission().check(R.id.rbTransmissionCvt)
                    null -> getRGTransmission().check(R.id.rbTransmissionAny)
                }
            }
            R.id.rgHelm -> {
                when (apiParams.helm) {
                    Constants.HELM_RIGHT -> getRGHelm().check(R.id.rbHelmRight)
                    Constants.HELM_LEFT -> getRGHelm().check(R.id.rbHelmLeft)
                    null -> getRGHelm().check(R.id.rbHelmAny)
                }
            }
            R.id.rgFuelType -> {
                when (apiParams.fuelType) {
                    Constants.FUEL_TYPE_GASOLINE -> getRGFuelType().check(R.id.rbFuelGasoline)
                    Constants.FUEL_TYPE_DIESEL -> getRGFuelType().check(R.id.rbFuelDiesel)
                    Constants.FUEL_TYPE_GAS -> getRGFuelType().check(R.id.rbFuelGas)
                    Constants.FUEL_TYPE_HYBRID -> getRGFuelType().check(R.id.rbFuelHybrid)
                    Constants.FUEL_TYPE_ELECTRIC -> getRGFuelType().check(R.id.rbFuelElectric)
                    null -> getRGFuelType().check(R.id.rbFuelAny)
                }
            }
        }
    }

    /**
     * These getters must return non-null groups, because setupChooseValue calls check on them
     * directly.
     */
    fun getRGDrivingGear(): RadioGroup
    fun getRGTransmission(): RadioGroup
    fun getRGHelm(): RadioGroup
    fun getRGFuelType(): RadioGroup
}
