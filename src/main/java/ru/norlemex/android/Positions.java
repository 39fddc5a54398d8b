/*
 * Defines three string keys for pairs of part positions, each key naming its axis, and a
 * source-only annotation that lets lint restrict parameters to those keys. getTitlesTranslated
 * maps a key to its two Russian display labels.
 */
package ru.norlemex.android;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Positions {

    public static final String FRONT_REAR = "f_r";
    public static final String RIGHT_LEFT = "r_l";
    public static final String UP_DOWN = "u_d";

    /**
     * Source retention means the annotation only guides lint checks and does not exist at runtime.
     */
    @StringDef({
            FRONT_REAR,
            RIGHT_LEFT,
            UP_DOWN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {

    }

    /**
     * Builds a new two-element array on each call, so callers may change it freely. For example,
     * FRONT_REAR ("f_r") gives {"Перед", "Зад"}, front first. A null, empty or unknown string
     * returns null, so callers need a null check.
     */
    public static String[] getTitlesTranslated(String position) {
        if (!TextUtils.isEmpty(position)) {
            switch (position) {
                case FRONT_REAR:
                    return new String[]{"Перед", "Зад"};
                case RIGHT_LEFT:
                    return new String[]{"Лево", "Право"};
                case UP_DOWN:
                    return new String[]{"Верх", "Низ"};
            }
        }
        return null;
    }
}
