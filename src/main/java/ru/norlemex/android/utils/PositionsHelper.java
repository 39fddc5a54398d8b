/*
 * Gives a pair of capitalized Russian titles for one of three position axes, keyed by string
 * constants. The StringDef annotation lets lint flag other strings passed at call sites, and the
 * class is marked deprecated.
 */
package ru.norlemex.android.utils;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Deprecated
public abstract class PositionsHelper {

    @StringDef({FRONT_REAR, RIGHT_LEFT, UP_DOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {}

    public static final String FRONT_REAR = "f_r";
    public static final String RIGHT_LEFT = "r_l";
    public static final String UP_DOWN = "u_d";

    /**
     * Returns a new two-element array on each call; empty, null or unknown keys give null.
     * RIGHT_LEFT yields left before right.
     */
    public static String[] getTitlesTranslated(@Position String position) {
        if(!TextUtils.isEmpty(position)) {
            switch (position) {
                case FRONT_REAR:
                    return new String[] {"Перед", "Зад"};
                case RIGHT_LEFT:
                    return new String[] {"Лево", "Право"};
                case UP_DOWN:
                    return new String[] {"Верх", "Низ"};
            }
        }
        return null;
    }

}
