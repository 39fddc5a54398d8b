package ru.norlemex.android.interfaces

import android.widget.RadioGroup

import ru.norlemex.android.R
import ru.norlemex.android.models.JrApiParams

interface IVehicleRGChooseValue {

    /**
     * Each code from 1 upward picks one radio button, and null picks the "Any" button. A code
     * outside the listed range leaves the group unchanged. An id that matches none of the four
     * groups does nothing.
     */
    fun setupChooseValue(apiParams: JrApiParams, id: Int) {
        when (id) {
            R.id.rgDrivingGear -> {
                when (apiParams.drivingGear) {
                    1 -> getRGDrivingGear().check(R.id.rbDrivingGearFront)
                    2 -> getRGDrivingGear().check(R.id.rbDrivingGearRear)
                    3 -> getRGDrivingGear().check(R.id.rbDrivingGear4WD)
                    null -> getRGDrivingGear().check(R.id.rbDrivingGearAny)
                }
            }
            R.id.rgTransmission -> {
                // Codes: 1 automatic, 2 manual, 3 CVT.
                when (apiParams.transmission) {
                    1 -> getRGTransmission().check(R.id.rbTransmissionAuto)
                    2 -> getRGTransmission().check(R.id.rbTransmissionManual)
                    3 -> getRGTransmission().check(R.id.rbTransmissionCvt)
                    null -> getRGTransmission().check(R.id.rbTransmissionAny)
                }
            }
            R.id.rgHelm -> {
                // Helm has only two codes: 1 is right, 2 is left.
                when (apiParams.helm) {
                    1 -> getRGHelm().check(R.id.rbHelmRight)
                    2 -> getRGHelm().check(R.id.rbHelmLeft)
                    null -> getRGHelm().check(R.id.rbHelmAny)
                }
            }
            R.id.rgFuelType -> {
                when (apiParams.fuelType) {
                    1 -> getRGFuelType().check(R.id.rbFuelGasoline)
                    2 -> getRGFuelType().check(R.id.rbFuelDiesel)
                    3 -> getRGFuelType().check(R.id.rbFuelGas)
                    4 -> getRGFuelType().check(R.id.rbFuelHybrid)
                    5 -> getRGFuelType().check(R.id.rbFuelElectric)
                    null -> getRGFuelType().check(R.id.rbFuelAny)
                }
            }
        }
    }

    /**
     * These getters are non-null, so every group must exist before setupChooseValue is called.
     */
    fun getRGDrivingGear(): RadioGroup
    fun getRGTransmission(): RadioGroup
    fun getRGHelm(): RadioGroup
    fun getRGFuelType(): RadioGroup
}
