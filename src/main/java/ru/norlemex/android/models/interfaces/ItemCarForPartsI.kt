/*
 * Describes a car sold for parts: nullable whole and half counts plus a posFR string and its
 * HalfPosFR value, which is looked up from a raw integer code.
 */
package ru.norlemex.android.models.interfaces

interface ItemCarForPartsI : ItemVehicleEngineBasedI{

    val whole: Int?
    val half: Int?

    val posFR: String?
    val idPosFR: HalfPosFR

    enum class HalfPosFR constructor(val value: Int){
        ANY(0),
        F(2),
        R(3);
        companion object {
            /**
             * Scans the constants for a matching value, so 2 gives F, while an unknown code such
             * as 1 or 5 falls back to ANY.
             */
            fun instance (raw: Int): HalfPosFR {
                HalfPosFR.values().forEach { if(it.value == raw) return it}
                return HalfPosFR.ANY
            }
        }
    }
}
