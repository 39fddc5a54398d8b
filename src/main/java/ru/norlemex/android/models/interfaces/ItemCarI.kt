/*
 * Adds mutable nullable pts, run and runByRussia integer fields to an engine-based vehicle item.
 */
package ru.norlemex.android.models.interfaces

interface ItemCarI : ItemVehicleEngineBasedI{
    var pts: Int?

    var run: Int?
    var runByRussia: Int?
}
