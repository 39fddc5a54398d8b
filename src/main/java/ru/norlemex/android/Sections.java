/*
 * Lists the string identifiers of catalog sections, such as cars, moto or parts_auto, as
 * constants. The nested Section annotation lets lint flag any string parameter or field that is
 * not one of these constants. Its source retention means the annotation leaves nothing at runtime,
 * so values are plain strings and nothing checks them while the app runs.
 */
package ru.norlemex.android;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Abstract only to block creating instances; the class is a holder for constants.
 */
public abstract class Sections {

    public static final String CARS = "cars";
    public static final String MOTO = "moto";
    public static final String SOUND = "sound";
    public static final String TUNING = "tuning";
    public static final String WATER = "water";
    public static final String WHEEL = "wheel";
    public static final String FISHING = "fishing";
    public static final String MOTO_BICYCLE = "motobicycle";
    public static final String MOTO_SNOW = "motosnow";
    public static final String MOTO_PARTSEQUIP = "motopartsequip";
    public static final String MOTO_ATV = "motoatv";
    public static final String TYRE = "tyre";
    /**
     * PARTS_AUTO and PARTS_AUTO_OEM are separate values, so code that handles one does not cover
     * the other.
     */
    public static final String PARTS_AUTO = "parts_auto";
    public static final String PARTS_AUTO_OEM = "parts_auto_oem";
    public static final String PARTS_MOTO = "partsmoto";
    public static final String PARTS_WATER = "partswater";
    public static final String POWER = "power";
    public static final String PARTS_POWER = "partspower";

    /**
     * Any new section constant must also be added here, or lint will warn wherever it is passed to
     * a parameter annotated with Section.
     */
    @StringDef({
        CARS,
        MOTO,
        SOUND,
        TUNING,
        WATER,
        WHEEL,
        FISHING,
        MOTO_BICYCLE,
        MOTO_SNOW,
        MOTO_PARTSEQUIP,
        MOTO_ATV,
        TYRE,
        PARTS_AUTO,
        PARTS_AUTO_OEM,
        PARTS_MOTO,
        PARTS_WATER,
        POWER,
        PARTS_POWER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Section {
    }
}
