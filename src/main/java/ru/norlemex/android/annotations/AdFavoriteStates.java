/*
 * Integer codes 1 to 4 for an ad's favorite state. A source-retained IntDef lets lint check that
 * annotated values are one of them, and a private switch maps each code to a Russian label.
 */
package ru.norlemex.android.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AdFavoriteStates {

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({ACTIVE, SOLD, IN_ARCHIVE, REMOVED})
	public @interface ItemState {
	}

	public static final int ACTIVE = 1;
	/**
	 * Codes are not in list order: IN_ARCHIVE is 2 and SOLD is 3.
	 */
	public static final int IN_ARCHIVE = 2;
	public static final int SOLD = 3;
	public static final int REMOVED = 4;

	/**
	 * Any code outside 1 to 4 falls past the switch and returns null.
	 */
	private String getStateIdDescription(int stateID) {
		switch (stateID) {
			case ACTIVE:
				return "активно";
			case IN_ARCHIVE:
				return "в архиве";
			case SOLD:
				return "продано";
			case REMOVED:
				return "удалено";
		}
		return null;
	}

}
